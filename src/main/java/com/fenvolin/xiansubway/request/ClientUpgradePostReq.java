/*
 * Holds a string-to-object map that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import java.util.Map;

/**
 * Whether a newer version of the app is out (versionCode of the running app).
 */
public class ClientUpgradePostReq {
    public Map<String, Object> _requestBody;
}
