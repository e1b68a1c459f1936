/*
 * Profile update fields: account id, avatar, login name, nickname and app id.
 */
package com.fenvolin.xiansubway.model;

public class ChangeUserInfoDto {
    public String loginAccountId;
    public String avatar;
    public String loginName;
    public String nickName;
    public String appId;
}
