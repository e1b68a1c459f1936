/*
 * Response holding a nullable success flag, a Msg and a TripCompleteResDto payload.
 */
package com.fenvolin.xiansubway.model;

public class CompleteResult {

    public Boolean success;
    public Msg msg;
    public TripCompleteResDto data;
}
