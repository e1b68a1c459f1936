/*
 * An envelope holding a success flag, a Msg, and a ChangeUserInfoRes with the avatar and nickname.
 */
package com.fenvolin.xiansubway.model;

public class ChangeUserInfoFinalRes {
    public Boolean success;
    public Msg msg;
    public ChangeUserInfoRes data;
}
