/*
 * Applies shared WebView settings through one eagerly created instance. Remote content debugging
 * is turned on only when the host app is built debuggable.
 */
package lib.webview.client.debug

import android.content.pm.ApplicationInfo
import android.webkit.WebView

/**
 * 网页调试开关：可调试的安装包打开 WebView 远程调试，并统一页面设置
 */
class DebugSwitchManager private constructor() {

    fun config(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val debuggable = webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // This switch applies to the whole process, so it affects every WebView in the app, not
        // only the one passed in.
        WebView.setWebContentsDebuggingEnabled(debuggable)
    }

    companion object {
        private val instance = DebugSwitchManager()

        @JvmStatic
        fun getInstance(): DebugSwitchManager = instance
    }
}
