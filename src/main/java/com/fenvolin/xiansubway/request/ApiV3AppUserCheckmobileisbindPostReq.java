/*
 * Holds the CheckMobileBindChannel that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.CheckMobileBindChannel;

public class ApiV3AppUserCheckmobileisbindPostReq {
    public CheckMobileBindChannel _requestBody;
}
