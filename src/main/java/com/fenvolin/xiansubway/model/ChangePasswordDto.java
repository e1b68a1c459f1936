/*
 * Password-change fields. checkVcode is a primitive boolean, so it stays false unless set.
 */
package com.fenvolin.xiansubway.model;

public class ChangePasswordDto {
    public String mobile;
    public String modifyPassword;
    public String verificationCode;
    public boolean checkVcode;
    public String appId;
}
