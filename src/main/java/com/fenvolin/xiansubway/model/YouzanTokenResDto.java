/*
 * Response wrapper holding a message, a success flag, and the token and cookie result.
 */
package com.fenvolin.xiansubway.model;

public class YouzanTokenResDto {
    public Msg msg;
    public YouzanResultDto data;
    public Boolean success;
}
