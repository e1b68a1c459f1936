/*
 * Builds the common signed request headers shared by every model subclass.
 */
package org.bridato.zyhmetrosdk.mvvm.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.bridato.zyhmetrosdk.app.AppConstants;
import org.bridato.zyhmetrosdk.utils.UserManager;

public class BaseModel {

    public final Map<String, String> getHeaderMap(
            String sign, long timestamp, String noncestr
    ) {
        return getHeaderMap(sign, timestamp, noncestr, true);
    }

    /**
     * Puts the caller's signature, timestamp and nonce alongside the configured app ID, a fixed
     * version string and the platform name. The three-argument overload passes withToken true.
     */
    public final Map<String, String> getHeaderMap(
            String sign, long timestamp, String noncestr, boolean withToken
    ) {
        Map<String, String> map = new HashMap();
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("noncestr", noncestr);
        map.put("appid", AppConstants.SDK_CONFIG.getAppId());
        map.put("version", "2.0.2.1");
        map.put("platform", "android");
        String token = UserManager.INSTANCE.getToken();
        // The token header is omitted when withToken is false or the stored token is null or
        // empty.
        if (withToken && !TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        return map;
    }

}
