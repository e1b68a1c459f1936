/*
 * Adapts WebViewClient events to a WebViewCallBack. Both URL-loading overloads ask the callback
 * whether to intercept. Page start, page finish and main-frame errors are passed on after the
 * default handling.
 */
package lib.webview.client

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 把 WebViewClient 的事件转给 WebViewCallBack
 */
class CallBackWebViewClient(private val callBack: WebViewCallBack) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return callBack.shouldOverrideUrlLoading(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The newer overload reduces the request to its URL string, or null when the request or
        // its URL is null, so both overloads reach the same decision.
        return callBack.shouldOverrideUrlLoading(request?.url?.toString())
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        callBack.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        callBack.onPageFinished(view)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Sub-resource failures are ignored. A null request also counts as the main frame, because
        // null != false is true.
        if (request?.isForMainFrame != false) callBack.onError()
    }
}
