package com.fenvolin.xiansubway.model;

public class WeixinUser {
    public String appId;
    public String openId;/*微信openId*/
    public String nickName;/*微信用户昵称*/
    public String avatar;/*微信用户头像*/
    public String identityCard;/*身份证号*/
    public String identityType;/*身份类型*/
    public String jalrodexUserId;/*中台用户唯一标识*/
    public String city;/*城市号*/
    public String province;/*省份号*/
    /**
     * Flags such as isCertified and isStudentCertified are strings, not booleans, so compare the
     * text and never unbox.
     */
    public String isCertified;/*是否实名认证*/
    public String userStatus;/*用户状态*/
    public String userType;/*用户类型*/
    public String isStudentCertified;/*是否学生认证*/
}
