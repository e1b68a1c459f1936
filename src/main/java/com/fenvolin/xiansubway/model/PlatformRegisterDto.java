/*
 * Registration request with app id, client type, device id, mobile, password, push token and
 * verification code.
 */
package com.fenvolin.xiansubway.model;

public class PlatformRegisterDto {

    public String appId;
    public Integer clientType;
    public String deviceId;
    public String mobile;
    public String password;
    public String pushToken;
    public String verificationCode;
}
