/*
 * Card data returned when a card is opened: app and channel ids, code and card status, card type,
 * number and user id.
 */
package com.fenvolin.xiansubway.model;

public class OpenCardResDto {
	public String jalrodexAppId;
	public String channelId;
	public Integer codeStatus;
	public String cardType;
	public Integer cardStatus;
	public String cardNo;
	public String userId;
}
