// Stand-in for mPaaS Nebula's utilities (not served): JSON reads and the provider registry.
package com.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class H5Utils {
    private static final Map<String, Object> PROVIDERS = new HashMap<>();

    private H5Utils() {
    }

    public static String getString(JSONObject json, String key) {
        return json == null || json.getString(key) == null ? "" : json.getString(key);
    }

    public static synchronized void setProvider(String name, Object provider) {
        PROVIDERS.put(name, provider);
    }

    public static synchronized Object getProvider(String name) {
        return PROVIDERS.get(name);
    }
}
