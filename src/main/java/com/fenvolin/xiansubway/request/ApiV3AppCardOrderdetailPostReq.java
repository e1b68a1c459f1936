/*
 * Holds a free-form string map as this post request's body; the caller picks the keys.
 */
package com.fenvolin.xiansubway.request;

import java.util.Map;

public class ApiV3AppCardOrderdetailPostReq {
    public Map<String, String> _requestBody;
}
