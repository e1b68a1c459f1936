/*
 * Login credentials and app id sent when unbinding a user token.
 */
package com.fenvolin.xiansubway.model;

public class UnBindUserTokenRepDto {
    public String loginToken;
    public String loginAccountId;
    public String loginName;
    public String appId;
}
