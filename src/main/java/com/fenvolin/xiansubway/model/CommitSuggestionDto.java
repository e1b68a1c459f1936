package com.fenvolin.xiansubway.model;

/**
 * Request body for a suggestion, sent with the user's contact details and login token.
 */
public class CommitSuggestionDto {

    public String suggestion;//建议描述
    public String mobile;//手机号
    public String userName;//用户名称
    public String loginToken;//token
    public String appId;//平台appId
}
