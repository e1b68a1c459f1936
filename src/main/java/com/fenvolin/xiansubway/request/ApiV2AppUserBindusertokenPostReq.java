/*
 * Holds the BindUserTokenReqDto, which is set before execution and sent as this post request's
 * body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.BindUserTokenReqDto;

/**
 * Binds the device's push token to the signed-in account.
 */
public class ApiV2AppUserBindusertokenPostReq {
    public BindUserTokenReqDto _requestBody;
}
