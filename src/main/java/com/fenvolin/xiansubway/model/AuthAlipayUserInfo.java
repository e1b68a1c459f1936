/*
 * A flat user record. autoLogin is a primitive int that defaults to 0; every other field is a
 * string, including birthday and gender.
 */
package com.fenvolin.xiansubway.model;

public class AuthAlipayUserInfo {

    public int autoLogin;
    public String userId;
    public String accessToken;
    public String nickName;
    public String email;
    public String jalrodexUserId;
    public String mobile;
    public String avatar;
    public String name;
    public String birthday;
    public String gender;
    public String idCard;
}
