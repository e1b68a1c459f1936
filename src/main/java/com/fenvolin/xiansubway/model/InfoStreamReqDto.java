/*
 * Request for one page of an info stream for a logged-in account.
 */
package com.fenvolin.xiansubway.model;

public class InfoStreamReqDto {
    public String loginAccountId;
    public String loginToken;
    public Integer pageNum;
    public String appId;//平台appId
}
