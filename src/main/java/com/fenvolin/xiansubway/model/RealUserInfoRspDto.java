/*
 * Response wrapper holding a message, a success flag and the user's identity record.
 */
package com.fenvolin.xiansubway.model;

public class RealUserInfoRspDto {
    public Msg msg;
    public RealUserInfoDto data;
    public Boolean success;
}
