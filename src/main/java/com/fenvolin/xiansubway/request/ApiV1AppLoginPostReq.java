/*
 * Holds the Login object that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.Login;

public class ApiV1AppLoginPostReq {
    public Login _requestBody;
}
