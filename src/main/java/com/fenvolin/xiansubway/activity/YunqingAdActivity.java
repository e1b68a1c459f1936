/*
 * Splash screen that, before showing an ad, asks at runtime for storage and phone-state
 * permissions on API 23 and above. requestPermissions requests only those not yet granted and
 * calls loadAd directly when none are missing or the platform is older. onRequestPermissionsResult
 * calls loadAd when none of the three was denied and otherwise goes to HomeActivity and closes
 * this screen.
 */
package com.fenvolin.xiansubway.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏页广告展示
 */
public class YunqingAdActivity extends BaseActivity {



    private RelativeLayout rlContainer;
    /**
     * Request code sent with the permission request and checked in onRequestPermissionsResult to
     * recognise its answer.
     */
    private int PERMISSIONS_REQUEST = 200;


    /**
     * Starts this screen with the given ad id stored under the "adId" extra.
     */
    public static void startActivityByIntent(Activity activity, String adId) {
        Intent intent = new Intent(activity, YunqingAdActivity.class);
        intent.putExtra("adId", adId);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        rlContainer = (RelativeLayout) findViewById(R.id.rl_yunqing_splash);
        requestPermissions();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array, which Android delivers when the request was interrupted,
        // matches nothing here, so neither the ad nor the home screen is opened.
        if (requestCode == PERMISSIONS_REQUEST && permissions.length > 0) {
            boolean result = true;
            // Each denied permission of the three shows its own toast, and any single denial is
            // enough to skip the ad.
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.READ_PHONE_STATE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        result = false;
                        ToastUtil.show("用户拒绝了应用的获取电话状态权限");
                    }
                } else if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        result = false;
                        ToastUtil.show("用户拒绝了应用的存储权限");
                    }
                } else if (TextUtils.equals(permissions[i], Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        result = false;
                        ToastUtil.show("用户拒绝了应用的存储权限");
                    }
                }

            }
            if (result) {
                loadAd();
            } else {
                jumpToMain();
                finish();
            }
        }
    }

    private void requestPermissions() {
        List<String> permissionList = new ArrayList<>();
        // Runtime permission requests exist only from API 23; older versions grant them at install
        // time.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(YunqingAdActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(YunqingAdActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(YunqingAdActivity.this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }

            // Only permissions that are still missing are requested; when all are already granted
            // the ad is loaded without a dialog.
            if (!permissionList.isEmpty()) {
                String[] permissions = new String[permissionList.size()];
                for (int i = 0; i < permissionList.size(); i++) {
                    permissions[i] = permissionList.get(i);
                }
                ActivityCompat.requestPermissions(YunqingAdActivity.this, permissions, PERMISSIONS_REQUEST);
            } else {
                loadAd();
            }
        } else {//低于23 不需要动态获取
            loadAd();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yunqing_splash_ad;
    }

    private void loadAd() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens HomeActivity with a fade transition and closes this screen.
     */
    private void jumpToMain() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
