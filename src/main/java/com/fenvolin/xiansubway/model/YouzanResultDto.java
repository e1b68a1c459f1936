/*
 * Holds an access token and one cookie key and value pair.
 */
package com.fenvolin.xiansubway.model;

public class YouzanResultDto {
    /*有赞登录Token*/
    public String accessToken;
    /*有赞cookie的key*/
    public String cookieKey;
    /*有赞cookie的value*/
    public String cookieValue;
}
