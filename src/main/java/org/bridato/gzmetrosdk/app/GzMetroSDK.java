/*
 * Records caller configuration in the shared AppConstants.SDK_CONFIG and the debug flag in
 * AppConstants.isDebug. init asks isNewUser whether the incoming identity differs from what is
 * stored, and only then overwrites the stored fields.
 */
package org.bridato.gzmetrosdk.app;

import org.bridato.gzmetrosdk.bean.GzMetroSDKConfig;

import java.util.Objects;

/**
 * SDK调用
 */
public class GzMetroSDK {

    /**
     * SDK初始化
     *
     * @param sdkConfig             初始化参数
     * @param debugBleenabled           是否为测试环境
     */
    public static void init(GzMetroSDKConfig sdkConfig,boolean debugBleenabled) {

        // On any difference, all seven fields are copied over the stored ones, including the
        // WeChat ids.
        if (isNewUser(sdkConfig)) {
            AppConstants.SDK_CONFIG.setAppId(sdkConfig.getAppId());
            AppConstants.SDK_CONFIG.setMobile(sdkConfig.getMobile());
            AppConstants.SDK_CONFIG.setWechatId(sdkConfig.getWechatId());
            AppConstants.SDK_CONFIG.setWechatMiniProgramId(sdkConfig.getWechatMiniProgramId());
            AppConstants.SDK_CONFIG.setPartnerid(sdkConfig.getPartnerid());
            AppConstants.SDK_CONFIG.setPartnerUserid(sdkConfig.getPartnerUserid());
            AppConstants.SDK_CONFIG.setAppsecret(sdkConfig.getAppsecret());
            AppConstants.SDK_CONFIG.setNewUser(true);
        } else {
            // Stored values stay as they were; only the flag records that nothing changed.
            AppConstants.SDK_CONFIG.setNewUser(false);
        }

        // Set on every call, whichever branch ran.
        AppConstants.isDebug = debugBleenabled;
    }


    /**
     * Compares five fields with Objects.equals, so two nulls count as equal, and returns true at
     * the first difference. A change only in the WeChat ids returns false.
     */
    private static boolean isNewUser(GzMetroSDKConfig sdkConfig) {
        if (!Objects.equals(AppConstants.SDK_CONFIG.getAppId(), sdkConfig.getAppId())) {
            return true;
        }

        if (!Objects.equals(AppConstants.SDK_CONFIG.getMobile(), sdkConfig.getMobile())) {
            return true;
        }

        if (!Objects.equals(AppConstants.SDK_CONFIG.getPartnerUserid(), sdkConfig.getPartnerUserid())) {
            return true;
        }

        if (!Objects.equals(AppConstants.SDK_CONFIG.getPartnerid(), sdkConfig.getPartnerid())) {
            return true;
        }

        if (!Objects.equals(AppConstants.SDK_CONFIG.getAppsecret(), sdkConfig.getAppsecret())) {
            return true;
        }

        return false;
    }

}
