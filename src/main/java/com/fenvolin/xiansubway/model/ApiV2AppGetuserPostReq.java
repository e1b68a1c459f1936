/*
 * Has a single field, so the whole request content is the CardInfoReqDto assigned to _requestBody.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppGetuserPostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public CardInfoReqDto _requestBody;
}
