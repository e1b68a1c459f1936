/*
 * Carries a request failure as a code and a message, so callers can turn it into a Response with
 * null data.
 */
package org.bridato.zyhmetrosdk.network

import com.google.gson.JsonParseException
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.bean.Response
import java.io.IOException

/**
 * 请求异常, 转为统一的错误 Response
 */
class ApiException(val code: Int, override val message: String) : Exception(message) {

    @Suppress("UNCHECKED_CAST")
    fun <T> toResponse(): Response<T> = Response(null as T, code, message)

    /**
     * An existing ApiException passes through unchanged. A system error keeps the original
     * message, or a fixed text when there is none.
     */
    companion object {
        /** 网络异常为 888, 数据解析异常为 666, 其余为系统错误 */
        fun build(e: Throwable): ApiException = when (e) {
            is ApiException -> e
            is IOException -> ApiException(AppConstants.ERROR_CODE_NET_WORK_ERROR, "网络异常，请检查网络")
            is JsonParseException, is IllegalStateException ->
                ApiException(AppConstants.ERROR_CODE_JSON_ERROR, "数据解析异常")
            else -> ApiException(AppConstants.ERROR_CODE_SYSTEM, e.message ?: "系统错误")
        }
    }
}
