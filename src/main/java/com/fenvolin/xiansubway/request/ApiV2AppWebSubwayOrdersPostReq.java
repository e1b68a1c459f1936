/*
 * Holds the SubwayOrderQueryDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.SubwayOrderQueryDto;

public class ApiV2AppWebSubwayOrdersPostReq {
    public SubwayOrderQueryDto _requestBody;
}
