/*
 * Authorization request fields. clientType and useWay are boxed Integers and may stay null.
 */
package com.fenvolin.xiansubway.model;

public class AuthDto {
    public String authCode;
    public String mobile;
    public Integer clientType;
    public String pushToken;
    public String appId;
    public Integer useWay;
}
