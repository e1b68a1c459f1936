/*
 * Gives subclasses one way to run network calls and publish loading and toast state through
 * LiveData. `request` shows loading on the main thread and runs the block on IO. On IO, thrown
 * errors and code 2501 are turned into error responses. Back on main, 2501 triggers `logout`, 200
 * with data goes to `onSuccess`, and any other result goes to `onError` or a toast. `onFinally`
 * and hiding the loader run last. `logout` clears stored seeds and the session before it may open
 * the login screen.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiException
import app.util.LogUtilsKt.logErrorWithTag
import app.util2.UserSession
import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.data.ResponseData
import bridato.metro.xian.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel 基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * 加载进度状态
     */
    val loadingState by lazy {
        MutableLiveData<Pair<Boolean, Int>>()
    }

    /**
     * 展示Toast状态
     */
    val mToastPair by lazy {
        MutableLiveData<Pair<Int, Any>>()
    }

    /**
     * 退出登录
     */
    fun logout(toLogin: Boolean = true) {
        // Seeds are deleted before the session is cleared and login is opened, all inside one
        // coroutine on viewModelScope.
        viewModelScope.launch {
            AppDatabase.instance.qrCodeSeedDao().deleteAll()
            UserSession.instance.clear()
            if (toLogin) {
                BaseApplication.getInstance().startLoginActivity()
            }
        }
    }

    fun <D> request(
        block: suspend CoroutineScope.() -> ResponseData<D>,
        onSuccess: (D) -> Unit,
        onError: ((Int, String) -> Unit)? = null,
        withLoading: Boolean = true,
        onFinally: (() -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            if (withLoading) {
                showLoading(true)
            }
            try {
                // Any throwable from the block becomes a response through the ApiException
                // factory, so the outer catch sees only exceptions thrown by the callbacks.
                val result: ResponseData<D> = withContext(Dispatchers.IO) {
                    // 请求异常和登录超时都转换为错误响应
                    val response = try {
                        block()
                    } catch (e: Throwable) {
                        logErrorWithTag("request error " + e.message, "异常")
                        return@withContext ApiException.factory.fromThrowable(e).toResponse()
                    }
                    // A raw 2501 is rewritten as an ApiException response so that the dispatch
                    // below handles it like any other 2501.
                    if (response.code == 2501) {
                        logErrorWithTag("request auth invalid 登录超时", "异常")
                        return@withContext ApiException(2501, "token is invalid", null).toResponse()
                    }
                    response
                }
                val data = result.data
                when {
                    // 2501 is checked first, so a supplied `onError` never sees it. A 200 whose
                    // data is null falls through to `onError` or a toast.
                    result.code == 2501 -> logout()
                    result.code == 200 && data != null -> onSuccess(data)
                    onError != null -> onError(result.code, result.msg ?: "")
                    else -> showToast(result.code, result.msg)
                }
            } catch (e: Exception) {
                // The code defaults to 0 here, and nothing is shown when the message is null.
                showToast(msg = e.message)
            }
            // This runs after both the handled and the caught path, before loading is hidden.
            onFinally?.invoke()
            if (withLoading) {
                showLoading(false)
            }
        }
    }

    /** request with the success (and error) handler as a trailing lambda */
    fun <D> request(block: suspend CoroutineScope.() -> ResponseData<D>, onSuccess: (D) -> Unit) =
        request(block, onSuccess, null)

    /**
     * Passing `onError` keeps the loading indicator on (`withLoading` true).
     */
    fun <D> request(block: suspend CoroutineScope.() -> ResponseData<D>, onSuccess: (D) -> Unit, onError: (Int, String) -> Unit) =
        request(block, onSuccess, onError, true)

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Once the scope is cancelled, later `request` or `logout` calls launch coroutines whose
     * blocks do not run.
     */
    open fun onDestroy() {
        viewModelScope.cancel()
    }

    /**
     * 展示加载提示信息
     */
    fun showLoading(state: Boolean, hintText: Int = -1) {
        // `hintText` -1 means no hint. `value` is set directly, so callers must be on the main
        // thread, which `request` ensures by using Dispatchers.Main.
        loadingState.value = Pair(state, hintText)
    }

    /**
     * 展示Toast信息
     * 目前支持网络请求返回的错误码，
     * [code]错误码
     * [msg]错误信息
     */
    fun showToast(code: Int = 0, msg: Any?) {
        // A null `msg` leaves `mToastPair` unchanged, so no toast appears.
        msg?.let {
            mToastPair.value = Pair(code, it)
        }
    }
}
