/*
 * Auth request carrying an auth code with account id, channel type, push token, device id and app
 * id; clientType is a primitive int.
 */
package com.fenvolin.xiansubway.model;

public class ThridAuthReqDto {
    public String loginAccountId;
    public String pushToken;/*三方通道的设备号*/
    public Integer channelType;/*三方通道类型*/
    public int clientType;
    public String deviceId;
    public String appId;
    public String authCode;/*auth code*/
}
