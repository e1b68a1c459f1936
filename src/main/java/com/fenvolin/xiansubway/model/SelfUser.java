/*
 * User record with a status code, a jalrodexAppId, a user id and a nickname.
 */
package com.fenvolin.xiansubway.model;

public class SelfUser {
    public Integer status;
    public String jalrodexAppId;
    public String userId;
    public String nickName;
}
