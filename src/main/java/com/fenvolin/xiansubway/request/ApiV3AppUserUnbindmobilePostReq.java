/*
 * Holds the MobileUnBind object that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.MobileUnBind;

public class ApiV3AppUserUnbindmobilePostReq {
    public MobileUnBind _requestBody;
}
