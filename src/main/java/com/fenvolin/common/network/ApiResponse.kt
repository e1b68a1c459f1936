/*
 * Envelope that Moshi fills from each API reply: the typed payload, an optional code-and-message
 * object, and a success flag that stays false when the reply omits it.
 */
package com.fenvolin.common.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @description: API 基础响应类
 */
@JsonClass(generateAdapter = true)
class ApiResponse<T> {
    /**
     * 响应数据
     */
    @Json(name = "data")
    var data: T? = null

    /**
     * 服务端响应消息
     */
    @Json(name = "msg")
    var msg: Msg? = null

    /**
     * 是否成功
     */
    @Json(name = "success")
    var success = false

    /**
     * Decoded by ApiResponse_MsgJsonAdapter; both fields stay null when the JSON leaves them out.
     */
    @JsonClass(generateAdapter = true)
    class Msg {
        /**
         * 状态码
         */
        @Json(name = "code")
        var code: String? = null

        /**
         * 状态码对应的信息
         */
        @Json(name = "message")
        var message: String? = null

    }

    override fun toString(): String {
        return "ApiGatewayResponse(msg=$msg, success=$success, data=$data)"
    }
}
