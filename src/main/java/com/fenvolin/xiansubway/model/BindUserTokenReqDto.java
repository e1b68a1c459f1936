/*
 * Pairs the login identity with device and push details. Every field is a string, including
 * versionCode and clientType, and PushChannel keeps its capitalized name as written.
 */
package com.fenvolin.xiansubway.model;

public class BindUserTokenReqDto {
    public String loginAccountId;
    public String deviceId;
    public String loginName;
    public String loginToken;
    public String pushToken;
    public String PushChannel;
    public String versionCode;
    public String clientType;
    public String thirdPushToken;
    public String deviceType;
    public String appId;
}
