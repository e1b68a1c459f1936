/*
 * Holds the CardInfoReqDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.CardInfoReqDto;

public class ApiV2AppCardListPostReq {
    public CardInfoReqDto _requestBody;
}
