/*
 * Registration request with a verify code; unlike Register, channelType and clientType are
 * primitive ints, so they are 0 when unset.
 */
package com.fenvolin.xiansubway.model;

public class RegisterReqDto {
    public String mobile;
    public String verifyCode;
    public String password;
    public String pushToken;/*用于接收推送消息的token*/
    public int channelType;/*三方通道类型*/
    public String userId;/*三方用户ID*/
    public int clientType;
    public String deviceId;
    public String appId;
}
