// Stand-in for mPaaS Nebula's bridge context (not served): where a plugin sends its answer to the page.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);
}
