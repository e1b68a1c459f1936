/*
 * Order status query holding an app id and the self, weixin and alipay card numbers.
 */
package com.fenvolin.xiansubway.model;

public class OrderStatusReqDto {
	public String appId;
    public String selfCardNo;
    public String weixinCardNo;
    public String alipayCardNo;
}
