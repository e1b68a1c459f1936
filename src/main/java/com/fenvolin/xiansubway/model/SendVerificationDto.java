/*
 * Request to send a verification code, naming the operation, app id and mobile number.
 */
package com.fenvolin.xiansubway.model;

public class SendVerificationDto {
    public String operation;
    public String appId;
    public String mobile;
}
