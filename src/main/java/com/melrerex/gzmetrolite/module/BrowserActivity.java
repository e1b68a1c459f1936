/*
 * Shows one web page in an in-app browser screen and gives that page a small JavaScript bridge
 * named "metro". onCreate reads the url and an optional colour from the launching intent, wires
 * the top-bar buttons and both WebView clients, then loads the url. The top bar and status-bar
 * shade take their colour from the intent, from the page through the bridge, or, if neither set
 * one, from the page once it finishes loading. Bridge calls run off the UI thread, so those that
 * touch views post to the handler or use runOnUiThread. The back key checks a flag the page can
 * set, which lets the page handle one back press itself.
 */
package com.melrerex.gzmetrolite.module;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.ColorUtils;
import com.melrerex.gzmetrolite.utils.DeviceUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.StatUtils;
import com.melrerex.gzmetrolite.utils.StatusBarUtils;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends AppCompatActivity {
    private Button backButton;
    private Button reloadButton;
    /**
     * Url from the intent. Its host decides which links stay inside this WebView and which go to
     * another app.
     */
    private String currentUrl;
    private ProgressBar progressBar;
    private WebView webView;
    private LinearLayout topBar;
    private String colorValue;
    /**
     * Set by the page through bindBack and cleared by the next back-key press, so the page must
     * call bindBack again to catch a later press.
     */
    private boolean jsBackBound = false;
    /**
     * True once a colour has come from the intent or the page. After that, onPageFinished stops
     * taking the colour from the rendered page.
     */
    private boolean statusBarColorSet = false;
    private LinearLayout errorPage;

    /**
     * Message codes: 32 closes the screen, 2 shows msg.obj as a long toast, and 128 runs the
     * page's refreshHtml function on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 32:
                    BrowserActivity.this.finish();
                    break;
                case 2:
                    String messageStr = (String) msg.obj;
                    Toast.makeText(BrowserActivity.this, messageStr, Toast.LENGTH_LONG).show();
                    break;
                case 128:
                    webView.loadUrl("javascript:refreshHtml()");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * If the page has armed the flag, the press goes to the page's metroBack function and the flag
     * is cleared. Otherwise the screen closes without walking WebView history.
     */
    private void handleBack() {
        if (jsBackBound) {
            webView.loadUrl("javascript:metroBack()");
            jsBackBound = false;
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on open, and the window resizes when it appears, so page
        // fields stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_browser);

        errorPage = (LinearLayout) findViewById(R.id.ll_error_page);
        webView = (WebView) findViewById(R.id.webview);
        topBar = (LinearLayout) findViewById(R.id.ll_top);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        backButton = (Button) findViewById(R.id.btn_back);
        reloadButton = (Button) findViewById(R.id.btn_reload);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back key, the on-screen back button walks WebView history first and
                // closes only at the first page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error panel is hidden before reloading so a good reload shows the page.
                // onReceivedError shows the panel again if the reload fails.
                errorPage.setVisibility(View.GONE);
                webView.reload();
            }
        });
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Every load goes to the network, so pages are never served from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the JsBridge methods under this name, for example
        // metro.showMessage(text).
        webView.addJavascriptInterface(new JsBridge(), "metro");

        StatusBarUtils.initStatusBar(this, topBar, 0);
        StatusBarUtils.setLightStatusBar(this, false);
        Intent intent = getIntent();
        if (intent != null) {
            currentUrl = intent.getStringExtra("url");
            colorValue = intent.getStringExtra("colorStr");
            // An intent colour wins over the page's own background. Setting the flag keeps
            // onPageFinished from replacing it.
            if (!MiscUtils.isEmpty(colorValue)) {
                statusBarColorSet = true;
                int color = ColorUtils.parseColor(colorValue);
                topBar.setBackgroundColor(color);
                boolean lightStatusBar = StatusBarUtils.isLightColor(color);
                StatusBarUtils.setLightStatusBar(this, lightStatusBar);
            }
        }
        // With no url the WebView stays blank.
        if (!TextUtils.isEmpty(currentUrl)) {
            MLog.i("browser_url", "url" + currentUrl);

            webView.loadUrl(currentUrl);
        }
    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            MLog.i("Info", "progress:" + newProgress);
            // Progress runs from 0 to 100 and drives the loading bar. onPageFinished hides the
            // bar.
            progressBar.setProgress(newProgress);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An http or https link whose host differs from the host of currentUrl goes to another
            // app. Returning true keeps it out of this WebView. A link on the same host, or with
            // another scheme, falls through and loads here.
            if (url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(currentUrl).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // If no app can open the link, the exception is logged and the link is still
                    // not loaded here.
                    MLog.exception(e);
                }
                return true;
            }
            // An in-app navigation shows the progress bar again and clears any earlier error
            // panel.
            progressBar.setVisibility(View.VISIBLE);
            errorPage.setVisibility(View.GONE);
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error panel stays up until the reload button hides it or a new in-app navigation
            // starts.
            errorPage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            if (!statusBarColorSet) {
                //未在页面效果中改变状态栏颜色,以h5背景颜色为准
                int color = StatusBarUtils.getWebViewColor(webView);
                topBar.setBackgroundColor(color);
                boolean lightStatusBar = StatusBarUtils.isLightColor(color);
                StatusBarUtils.setLightStatusBar(BrowserActivity.this, lightStatusBar);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops the load, with no prompt to the user.
            handler.cancel();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is released after the activity's own teardown.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to handleBack instead of the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its timers and media while the screen is
        // hidden.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    public class JsBridge {

        @JavascriptInterface
        public void openBrowser(String url) {
            // An empty url is ignored. Any other url goes to an ACTION_VIEW intent.
            if (!MiscUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void showMessage(String message) {
            // The toast cannot be shown from the bridge thread, so the text goes to the handler as
            // code 2.
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = message;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void pageBack() {
            // Code 32 makes the handler finish the screen on the UI thread.
            handler.sendEmptyMessage(32);
        }

        @JavascriptInterface
        public void bindBack() {
            jsBackBound = true;
        }

        @JavascriptInterface
        public void goToDetail(String title, String url) {
            // Opens a new copy of this screen on top. No colour extra is passed, so the new screen
            // takes its colour from its page.
            Intent intent = new Intent(BrowserActivity.this, BrowserActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            BrowserActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void eventTrack(String eventName) {
            StatUtils.trackEvent(BrowserActivity.this, eventName);
        }

        @JavascriptInterface
        public void eventTrack(String eventName, String paramsStr) {
            // Empty parameters fall back to a plain event. Otherwise the JSON text is turned into
            // a string map and sent with the event.
            if (TextUtils.isEmpty(paramsStr)) {
                StatUtils.trackEvent(BrowserActivity.this, eventName);
            } else {
                Map<String, String> params = GsonUtils.toStringMap(paramsStr);
                StatUtils.trackEventWithParams(BrowserActivity.this, eventName, params);
            }
        }

        @JavascriptInterface
        public void appSetLocalValue(String jsonStr) {
            try {
                // Expects an object with "key" and "value" string fields. Bad JSON or a missing
                // field is logged, and nothing is stored.
                JSONObject jsonobject = new JSONObject(jsonStr);
                String key = jsonobject.getString("key");
                String value = jsonobject.getString("value");
                CacheUtils.with(BrowserActivity.this).put(key, value);
            } catch (JSONException e) {
                MLog.exception(e);
            }
        }

        @JavascriptInterface
        public String appGetLocalValue(String key) {
            // Returns whatever appSetLocalValue stored under the key.
            return CacheUtils.with(BrowserActivity.this).get(key);
        }

        @JavascriptInterface
        public String getAppInfo() {
            // If a put fails, the exception is logged and the fields added so far are still
            // returned.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "android");
                jsonObject.put("version", DeviceUtils.getVersionName(BrowserActivity.this));
                String language = Locale.getDefault().getLanguage();
                // Any default-locale language code containing "zh" is reported as "zh", and every
                // other language as "en", so "fr" gives "en".
                jsonObject.put("language", language.toLowerCase(Locale.ENGLISH).contains("zh") ? "zh" : "en");
            } catch (JSONException e) {
                MLog.exception(e);
            }
            return jsonObject.toString();
        }

        //h5 set statusbar background-color
        @JavascriptInterface
        public void setStatusbarBgColor(String colorStr) {
            // An empty colour is ignored. The view work runs on the UI thread, and setting the
            // flag stops later page loads from replacing the colour.
            if (MiscUtils.isEmpty(colorStr)) {
                return;
            }
            runOnUiThread(() -> {
                int color = ColorUtils.parseColor(colorStr);
                topBar.setBackgroundColor(color);
                boolean lightStatusBar = StatusBarUtils.isLightColor(color);
                StatusBarUtils.setLightStatusBar(BrowserActivity.this, lightStatusBar);
                statusBarColorSet = true;
            });
        }
    }
}
