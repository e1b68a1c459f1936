// Stand-in for mPaaS Nebula's utilities (mPaaS is not served): JSON reads and the provider registry.
package com.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class H5Utils {
    private static final Map<String, Object> PROVIDERS = new HashMap<>();

    public static String getString(JSONObject param, String key) {
        if (param == null) return "";
        String value = param.getString(key);
        return value != null ? value : "";
    }

    public static void setProvider(String name, Object provider) {
        PROVIDERS.put(name, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getProvider(String name) {
        return (T) PROVIDERS.get(name);
    }
}
