/*
 * Holds the CouponReceiveReqDto body, the same type that CouponCouponreceivePostReq sends.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.CouponReceiveReqDto;

/** Redeems an exchange code (inviteCode) for a coupon or card (coupon/couponexchange). */
public class CouponCouponexchangePostReq {
    public CouponReceiveReqDto _requestBody;
}
