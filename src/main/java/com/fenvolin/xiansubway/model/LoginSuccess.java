/*
 * Login result data: login and push tokens, mobile number, activity flag and Alipay user info.
 */
package com.fenvolin.xiansubway.model;

public class LoginSuccess {
    public String loginToken;
    public String pushToken;
    public String mobile;
    public Boolean activeActivity;
    public AuthAlipayUserInfo alipayUser;
//        activeActivity	boolean	否	是否参与支付宝大会员活动

}
