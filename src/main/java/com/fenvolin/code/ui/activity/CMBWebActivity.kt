/*
 * Hosts either a payment SDK flow or a plain web page, chosen from intent extras in initViews.
 * When both h5_pay_url and request_data are present it sends a PayRequest through the PayClient
 * and marks isSdkPayMode, and onResponse later finishes with RESULT_OK for code 0 or
 * RESULT_CANCELED otherwise. Without them it loads html_data or url into the WebView, where
 * handleUrlOverride catches links using the cmbmobilebank scheme and either launches the SDK or
 * shows a not-installed dialog. Results returning through onActivityResult and onNewIntent go to
 * the PayClient's handleIntent, so cmbApi must be created in initViews before any of these
 * callbacks run.
 */
package com.fenvolin.code.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityCmbWebBinding
import com.fenvolin.code.viewmodel.DeductionChannelsViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.utils.ToastUtil
import cmbpay.PayClient
import cmbpay.PayClientFactory
import cmbpay.PayRequest
import cmbpay.PayResponse
import cmbpay.PayResultHandler

@Route(path = "/code/CMBWebActivity")
class CMBWebActivity : BaseBindingActivity<ActivityCmbWebBinding, DeductionChannelsViewModel>(), PayResultHandler {

	/**
	 * Created in initViews; onActivityResult, onNewIntent and handleUrlOverride dereference it
	 * with !!.
	 */
	var cmbApi: PayClient? = null
	var htmlData: String? = null
	var url: String? = null
	var requestData: String? = null
	var h5PayUrl: String? = null
	var webView: WebView? = null
	/**
	 * Only in SDK mode does onResponse set a result and finish; responses in web mode are ignored.
	 */
	var isSdkPayMode = false

	/**
	 * Matched exactly, case included, against a parsed URI scheme in isCmbSchemeUrl; the following
	 * keys name the intent extras read in initViews.
	 */
	val schemeName = "cmbmobilebank"
	val htmlDataKey = "html_data"
	val urlKey = "url"
	val requestDataKey = "request_data"
	val h5PayUrlKey = "h5_pay_url"

	override fun onResponse(cmbResponse: PayResponse) {
		"招行回调为${cmbResponse.message}${cmbResponse.code}"
		if (isSdkPayMode) {
			setResult(if (cmbResponse.code == 0) {
				Activity.RESULT_OK
			} else {
				Activity.RESULT_CANCELED
			})
			finish()
		}
	}

	override fun getLayoutRes(): Int {
		return R.layout.activity_cmb_web
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun initViews(savedInstanceState: Bundle?) {

		htmlData = intent.getStringExtra(htmlDataKey)
		url = intent.getStringExtra(urlKey)

		requestData = intent.getStringExtra(requestDataKey)
		h5PayUrl = intent.getStringExtra(h5PayUrlKey)

		cmbApi = PayClientFactory.create(this, AppConfig.CMB_APP_ID)
		// The launching intent is also offered to the client, in case it already carries a payment
		// callback.
		cmbApi!!.handleIntent(intent, this)

		webView = mBinding.webview
		val webSetting = webView!!.settings
		webSetting.javaScriptEnabled = true
		webSetting.allowFileAccess = false
		webSetting.databaseEnabled = false

		webView!!.webViewClient = object : WebViewClient() {
			override fun onPageFinished(view: WebView?, url: String?) {
				super.onPageFinished(view, url)
			}

			override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
				super.onPageStarted(view, url, favicon)
			}

			// This overload keeps the default behavior; scheme interception exists only in the
			// String overload below.
			@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
			override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
				return super.shouldOverrideUrlLoading(view, request)

			}

			override fun shouldOverrideUrlLoading(view: WebView?, url2: String?): Boolean {
				"OverrideUrl2 is $url2"
				if (handleUrlOverride(url2)) {
					return true
				}
				return super.shouldOverrideUrlLoading(view, url2)
			}

		}

		webView!!.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView?, newProgress: Int) {
				super.onProgressChanged(view, newProgress)
			}

			override fun onReceivedTitle(view: WebView?, title: String?) {
				super.onReceivedTitle(view, title)
				// Each loaded page's title replaces the toolbar title.
				titleBar?.titleView?.text = title
			}
		}
		// SDK mode takes precedence: when both pay extras are present, html_data and url are not
		// read.
		if (isPayRequest()) {
			titleBar?.titleView?.text = "一网通支付"
			isSdkPayMode = true
			val request = PayRequest()
			request.url = h5PayUrl
			request.json = requestData
			request.method = "pay"
			try {
				cmbApi!!.pay(request)
			} catch (e: Exception) {
				e.printStackTrace()
				// A failed pay call closes the screen without setting a result.
				finish()
			}
		} else {
			// HTML is preferred over url; with neither the screen shows a toast and closes.
			if (!TextUtils.isEmpty(htmlData)) {
				isSdkPayMode = false
				webView!!.loadData(htmlData ?: "", "text/html; charset=UTF-8", null)
			} else if (!TextUtils.isEmpty(url)) {
				isSdkPayMode = false
				webView!!.loadUrl(url ?: "")
			} else {
				ToastUtil.showShort("数据缺失")
				finish()
			}
		}

	}

	fun handleUrlOverride(url: String?): Boolean {
		if (TextUtils.isEmpty(url)) {
			return false
		}
		if (isCmbSchemeUrl(url!!)) {
			if (!cmbApi!!.isAppInstalled()) {
				showNotInstalledDialog()
			} else {
				val request = PayRequest()
				request.url = url
				try {
					cmbApi!!.pay(request)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				// The screen finishes even when pay throws, leaving the exception only in the log.
				finish()
			}

			return true
		} else if (url.startsWith("http://$schemeName")) {
			finish()
			return true
		}
		return false
	}

	fun isCmbSchemeUrl(url: String?): Boolean {
		var isCmbUrl = false
		if (TextUtils.isEmpty(url)) {
			return isCmbUrl
		}
		// A parse failure is logged and treated as not matching.
		try {
			val uri = Uri.parse(url)
			isCmbUrl = TextUtils.equals(schemeName, uri.scheme)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return isCmbUrl
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// data may be null here; it is passed to handleIntent unchanged.
		cmbApi!!.handleIntent(data, this)
	}

	override fun onBackPressed() {
		// Back steps through web history first and leaves the screen only when no history remains.
		if (webView!!.canGoBack()) {
			webView!!.goBack()
		} else {
			super.onBackPressed()
		}
	}

	override fun onDestroy() {
		// The WebView is destroyed before super.onDestroy, relying on webView having been set in
		// initViews.
		webView!!.destroy()

		super.onDestroy()
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// setIntent keeps the newest intent for any later intent reads.
		setIntent(intent)
		cmbApi!!.handleIntent(intent, this)
	}

	override fun getDefaultTitle(): String {
		return "一网通免密支付"
	}

	override fun getTitleBarMode(): Int {
		return 2
	}

	fun isPayRequest(): Boolean {
		return !TextUtils.isEmpty(h5PayUrl) && !TextUtils.isEmpty(requestData)
	}

	/**
	 * Builds a one-button, non-cancelable dialog; its confirm button is the only way out, and it
	 * also finishes the activity.
	 */
	fun showNotInstalledDialog() {
		val dialog = Dialog(this)
		dialog.setCancelable(false)
		dialog.setCanceledOnTouchOutside(false)

		val view = View.inflate(this, R.layout.dialog_code_alert, null)
		dialog.setContentView(view)

		val tvContent = view.findViewById<TextView>(R.id.tv_content)
		val tvLeft = view.findViewById<TextView>(R.id.tv_left)
		val vDivider = view.findViewById<View>(R.id.v_divider)
		val tvRight = view.findViewById<TextView>(R.id.tv_right)

		tvContent.text = "未安装招商银行APP，请先安装招商银行APP再参与活动"

		tvRight.text = "确定"

		vDivider.visibility = View.GONE
		tvLeft.visibility = View.GONE

		tvRight.setOnClickListener {
			dialog.dismiss()
			this@CMBWebActivity.finish()
		}

		// The window wraps its content on a transparent background, so only the inflated layout is
		// drawn.
		val params = dialog.window!!.attributes
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT
		dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
		dialog.window!!.attributes = params

		dialog.show()
	}

}
