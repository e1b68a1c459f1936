/*
 * Holds a CardInfoReqDto body, the same type the card-list request sends.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.CardInfoReqDto;

public class ApiV2AppUserGetuserinfoPostReq {
    public CardInfoReqDto _requestBody;
}
