/*
 * Order status response holding a Msg and an OrderStatusResDto payload.
 */
package com.fenvolin.xiansubway.model;

public class OrderStatusResDtoResult {
	public Msg msg;
	public OrderStatusResDto data;
}
