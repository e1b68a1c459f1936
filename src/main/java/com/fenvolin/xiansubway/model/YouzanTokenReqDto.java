/*
 * Token request identified by a login account id and a mobile number.
 */
package com.fenvolin.xiansubway.model;

public class YouzanTokenReqDto {
    public String loginAccountId;
    public String mobile;
}
