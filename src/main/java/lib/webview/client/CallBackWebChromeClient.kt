/*
 * Forwards a WebView's page title and load progress to a WebViewCallBack, after the default
 * WebChromeClient handling has run.
 */
package lib.webview.client

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 把 WebChromeClient 的标题与进度转给 WebViewCallBack
 */
class CallBackWebChromeClient(private val callBack: WebViewCallBack) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A null title reaches the callback as an empty string.
        callBack.onReceivedTitle(title ?: "")
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callBack.onProgress(newProgress)
    }
}
