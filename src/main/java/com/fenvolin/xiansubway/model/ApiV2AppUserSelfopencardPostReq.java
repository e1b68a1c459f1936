/*
 * A single-field wrapper whose whole content is the OpenCardReqDto in _requestBody.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppUserSelfopencardPostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public OpenCardReqDto _requestBody;
}
