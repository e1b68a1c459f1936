/*
 * Holds the OrderStatusReqDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.OrderStatusReqDto;

public class ApiV2AppOrderStatusPostReq {
    public OrderStatusReqDto _requestBody;
}
