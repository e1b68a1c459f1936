/*
 * Request with mobile, login account id, app id and openId, sent to fetch parameters.
 */
package com.fenvolin.xiansubway.model;

public class WeixinParamsReqDto {
    public String mobile;/*用户手机号*/
    public String loginAccountId;/*用户登录账号*/
    public String appId;/*机构号*/
    public String openId;/*微信openId*/
}
