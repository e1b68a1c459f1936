/*
 * Response wrapper holding a message, a success flag and the ad configuration data.
 */
package com.fenvolin.xiansubway.model;

public class YunqingAdConfigRes {
    public Msg msg;
    public YunqingAdResDto data;
    public Boolean success;
}
