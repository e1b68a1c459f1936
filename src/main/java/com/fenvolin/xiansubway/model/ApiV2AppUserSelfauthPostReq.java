/*
 * A single-field wrapper that carries one SelfAuthCardReqDto as the whole request.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppUserSelfauthPostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public SelfAuthCardReqDto _requestBody;
}
