/*
 * This is the response body of HomeApi.getActivityParams, and code is the only value it carries.
 */
package com.fenvolin.xiansubway.api;

/** 活动参数：带到活动地址上的活动码 */
public class ActivityParams {
    public String code;
}
