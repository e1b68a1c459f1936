/*
 * Order query by login token, app id, mobile phone and alipayUserId, with a page number.
 */
package com.fenvolin.xiansubway.model;

public class SubwayOrderQuery {
    public String loginToken;
    public String appId;
    public String mobilePhone;
    public String alipayUserId;
    public Integer pageNum;
}
