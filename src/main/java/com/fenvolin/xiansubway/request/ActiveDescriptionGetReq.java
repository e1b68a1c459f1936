/*
 * Carries the channelType number as this get request's only parameter.
 */
package com.fenvolin.xiansubway.request;

public class ActiveDescriptionGetReq {
    public int channelType;
}
