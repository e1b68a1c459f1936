/*
 * Its only content is the LoginReqDto assigned to _requestBody.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppUserLoginPostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public LoginReqDto _requestBody;
}
