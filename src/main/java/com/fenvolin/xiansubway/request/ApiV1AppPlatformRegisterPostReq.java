/*
 * Holds the PlatformRegisterDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.PlatformRegisterDto;

public class ApiV1AppPlatformRegisterPostReq {
    public PlatformRegisterDto _requestBody;
}
