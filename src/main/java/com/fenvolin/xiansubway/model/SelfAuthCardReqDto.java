/*
 * Request that sends an app id and a card auth code in its body field.
 */
package com.fenvolin.xiansubway.model;

public class SelfAuthCardReqDto {
    public String appId;
    public String body;/*自主品牌卡认证码*/
}
