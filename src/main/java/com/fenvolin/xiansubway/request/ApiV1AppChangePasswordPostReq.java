/*
 * Holds the ChangePasswordDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.ChangePasswordDto;

public class ApiV1AppChangePasswordPostReq {
    public ChangePasswordDto _requestBody;
}
