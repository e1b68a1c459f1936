/*
 * Carries one ThridAuthReqDto, under the name as written, as the entire request.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppUserThridauthPostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public ThridAuthReqDto _requestBody;
}
