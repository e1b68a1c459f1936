/*
 * Response wrapper holding a success flag, a single program type and a message.
 */
package com.fenvolin.xiansubway.model;

public class ProgramTypeResult {
    public Boolean success;
    public ProgramTypeDto data;
    public Msg msg;
}
