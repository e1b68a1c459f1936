/*
 * Login session fields: token, account id, login name and app id.
 */
package com.fenvolin.xiansubway.model;

public class UserLoginDto {
    public String loginToken;
    public String loginAccountId;
    public String loginName;
    public String appId;/*机构号*/
}
