/*
 * Holds the AuthDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.AuthDto;

/** Logs in or registers with an Alipay authorisation code (api/v1/app/appauth). */
public class ApiV1AppAppauthPostReq {
    public AuthDto _requestBody;
}
