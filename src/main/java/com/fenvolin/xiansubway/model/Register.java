/*
 * Registration payload with mobile, password, device id, app id, client type, push token and
 * alipayUserId.
 */
package com.fenvolin.xiansubway.model;

public class Register {
    public String mobile;
    public String password;
    public String deviceId;
    public String appId;
    public String clientType;
    public String pushToken;
    public String alipayUserId;
}
