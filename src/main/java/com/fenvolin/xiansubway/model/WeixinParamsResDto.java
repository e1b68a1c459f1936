package com.fenvolin.xiansubway.model;

public class WeixinParamsResDto  {
    public String cityCode;/*城市号*/
    public String weixinAppId;/*微信公众号*/
    public String yktId;/*交通卡号*/
    public String yktUnionId;/*交通卡号关联手机号的唯一值*/
    public String phoneNo;/*用户手机号*/
    /**
     * sign is held as received text, and nothing in this class computes or checks it.
     */
    public String sign;/*签名*/
}
