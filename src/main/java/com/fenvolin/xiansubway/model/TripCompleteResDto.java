/*
 * Reply to a trip completion call: a nullable Integer code and a message.
 */
package com.fenvolin.xiansubway.model;

public class TripCompleteResDto {
    public Integer code;
    public String message;
}
