/*
 * Routes the launcher screen once framework init finishes, but only after the user has agreed to
 * the privacy terms; otherwise postInit does nothing further. After agreement it initialises the
 * app, loads ad data, then opens the guide, an ad or the home screen, finishing the launcher each
 * time. The order is fixed: guide while is_guided is unset, then an ad when one is available and
 * its id not yet shown, otherwise home.
 */
package com.fenvolin.xiansubway;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.alipay.mobile.common.logging.api.utils.PrivacyUtil;
import com.alipay.mobile.framework.LauncherActivityAgent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.fenvolin.xiansubway.activity.AdActivity;
import com.fenvolin.xiansubway.activity.GuideActivity;
import com.fenvolin.xiansubway.util.AdManager;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.TimeFormatter;
import com.fenvolin.xiansubway.util.init.AppInitializer;
import com.mpaas.framework.adapter.api.MPFramework;

import java.util.concurrent.TimeUnit;

public class MockLauncherActivityAgent extends LauncherActivityAgent {
    @Override
    public void preInit(Activity activity) {
        super.preInit(activity);
    }

    @Override
    public void postInit(Activity activity) {
        super.postInit(activity);
        if(PrivacyUtil.isUserAgreed(MPFramework.getApplicationContext())) {
            AppInitializer appInitializer = new AppInitializer(
                    LauncherApplicationAgent.getInstance().getApplicationContext());
            appInitializer.init();

            // The boolean passed on only decides whether routing is delayed; AdManager.loadAds
            // runs in both cases, and both branches apply the same routing rules.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                prepareEnterApp(activity, true);
            } else {
                prepareEnterApp(activity, false);
            }
        }
    }

    /**
     * prepare enter the app
     */
    private void prepareEnterApp(Activity activity, boolean loadAds){
        //load ad data
        AdManager.loadAds();
        if (loadAds) {
            // below M, enter after a two second delay
            new Handler().postDelayed(() -> {
                if (!PrefsManager.getInstance().getBoolean("is_guided", false)) {
                    goToGuide(activity);
                } else if (AdManager.isAdAvailable() && !TimeFormatter.isAdShown(AdManager
                        .getAdId())) {
                    goToAd(activity);
                } else {
                    goHome(activity);
                }
            }, TimeUnit.SECONDS.toMillis(2L));
        } else {
            // otherwise enter immediately
            if (!PrefsManager.getInstance().getBoolean("is_guided", false)) {
                goToGuide(activity);
            } else if (AdManager.isAdAvailable() && !TimeFormatter.isAdShown(AdManager
                    .getAdId())) {
                goToAd(activity);
            } else {
                goHome(activity);
            }
        }
    }

    private void goToGuide(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
        activity.finish();
    }

    /**
     * Reuses the launcher's own intent, retargeted to HomeActivity, so deep-link data and extras
     * such as navigate_tab_name or jump_url reach HomeActivity.getIntentData.
     */
    private void goHome(Activity activity) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Fade animations replace the default transition for the hop to the ad screen.
     */
    private void goToAd(Activity activity) {
        activity.startActivity(new Intent(activity, AdActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        activity.finish();
    }
}
