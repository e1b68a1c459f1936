/*
 * Top-level coupon list response: a Msg, a paged payload and a nullable success flag.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class CouponListRspFirstDto implements Serializable {

    public Msg msg;
    public CouponListRspSecondDto data;
    public Boolean success;
}
