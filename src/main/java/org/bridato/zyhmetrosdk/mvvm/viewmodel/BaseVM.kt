/*
 * Base ViewModel that runs network calls in viewModelScope and reports their outcome through
 * LiveData rather than through exceptions. request launches on the main thread, toggles
 * mLoadingDialog, and hands its block to apiRequest, which runs it on the IO dispatcher and turns
 * thrown errors into a Response. The result is then sent to onSuccess, onError, mToastPair or
 * mTokenOverdue according to its code.
 */
package org.bridato.zyhmetrosdk.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.bean.Response
import org.bridato.zyhmetrosdk.network.ApiException
import org.bridato.zyhmetrosdk.utils.LogExKt.logE

open class BaseVM : ViewModel() {

    /**
     * The first value says whether the loading dialog should show; the second is the code passed
     * to showLoading, -1 by default.
     */
    val mLoadingDialog = MutableLiveData<Pair<Boolean, Int>>()
    val mToastPair = MutableLiveData<Pair<Int, Any>>()

    //token过期
    val mTokenOverdue = MutableLiveData<String?>()

    //请求返回的数据，错误视为异常，统一处理
    suspend fun <T> apiRequest(call: suspend CoroutineScope.() -> Response<T>): Response<T> {
        // Running on Dispatchers.IO keeps the call off the main thread, and any Throwable becomes
        // a Response built from ApiException, so callers branch on codes instead of catching.
        return withContext(Dispatchers.IO) {
            val response = try {
                call()
            } catch (e: Throwable) {
                logE("request error ${e.message}", "异常")
                return@withContext ApiException.build(e).toResponse()
            }
            // A response whose code AppConstants.IS_OVERDUE accepts is rebuilt as an ApiException
            // response with the same code and message, so request still detects it.
            if (AppConstants.IS_OVERDUE(response.code))
            {
                logE("request auth invalid 登录超时", "异常")
                return@withContext ApiException(response.code, response.msg ?: "").toResponse()
            }
            response
        }
    }

    public override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    open fun onDestroy() {
        // Cancelling the scope stops pending requests, and coroutines launched in it afterwards
        // are cancelled before their block runs.
        viewModelScope.cancel()
    }

    fun <D> request(
        block: suspend CoroutineScope.() -> Response<D>,
        onSuccess: (D) -> Unit,
        onError: ((Int, String) -> Unit)? = null,
        isShowLoading: Boolean = true
    ) {
        // Launching on Dispatchers.Main lets the LiveData fields be set directly through value.
        viewModelScope.launch(Dispatchers.Main) {
            if (isShowLoading) showLoading(true)
            try {
                val response = apiRequest(block)
                val data = response.data
                // An overdue code goes to mTokenOverdue as the code and message joined by a
                // full-width colon, and neither callback runs.
                if (AppConstants.IS_OVERDUE(response.code)) {
                    mTokenOverdue.value = "${response.code}：${response.msg}"
                } else if (response.code == 0 && data != null) {
                    onSuccess(data)
                } else {
                    if (onError != null) {
                        onError(response.code, response.msg ?: "")
                    } else {
                        showToast(response.code, response.msg)
                    }
                }
            } catch (e: Exception) {
                showToast(0, e.message)
            }
            // The dialog is also hidden after an Exception caught above.
            if (isShowLoading) showLoading(false)
        }
    }

    /**
     * 显示Dialog
     */
    fun showLoading(isLoading: Boolean, code: Int = -1) {
        mLoadingDialog.value = Pair(isLoading, code)
    }

    /**
     * 显示Toast
     */
    fun showToast(code: Int = 0, msg: Any?) {
        // A null message posts nothing.
        msg?.let {
            mToastPair.value = Pair(code, it)
        }
    }
}
