/*
 * Holds the ParamsQueryDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.ParamsQueryDto;

public class ApiV2AppUserGetactivtiyparamsPostReq {
    public ParamsQueryDto _requestBody;
}
