/*
 * Response wrapper whose data is a single Boolean, beside a success flag and a message.
 */
package com.fenvolin.xiansubway.model;

public class RidingRightsReturn {

    public Boolean success;
    public Msg msg;
    public Boolean data;
}
