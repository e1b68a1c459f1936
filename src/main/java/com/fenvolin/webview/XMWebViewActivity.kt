/*
 * Shows a web page or an inline HTML string in a BaseWebView, using fields filled from intent
 * extras. initViews registers the activity as the WebViewCallBack, so page events and URL loads
 * come back through shouldOverrideUrlLoading, onPageStarted and onReceivedTitle. App and payment
 * links are routed away from the WebView, and back presses walk the web history before the
 * activity closes.
 */
package com.fenvolin.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.dialog.BaseDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.manager.SchemeManager
import java.io.UnsupportedEncodingException
import lib.webview.client.WebViewCallBack

@Route(path = "/webview/webview")
class XMWebViewActivity : BaseActivity(), WebViewCallBack {

    private lateinit var mWebView: BaseWebView
    private var title = ""
    private var url: String? = null
    private var html: String? = null
    private var shareFlag = false
    override fun getLayoutRes(): Int {
        return R.layout.activity_webview
    }

    override fun getDataFromIntent(intent: Intent?) {
        title = getStringExtra("web_view_title", "")
        url = getStringExtra("web_view_url", "")
        html = getStringExtra("web_view_html", "")
        shareFlag = getBooleanExtra("web_share_flag", false)
    }

    override fun getDefaultTitle(): String {
        return title
    }

    override fun getTitleBarType(): Int {
        return 2
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mWebView = findViewById(R.id.webView)
        titleBar?.setTitle(title)
        // The title bar back arrow steps back through web history and leaves only when there is
        // none, matching onInterceptBackPressed.
        titleBar?.mIvBack?.setOnClickListener {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                super.onBackPressed()
            }
        }

        if (shareFlag) {
            titleBar?.addImageOption(R.drawable.ic_share)?.let {
                it.setOnOptionItemClickListener { _, _ ->
                    showShareDialog(url!!)
                }
            }
        }


        // setWebViewCallBack below assigns its own client and replaces this one, so keep these
        // calls in this order.
        mWebView.webViewClient = WebViewClient()

        mWebView.setWebViewCallBack(this)

        // Inline HTML wins over the URL when both are given, and it loads with no base URL.
        if (!html.isNullOrEmpty()) {
            mWebView.loadDataWithBaseURL(null, html!!, "text/html", "UTF-8", null)
        } else {
            val currentUrl = url
            if (currentUrl != null && !currentUrl.contains("http")) {
                url = "http://$url"
            }
            mWebView.loadUrl(url!!)
        }
    }

    fun getWebView():BaseWebView{
        return mWebView
    }

    fun getUrl():String?{
        return url
    }

    override fun shouldOverrideUrlLoading(url: String?): Boolean {

        // The checks run in order: app scheme links go to SchemeManager, the payment return page
        // closes the screen, and Alipay links open outside. Returning false lets the WebView load
        // everything else.
        if (url != null && url.startsWith("xianmetro://")) {
            SchemeManager.startCommonJump(url)
            return true
        }

        if (url!!.startsWith("http") && url.contains(AppConfig.POST_PAY_JUMP_BACK_URL)) {
            finish()
            return true
        }

        if ((url.startsWith("alipay://") || url.startsWith("alipays://"))) {
            openExternalApp(url)
            return true
        }

        return false
    }

    override fun onInterceptBackPressed(): Boolean {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
            return true
        }
        return super.onInterceptBackPressed()
    }


    override fun onPageStarted() {
        // This reads the url field rather than the page being started, so it closes the screen
        // when the launched address is the payment return page.
        if (url!!.startsWith("http") && url!!.contains(AppConfig.POST_PAY_JUMP_BACK_URL)) {
            finish()
        }
    }

    override fun onPageFinished(view: WebView?) {

    }

    /**
     * The share dialog also uses the stored title. The bar is retitled only when the title is not
     * part of the URL.
     */
    override fun onReceivedTitle(title: String) {
        this.title = title
        titleBar?.visibility = View.VISIBLE
        if (!url!!.contains(this.title)) {
            titleBar?.setTitle(this.title)
        }
    }

    override fun onError() {

    }

    override fun onProgress(progress: Int) {

    }

    fun showShareDialog(cardUrl: String) {
        val dialog: BaseDialog<*> = DialogFactory.createShareDialog(
                0,
                "西安地铁",
                title,
                cardUrl,
                byteArrayOf())
        dialog.show(supportFragmentManager)
    }

    /**
     * Opens the link in whatever app handles it, as a new task. Any failure, such as no app for
     * the scheme, is printed and the WebView stays open.
     */
    fun openExternalApp(url: String) {
        try {
            val intent = Intent("android.intent.action.VIEW")
            var uri: Uri? = null
            try {
                uri = Uri.parse(url)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = uri

            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
