/*
 * A single-field wrapper that carries one TripCompleteReqDto as its whole request.
 */
package com.fenvolin.xiansubway.model;

public class ApiV2AppUserTripCompletePostReq {
    /**
     * 网络请求体对象，透传数据对象
     **/
    public TripCompleteReqDto _requestBody;
}
