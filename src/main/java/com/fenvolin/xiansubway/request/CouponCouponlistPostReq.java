/*
 * Holds the CouponListReqDto that SpecialCardsPresenter.request fills and executes.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.CouponListReqDto;

/** One page of the user's coupons or special ticket cards (coupon/couponlist). */
public class CouponCouponlistPostReq {
    public CouponListReqDto _requestBody;
}
