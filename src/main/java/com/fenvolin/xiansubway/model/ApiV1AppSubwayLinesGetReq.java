/*
 * A request object whose only content is the appId string.
 */
package com.fenvolin.xiansubway.model;

public class ApiV1AppSubwayLinesGetReq {
    /**
     * 应用id
     **/
    public String appId;
}
