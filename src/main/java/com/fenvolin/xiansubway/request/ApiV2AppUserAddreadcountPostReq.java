/*
 * Holds the ReadCoutReqDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.ReadCoutReqDto;

public class ApiV2AppUserAddreadcountPostReq {
    public ReadCoutReqDto _requestBody;
}
