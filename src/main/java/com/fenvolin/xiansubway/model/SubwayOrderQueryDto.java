/*
 * Order query by login details, payment channel, card number and user id, paged by pageNum.
 */
package com.fenvolin.xiansubway.model;

public class SubwayOrderQueryDto {
    public String loginToken;
    public String loginName;
    public String appId;
    /**
     * 支付渠道
     */
    public Integer channel;
    public String cardNo;
    public String userId;
    public Integer pageNum;
}
