/*
 * Open-card response: a Msg, a nullable success flag and an OpenCardResDto payload.
 */
package com.fenvolin.xiansubway.model;

public class OpenCardResDtoResult {
	public Msg msg;
	public Boolean success;
	public OpenCardResDto data;
}
