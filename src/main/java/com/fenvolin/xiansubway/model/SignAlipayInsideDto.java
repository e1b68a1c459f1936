/*
 * Request carrying a mobile number, a login token and an app id for a signing call.
 */
package com.fenvolin.xiansubway.model;

public class SignAlipayInsideDto {
    public String mobile;/*手机号*/
    public String loginToken;
    public String appId;/*机构号*/
}
