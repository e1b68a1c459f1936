/*
 * Serializable response whose data is an Integer value, with a message and a success flag.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class ScoreCountRspDto implements Serializable {
    public Msg msg;
    public Boolean success;
    public Integer data;
}
