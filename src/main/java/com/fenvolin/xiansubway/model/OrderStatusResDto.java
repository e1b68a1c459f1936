/*
 * Nullable order status flags, one each for self, weixin and alipay.
 */
package com.fenvolin.xiansubway.model;

public class OrderStatusResDto {
	public Boolean selfOrderStatus;
    public Boolean weixinOrderStatus;
    public Boolean alipayOrderStatus;
}
