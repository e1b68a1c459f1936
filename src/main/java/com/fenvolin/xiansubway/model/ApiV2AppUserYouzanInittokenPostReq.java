/*
 * Its only content is the YouzanTokenReqDto assigned to _requestBody.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppUserYouzanInittokenPostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public YouzanTokenReqDto _requestBody;
}
