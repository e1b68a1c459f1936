/*
 * Holds the StationCrowdingReqDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.StationCrowdingReqDto;

public class ApiV2StationCrowdingPostReq {
    public StationCrowdingReqDto _requestBody;
}
