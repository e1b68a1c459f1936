/*
 * Holds the ChangeUserInfoDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.ChangeUserInfoDto;

public class ApiV2AppUserChangeinfoPostReq {
    public ChangeUserInfoDto _requestBody;
}
