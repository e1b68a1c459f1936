/*
 * Serializable request to receive a coupon by invite code, with app id and login identity fields.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class CouponReceiveReqDto implements Serializable {
    public String appId;
    public String inviteCode;
    public String loginName;
    public String loginToken;
    public String loginAccountId;
}
