/*
 * Holds the CheckUserReqDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.CheckUserReqDto;

public class ApiV2AppUserCheckPostReq {
    public CheckUserReqDto _requestBody;
}
