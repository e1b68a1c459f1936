// Stand-in for mPaaS Nebula's bridge context (mPaaS is not served): answers one JS call.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);

    default boolean sendBridgeResult(String key, Object value) {
        JSONObject result = new JSONObject();
        result.put(key, value);
        return sendBridgeResult(result);
    }

    default boolean sendError(H5Event event, String error) {
        JSONObject result = new JSONObject();
        result.put("error", error);
        return sendBridgeResult(result);
    }
}
