/*
 * Holds the Register object that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.Register;

public class ApiV1AppRegisterPostReq {
    public Register _requestBody;
}
