/*
 * Holds a CouponReceiveReqDto body, the same type that CouponCouponexchangePostReq sends.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.CouponReceiveReqDto;

public class CouponCouponreceivePostReq {
    public CouponReceiveReqDto _requestBody;
}
