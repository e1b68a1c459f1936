/*
 * Receives page-load events. A true result from shouldOverrideUrlLoading means the WebView does
 * not load that URL.
 */
package lib.webview.client

import android.webkit.WebView

/**
 * 网页加载过程回调：页面开始/结束、标题、错误、进度，以及是否拦截跳转
 */
interface WebViewCallBack {
    fun shouldOverrideUrlLoading(url: String?): Boolean

    fun onPageStarted()

    fun onPageFinished(view: WebView?)

    fun onReceivedTitle(title: String)

    fun onError()

    fun onProgress(progress: Int)
}
