package com.fenvolin.xiansubway.model;

/**
 * Password login request, carrying the device id, client type and push token.
 */
public class Login {

    public String appId;
    public String deviceId;//设备Id
    public String mobile;//手机号
    public String password;//密码
    public String clientType;// 客户端类型
    public String pushToken;//token
}
