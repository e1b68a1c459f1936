/*
 * Holds the RegisterReqDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.RegisterReqDto;

public class ApiV2AppUserRegisterPostReq {
    public RegisterReqDto _requestBody;
}
