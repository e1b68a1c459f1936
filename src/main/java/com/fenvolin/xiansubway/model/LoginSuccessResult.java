/*
 * Extends BaseResult with a LoginSuccess payload and a nullable success flag.
 */
package com.fenvolin.xiansubway.model;

public class LoginSuccessResult extends BaseResult {
    public LoginSuccess data;
    public Boolean success;
}
