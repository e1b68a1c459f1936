/*
 * Generic page viewer. goActivity packs a title and a URL into an intent. The screen shows the
 * title in its toolbar and loads the URL with JavaScript and DOM storage on. Back steps through
 * the page history first.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import org.bridato.zyhmetrosdk.databinding.ZyhActivityWebBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.BaseVM

/**
 * H5 页面: 常见问题、协议
 */
class WebActivity : BaseActivity<ZyhActivityWebBinding, BaseVM>() {
    companion object {
        fun goActivity(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // Starting an activity from a non-Activity context requires the new-task flag,
            // otherwise Android throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun provideBinding(): ZyhActivityWebBinding = ZyhActivityWebBinding.inflate(layoutInflater)

    override fun provideTitle(): Int? = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWidget() {
        super.initWidget()
        mRoot.toolBar.tvToolTitle.text = intent.getStringExtra("title") ?: ""
        mRoot.wbContent.settings.javaScriptEnabled = true
        mRoot.wbContent.settings.domStorageEnabled = true
        mRoot.wbContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 非 http(s) 链接交给系统处理
                if (url.startsWith("http")) return false
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))) }
                // Returning true stops the WebView from trying to load the scheme itself.
                return true
            }
        }
        // A missing url extra is loaded as an empty string.
        mRoot.wbContent.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mRoot.wbContent.canGoBack()) mRoot.wbContent.goBack() else super.onBackPressed()
    }
}
