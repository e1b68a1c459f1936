/*
 * Has the same shape as the message-count request: one PushMessageQueryDto held in _requestBody.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppPullmessagelistbypagePostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public PushMessageQueryDto _requestBody;
}
