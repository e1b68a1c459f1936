/*
 * Holds the RealUserInfoDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.RealUserInfoDto;

public class ApiV3AppUserRealsavePostReq {
    public RealUserInfoDto _requestBody;
}
