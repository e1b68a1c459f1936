/*
 * DWebView that applies DebugSwitchManager's config on creation and can send both page-loading and
 * browser-chrome events to a single WebViewCallBack.
 */
package com.fenvolin.webview

import android.content.Context
import android.util.AttributeSet
import lib.webview.client.CallBackWebChromeClient
import lib.webview.client.CallBackWebViewClient
import lib.webview.client.WebViewCallBack
import lib.webview.client.debug.DebugSwitchManager
import wendu.dsbridge.DWebView

class BaseWebView : DWebView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        DebugSwitchManager.getInstance().config(this)
    }

    fun setWebViewCallBack(webViewCallBack: WebViewCallBack) {
        // Each call replaces both clients, so any client set earlier is lost.
        webViewClient = CallBackWebViewClient(webViewCallBack)
        webChromeClient = CallBackWebChromeClient(webViewCallBack)
    }
}
