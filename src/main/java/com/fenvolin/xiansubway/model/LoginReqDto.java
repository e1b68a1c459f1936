package com.fenvolin.xiansubway.model;

/**
 * channelType defaults to 0, which is none of the listed channel codes.
 */
public class LoginReqDto {

    public String appId;
    public int channelType;//1手机号，2微信，3支付宝，4qq
    public String mobile;//手机号
    public String verifyCode;//验证码
    public String pushToken;//手机推送token 接入推送时必传
    public Integer clientType;//客户端类型。1表示android，2表示ios
    public String deviceId;//设备号 32或36位
    public String password;
}
