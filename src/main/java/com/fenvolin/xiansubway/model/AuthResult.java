/*
 * A result envelope with a success flag, a Msg, and a LoginSuccess payload in data.
 */
package com.fenvolin.xiansubway.model;

public class AuthResult {

    public Boolean success;
    public Msg msg;
    public LoginSuccess data;

}
