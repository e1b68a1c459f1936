/*
 * initView reads "url" and "isAddQQFlag" from the arguments, and loadData loads the page. The
 * chrome client drives the progress bar and passes page titles to WebActivity. The web client
 * tracks loadFailed from page start to page finish to show or hide the error group, and sends
 * navigations through openOutside. goBackIfPossible lets the host step back through the page
 * history.
 */
package bridato.metro.xian.mvvm.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebFragmentBinding
import app.viewmodel.BaseViewModel
import bridato.metro.xian.data.JsInteraction

/**
 * The web page of WebActivity: loads the `url` argument with the JsInteraction bridge, shows the
 * load progress and, when the main page fails, the error panel (a tap reloads). Top-level links
 * to another host, and links with a scheme other than http(s), go to the app that handles them, so
 * the bridge stays with the start page's host; with `isAddQQFlag` that includes QQ's chat links.
 */
class WebFragment : BaseFragment<WebFragmentBinding, BaseViewModel>() {
    private var url = ""
    private var isAddQQFlag = false
    /**
     * Set only by main-frame errors, reset at each page start, and read when the page finishes.
     */
    private var loadFailed = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WebFragmentBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        url = arguments?.getString("url") ?: ""
        isAddQQFlag = arguments?.getBoolean("isAddQQFlag", false) ?: false
        binding.webErrorGroup.visibility = View.GONE
        binding.web.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // Page scripts reach the bridge as window.android.
        binding.web.addJavascriptInterface(JsInteraction(requireContext()), "android")
        binding.web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Callbacks can arrive after the fragment's view is gone, when binding can no
                // longer be used, so they stop here.
                if (this@WebFragment.view == null) return
                binding.progress.progress = newProgress
                binding.progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                (activity as? bridato.metro.xian.mvvm.view.activity.WebActivity)?.setTitleIfEmpty(title ?: "")
            }
        }
        binding.web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                openOutside(request.url, request.isForMainFrame)

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadFailed = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors from subresources, such as images, do not bring up the error panel.
                if (request.isForMainFrame) loadFailed = true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                if (this@WebFragment.view == null) return
                binding.webErrorGroup.visibility = if (loadFailed) View.VISIBLE else View.GONE
            }
        }
        binding.webErrorView.setOnClickListener { binding.web.reload() }
    }

    /** True when the link was handed to another app (or dropped) instead of loading here. */
    private fun openOutside(uri: Uri, mainFrame: Boolean): Boolean {
        val scheme = uri.scheme ?: return false
        // Traced cases: an http link inside a frame loads here. A main-frame https link to the
        // start page's host, in any letter case, also loads here. A main-frame link to another
        // host goes out, and a link without a scheme is left to the WebView.
        if ((scheme == "http" || scheme == "https") && (!mainFrame || uri.host.equals(Uri.parse(url).host, ignoreCase = true))) return false
        // A scheme starting with "mqq" is swallowed without opening anything unless isAddQQFlag is
        // set.
        if (scheme.startsWith("mqq") && !isAddQQFlag) return true
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            // No app handles this link: it is dropped.
        }
        // Returns true even when no app took the link, so the WebView never tries to load it.
        return true
    }

    override fun loadData() {
        binding.web.loadUrl(url)
    }

    /** Goes one page back in the web history; false when there is none (the screen may close). */
    fun goBackIfPossible(): Boolean {
        // Before the view exists, or after it is destroyed, this returns false so the host handles
        // back itself.
        val web = view?.let { binding.web } ?: return false
        if (!web.canGoBack()) return false
        web.goBack()
        return true
    }
}
