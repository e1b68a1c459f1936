/*
 * Shows a privacy-agreement panel at launch. Its text has a tappable part that opens the privacy
 * policy page through LoginNavigator. Accepting saves "has_agreed", hides the panel and its
 * background, then calls prepareEnterApp, while refusing just finishes the activity.
 * prepareEnterApp refreshes ad info and picks one next screen: the guide while "is_guided" is
 * unset, else the ad screen when an ad exists and has not expired, else home. Each route reuses
 * this activity's launch intent with a new target class and finishes this activity, so pressing
 * back never returns to the agreement.
 */
package com.fenvolin.xiansubway.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.AdManager;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.TimeFormatter;

/**
 * 启动页初始化用户协议
 */
public class SplashUserAgreementActivity extends BaseActivity {

    private ConstraintLayout mClAgreement;
    private View vBackground;

    @Override
    protected void initViews() {
        mClAgreement = findViewById(R.id.cl_agreement);
        vBackground = findViewById(R.id.v_background);
        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The acceptance is written before any navigation, so it is already saved when
                // this activity finishes.
                PrefsManager.getInstance().putBoolean("has_agreed", true);
                // Hiding both the panel and its backdrop clears the overlay while prepareEnterApp
                // starts the next activity.
                mClAgreement.setVisibility(View.GONE);
                vBackground.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    //6.0以下直接进入
                    prepareEnterApp();
                } else {
                    prepareEnterApp();
                }
            }
        });

        findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing saves nothing, so "has_agreed" keeps whatever value it had before.
                finish();
            }
        });


        String content = getString(R.string.splash_user_privacy_agreement_content);
        String clickableStr = getString(R.string.splash_user_privacy_agreement);
        // The link text must appear word for word inside the full text. If it does not, indexOf
        // returns -1 and setSpan throws on the negative start. For example, content "Read Privacy
        // Policy now" with link "Privacy Policy" gives start 5 and end 5 + 14 = 19.
        int startIndex = content.indexOf(clickableStr);
        int endIndex = startIndex + clickableStr.length();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start joins the link, but text
        // inserted at the end does not.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LoginNavigator.openUrl("https://article.strans-city.com/down/protocolPrivacy.html", false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the default underline and applies the blue color resource, so color
                // alone marks the link.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue_1787E3));
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(style);
        // Without LinkMovementMethod the ClickableSpan gets no taps, and the transparent highlight
        // stops a colored flash when the link is pressed.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_activity_user_privacy_agreemen_at_splash;
    }


    /**
     * onRequestPermissionsResult reacts only to this request code and ignores results with any
     * other code.
     */
    private static final int PERMISSION_REQUEST = 0x3;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST:
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permission)) {
                            break;
                        }
                    }
                }
                // Runs whatever the grant results are, so a denied permission does not stop the
                // user from entering the app.
                prepareEnterApp();
                break;
        }
    }

    private void prepareEnterApp() {
        AdManager.refreshAdInfo();
        // The guide takes priority: the ad and home checks run only once "is_guided" is true.
        if (!PrefsManager.getInstance().getBoolean("is_guided", false)) {
            goToGuide();
        } else {
            // For example, an ad whose end time is still ahead leads to AdActivity, while an ad
            // that has expired, or no ad at all, leads to HomeActivity.
            if (AdManager.hasAd() && !TimeFormatter.isExpired(AdManager.getAdEndTime())) {
                goToAd();
            } else {
                goHome();
            }
        }
    }

    private void goToGuide() {
        // Retargeting the launch intent instead of building a new one carries its extras and data
        // over to the next screen.
        Intent intent = getIntent();
        intent.setClass(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void goHome() {
        Intent intent = getIntent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void goToAd() {
        Intent intent = getIntent();
        intent.setClass(this, AdActivity.class);
        startActivity(intent);
        // Must follow startActivity to replace the default transition with a fade into the ad
        // screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

}
