/*
 * Has a single field that carries one PushMessageQueryDto as the entire request.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppPullmessagecountPostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public PushMessageQueryDto _requestBody;
}
