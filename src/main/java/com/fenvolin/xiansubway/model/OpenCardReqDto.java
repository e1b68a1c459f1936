/*
 * Open-card request with client type, push token, app id and login identity.
 */
package com.fenvolin.xiansubway.model;

public class OpenCardReqDto {
	public int clientType;
	public String pushToken;
	public String appId;
	public String loginAccountId;
	public String loginName;
}
