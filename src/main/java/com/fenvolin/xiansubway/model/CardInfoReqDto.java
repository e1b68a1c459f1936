/*
 * Card-information request fields. channelType is a nullable Integer, while clientType is a
 * primitive int that defaults to 0.
 */
package com.fenvolin.xiansubway.model;

public class CardInfoReqDto {
    public String loginAccountId;
    public String loginToken;
    public String loginName;
    public String pushToken;
    public Integer channelType;
    public int clientType;
    public String appId;
}
