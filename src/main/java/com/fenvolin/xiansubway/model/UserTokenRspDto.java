/*
 * Serializable response whose data is a Boolean, with a message and a success flag.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class UserTokenRspDto implements Serializable {
    public Msg msg;
    public Boolean data;
    public Boolean success;
}
