/*
 * Shows a non-cancelable agreement dialog whose text links to a privacy page, then reports the
 * user's choice through PrivacyResultCallback. Refusing reports false and finishes the activity.
 * Accepting stores a value in PrefsManager and reports true. With a null callback nothing happens;
 * with a null activity the callback gets false at once.
 */
package com.fenvolin.xiansubway.listener;

import android.app.Activity;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.utils.PrivacyListener;
import com.alipay.mobile.common.logging.api.utils.PrivacyResultCallback;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.XianCommonWebActivity;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.widget.CustomDialog;

@Deprecated
public class CustomPrivacyListener implements PrivacyListener {
    @Override
    public void showPrivacy(Activity activity, PrivacyResultCallback callback) {

        if (callback != null) {
            if (activity != null) {

                CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_splash_agreement);

                String hightLight = activity.getString(R.string.splash_user_privacy_agreement);
                String wholeContent = activity.getString(R.string.splash_user_privacy_agreement_content);

                // Only the first occurrence of the link text becomes clickable, and the link text
                // must occur in the content, because indexOf returns -1 otherwise. For example,
                // content "Read the Privacy Policy" with link text "Privacy Policy" gives start 9
                // and end 23.
                int hightStart = wholeContent.indexOf(hightLight);
                int hightEnd = hightStart + hightLight.length();

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wholeContent);
                // Tapping the span opens the privacy page in XianCommonWebActivity. The overridden
                // updateDrawState draws the span without an underline, in a color taken from
                // resources.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        XianCommonWebActivity.startActivityWithUrl(activity, "隐私政策说明", "https://article.metro-app.example/down/protocolPrivacy.html");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);//不显示超链接下划线
                        ds.setColor(activity.getResources().getColor(R.color.blue_1787E3));
                    }
                }, hightStart, hightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                TextView tvContent = dialog.getRootView().findViewById(R.id.tv_content);
                tvContent.setText(spannableStringBuilder);
                // LinkMovementMethod is what passes taps on to the ClickableSpan. The transparent
                // highlight color hides the tap background over the link.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setHighlightColor(Color.TRANSPARENT);
                dialog.getRootView().findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback receives the refusal before the dialog closes and the
                        // activity finishes.
                        callback.onResult(false);
                        dialog.dismiss();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
                dialog.getRootView().findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fixed number is stored before the callback runs, so anything the
                        // callback triggers already sees the saved value.
                        PrefsManager.getInstance().putInt("user_agree_privacy_version", 2007021435);
                        callback.onResult(true);
                        dialog.dismiss();
                    }
                });
                // Back-press cancel and outside-touch cancel are both off, so only the two buttons
                // close the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
                lp.gravity = Gravity.CENTER;
                // The width is the display width minus 44 dp, as converted by DensityUtil.dip2px.
                // For example, if 44 dp converts to 132 px on a 1080 px wide display, the dialog
                // is 948 px wide and centered. These window attributes are read and changed after
                // show().
                lp.width = d.getWidth() - DensityUtil.dip2px(activity, 44); //宽度
                dialogWindow.setAttributes(lp);
            } else {
                callback.onResult(false);
            }

        }

    }
}
