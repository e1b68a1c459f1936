/*
 * Plain holder for account profile fields, any of which may be null. It is Serializable so
 * LoginInfo can write it into a Parcel.
 */
package com.fenvolin.common.model;

import java.io.Serializable;

/**
 * 登录账号信息（Moshi/Gson 按字段读写）
 */
public class LoginAccount implements Serializable {
    public String loginAccountId;
    public String loginName;
    public String gender;
    public String nickName;
    public String remark;
    public String avatar;
    public String level;
    public Boolean isRealName;
    public String signature;
    public String defaultPayChannel;
}
