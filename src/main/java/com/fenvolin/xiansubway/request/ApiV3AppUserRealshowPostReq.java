/*
 * Holds the UserLoginDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.UserLoginDto;

public class ApiV3AppUserRealshowPostReq {
    public UserLoginDto _requestBody;
}
