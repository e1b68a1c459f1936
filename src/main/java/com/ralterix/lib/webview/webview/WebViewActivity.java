/*
 * Shows a web page whose URL comes from the launching Intent. A NativePlugin is exposed to the
 * page's scripts as SysClientJs, and the page's alert() calls are shown as native dialogs. initGui
 * finds the WebView and fills the title bar; initData then sets up the safe keyboard and the
 * plugin and loads the page with a POST. initData uses the views that initGui assigned.
 */
package com.ralterix.lib.webview.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralterix.lib.R;
import com.ralterix.lib.activity.YTBaseActivity;
import com.ralterix.lib.plugin.NativePlugin;
import com.brinevik.android.widget.keyboard.YTKeyboardConfiguration;
import com.brinevik.android.widget.keyboard.YTSafeKeyboard;

public class WebViewActivity extends YTBaseActivity implements View.OnTouchListener {
	/**
	 * Intent extra key that initData reads to get the page URL.
	 */
	public static String LOADURL = "loadUrl";
	private WebView webView;
	private LinearLayout mTitleBarLayout;
	private String tag = "WebViewActivity";
	private String PHONE_FLAG = "1";
	private NativePlugin plugin;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public int getContentLayout() {
		return R.layout.webview;
	}

	@Override
	public void initAction() {

	}

	@Override
	public void initData() {
		initKeyboardConfig();
		String loadUrl = getIntent().getStringExtra(LOADURL);
		WebViewPluginBinder pluginBinder = new WebViewPluginBinder();
		// The plugin is given the same WebView and title bar the page uses, so initGui must
		// already have set both.
		plugin = new NativePlugin(this, webView, mTitleBarLayout);
		pluginBinder.bind(webView, this, plugin);
		// Exposed to page scripts under the name SysClientJs, after the binder has attached it.
		webView.addJavascriptInterface(plugin, "SysClientJs");
		setSupportJsAlert(true);
		StringBuffer agrs = new StringBuffer();
		// The POST body is form-style text, OSType=android&PHONE_FLAG=1&OS_FLAG=Y, turned into
		// bytes with the platform default charset.
		agrs.append("OSType=android").append("&").append("PHONE_FLAG=1").append("&").append("OS_FLAG=Y");
		webView.postUrl(loadUrl, agrs.toString().getBytes());
	}

	@Override
	public void initGui() {
		webView = (WebView) findViewById(R.id.pull_refresh_webview);
		webView.setOnTouchListener(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View regView = inflater.inflate(R.layout.title_bar_for_web, null);
		mTitleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout_register);
		// The container is cleared before adding, so the inflated title bar is its only child.
		mTitleBarLayout.removeAllViews();
		mTitleBarLayout.addView(regView);
	}

	// 加载原生安全键盘
	public void initKeyboardConfig() {
		YTKeyboardConfiguration.Builder builder = new YTKeyboardConfiguration.Builder(this);
		builder.titleLogo(R.drawable.gb_keypad_title_icon);
		/* 设置标题 */
		builder.titleName("示例安全键盘");
		YTSafeKeyboard.init(builder.build());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * touch事件处理
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the first press triggers dismissAll; moves and releases do not.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dismissAll();
		}
		// Returning false leaves the event unconsumed, so the WebView still handles scrolling and
		// taps.
		return false;
	}

	public void setSupportJsAlert(boolean support) {
		if (!support) {
			// Passing null removes the chrome client, including the alert handler below.
			webView.setWebChromeClient(null);

		} else {
			/** 此处实现重载Alert的方法 **/
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onJsAlert(WebView View, String url, String message, final JsResult result) {
					AlertDialog.Builder localBuilder = new android.app.AlertDialog.Builder(
							WebViewActivity.this).setTitle("提示：").setMessage(message)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which)
								{
										result.confirm();
									}
							});
					// The dialog cannot be cancelled, so the only way to close it is the button,
					// which confirms the JsResult; the page script waits until then.
					localBuilder.setCancelable(false);
					localBuilder.create();
					localBuilder.show();
					// Returning true tells the WebView that this client has handled the alert.
					return true;
				}
			});
		}
	}

	private void dismissAll() {
	}

}
