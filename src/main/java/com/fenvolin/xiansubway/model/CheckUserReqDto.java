/*
 * User-check request fields: mobile number, app id, and channelType as a nullable Integer.
 */
package com.fenvolin.xiansubway.model;

public class CheckUserReqDto {
    public String mobile;
    public Integer channelType;
    public String appId;
}
