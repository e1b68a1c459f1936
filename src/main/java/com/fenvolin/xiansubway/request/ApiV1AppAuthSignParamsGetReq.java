/*
 * Carries a single appId string as this get request's only parameter.
 */
package com.fenvolin.xiansubway.request;

public class ApiV1AppAuthSignParamsGetReq {
    public String appId;
}
