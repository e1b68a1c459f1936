/*
 * Login or register outcome: a status code, the account and the client base info.
 */
package com.fenvolin.xiansubway.model;

public class LoginAndRegisterResDto {

    public Integer status;//0	未注册 1	注册成功 2	登录成功
    public LoginAccount loginAccount;
    public ClientBaseResDto baseInfo;
}
