/*
 * A single-field wrapper; the PushMessageQueryDto in _requestBody is all this request sends.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppUpdatemessagePostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public PushMessageQueryDto _requestBody;
}
