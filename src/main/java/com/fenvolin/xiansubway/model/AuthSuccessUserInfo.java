package com.fenvolin.xiansubway.model;

/**
 * Both user ids, jalrodexUserId and alipayUserId, are kept as separate string fields.
 */
public class AuthSuccessUserInfo {

    public String jalrodexUserId;
    public String alipayUserId;
    public String mobilePhone;
    public String nickName;
    public String avatar;
}
