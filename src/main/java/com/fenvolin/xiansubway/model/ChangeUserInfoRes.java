/*
 * Holds the avatar and nickName strings returned for a profile change.
 */
package com.fenvolin.xiansubway.model;

public class ChangeUserInfoRes {
    public String avatar;
    public String nickName;
}
