/*
 * Query fields for card information: user id, mobile number, login token and app id.
 */
package com.fenvolin.xiansubway.model;

public class CardInfoQueryDto {
    public String alipayUserId;
    public String mobile;
    public String loginToken;
    public String appId;
}
