/*
 * Checks that the SDK configuration held in AppConstants.SDK_CONFIG has every required field, and
 * holds a shared LiveData flag for other code to observe; checkSDKParamsGz returns a message for
 * the first missing field.
 */
package org.bridato.gzmetrosdk.utils;

import androidx.lifecycle.MutableLiveData;

import org.bridato.gzmetrosdk.app.AppConstants;
import org.bridato.gzmetrosdk.bean.GzMetroSDKConfig;

public class AppUtils {
    public static MutableLiveData<Boolean> SDK_ACTIVITY_FINISH = new MutableLiveData<>();

    /**
     * 验证SDK必須傳入參數
     */
    public static String checkSDKParamsGz() {
        GzMetroSDKConfig config = AppConstants.SDK_CONFIG;
        // Fields are checked in this fixed order and only the first empty one is reported; with
        // appId and Mobile both empty, only the appId message is returned. Each getter must return
        // a non-null string, since isEmpty is called on it directly.
        if (config.getAppId().isEmpty()) {
            return "缺少" + "appId";
        }
        if (config.getAppsecret().isEmpty()) {
            return "缺少" + "AppSecret";
        }
        if (config.getPartnerid().isEmpty()) {
            return "缺少" + "PartnerId";
        }
        if (config.getPartnerUserid().isEmpty()) {
            return "缺少" + "PartnerUserId";
        }
        if (config.getMobile().isEmpty()) {
            return "缺少" + "Mobile";
        }

        // An empty result means every required field is present.
        return "";
    }
}
