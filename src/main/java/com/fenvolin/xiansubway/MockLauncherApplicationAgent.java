/*
 * At application pre-init, forces fresh privacy consent when the stored agreed version is below
 * the threshold, resetting the agreement flag that MockLauncherActivityAgent.postInit checks
 * before it starts the app.
 */
package com.fenvolin.xiansubway;

import android.app.Application;

import com.alipay.mobile.common.logging.api.utils.PrivacyUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.mpaas.privacypermission.PermissionGate;

public class MockLauncherApplicationAgent extends LauncherApplicationAgent {

    public MockLauncherApplicationAgent(Application application,
            Object configInterface) {
        super(application,configInterface);
    }
    @Override
    public void preInit() {
        super.preInit();

        // A missing key reads as 0, so a first install always falls below the threshold and waits
        // for the user's confirmation.
        if (PrefsManager.getInstance().getInt("user_agree_privacy_version", 0) < 2007021435) {
            PrivacyUtil.NEW_PRIVACY = true;
            PrivacyUtil.setAgreed(mContext, false);
            PermissionGate.getInstance().waitForUserConform(mContext,getMicroApplicationContext());

        }

    }

    @Override
    public void postInit() {
        super.postInit();
    }

}
