package com.fenvolin.xiansubway.model;

public class WeChatCardInfoDto {
    public String wxCardType;/*卡类型*/
    public String wxAppId;/*微信公众号*/
    public String wxUserId;/*微信openId*/
    public String wxCardNo;/*微信交通卡号*/
    /**
     * wxCardStatus is Integer and starts null, so unboxing it while unset throws.
     */
    public Integer wxCardStatus;/*微信卡状态*/
    public String wxCardData;/* 卡Data字段*/
}
