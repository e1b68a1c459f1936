/*
 * Holds the UserLoginDto body that AccountCodeUtils.checkRealName fills and executes.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.UserLoginDto;

public class ApiV3AppUserCheckrealandareafirstPostReq {
    public UserLoginDto _requestBody;
}
