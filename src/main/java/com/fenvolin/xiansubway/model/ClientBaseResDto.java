/*
 * Client identity data: user id, auth and login tokens, channel type and push token.
 */
package com.fenvolin.xiansubway.model;

public class ClientBaseResDto {
    public String userId;
    public String authToken;
    public String loginToken;
    public int channelType;
    public String pushToken;
}
