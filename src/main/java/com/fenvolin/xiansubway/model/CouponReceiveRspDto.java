/*
 * Response to receiving a coupon: a Msg, a boolean data result and a success flag.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class CouponReceiveRspDto implements Serializable {

    public Msg msg;
    public Boolean data;//是否领券成功
    public Boolean success;
}
