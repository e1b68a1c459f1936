/*
 * Serializable holder of login tokens and the user id, which LoginInfo writes into a Parcel as a
 * whole.
 */
package com.fenvolin.common.model;

import java.io.Serializable;

/**
 * 登录凭证信息（Moshi/Gson 按字段读写）
 */
public class LoginBaseInfo implements Serializable {
    public String loginToken;
    public String authToken;
    public String pushToken;
    public String userId;
    public Integer channelType;
}
