/*
 * Subscribes RxJava streams of ApiResponse and splits each result into a success callback with the
 * data or an error callback with a code and message. Every overload funnels into the first
 * subscribeData. That function registers the disposable with the ViewModel when one is given.
 */
package com.fenvolin.common.extension

import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** 网络或解析失败时回调的错误码 */
const val ERROR_CODE_REQUEST_FAILED = "-1"

/**
 * 订阅接口返回：success 为 true 时回调 data，否则回调 msg 的 code 与 message；
 * 传入 ViewModel 时订阅随它清除而取消。
 */
fun <T> Observable<ApiResponse<T>>.subscribeData(
    vm: BaseViewModel?,
    onSuccess: (T?) -> Unit,
    onError: (String, String) -> Unit
): Disposable {
    val disposable = subscribe({ response ->
        if (response.success) {
            onSuccess(response.data)
        } else {
            // A failed response with no msg reports empty strings for both code and message, never
            // null.
            onError(response.msg?.code ?: "", response.msg?.message ?: "")
        }
    }, { throwable ->
        throwable.d()
        // An exception thrown inside onSuccess also ends up here, because RxJava routes errors
        // from the success lambda to the error lambda, so it too is reported with the
        // request-failed code.
        onError(ERROR_CODE_REQUEST_FAILED, throwable.message ?: "")
    })
    // Without a vm, the caller owns the returned disposable and must dispose it.
    vm?.addDisposable(disposable)
    return disposable
}

fun <T> Observable<ApiResponse<T>>.subscribeData(vm: BaseViewModel?, onSuccess: (T?) -> Unit): Disposable =
    subscribeData(vm, onSuccess) { _, _ -> }

fun <T> Observable<ApiResponse<T>>.subscribeData(
    onSuccess: (T?) -> Unit,
    onError: (String, String) -> Unit
): Disposable = subscribeData(null, onSuccess, onError)

fun <T> Observable<ApiResponse<T>>.subscribeData(onSuccess: (T?) -> Unit): Disposable =
    subscribeData(null, onSuccess) { _, _ -> }

@JvmName("subscribeObservableData")
fun <T> subscribeData(
    observable: Observable<ApiResponse<T>>,
    vm: BaseViewModel?,
    onSuccess: (T?) -> Unit,
    onError: (String, String) -> Unit = { _, _ -> }
): Disposable = observable.subscribeData(vm, onSuccess, onError)

/**
 * 订阅不带 ApiResponse 外壳的返回
 */
fun <T : Any> Observable<T>.subscribeOriginal(
    onSuccess: (T?) -> Unit,
    onError: (String, String) -> Unit = { _, _ -> }
): Disposable = subscribe({ onSuccess(it) }, { throwable ->
    throwable.d()
    onError(ERROR_CODE_REQUEST_FAILED, throwable.message ?: "")
})
