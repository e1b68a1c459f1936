/*
 * Holds the SendVerificationDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.SendVerificationDto;

public class ApiV1AppVerificationcodePostReq {
    public SendVerificationDto _requestBody;
}
