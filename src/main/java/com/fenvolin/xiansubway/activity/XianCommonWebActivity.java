/*
 * Shows a web page titled from the "title" extra. The page is loaded either from an inline "html"
 * extra or a "url" extra, and html wins when both are present; each static starter sets exactly
 * one of them. JavaScript is enabled, and a WebViewClient watches every navigation, closing the
 * activity once a URL contains the bind-card success page address. The toolbar's back arrow calls
 * onBackPressed.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;

public class XianCommonWebActivity extends BaseActivity {
    private final String tag = XianCommonWebActivity.class.getSimpleName();

    public static void startActivityWithUrl(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, XianCommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startActivityWithHtml(Activity activity, String title, String html) {
        Intent intent = new Intent(activity, XianCommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html", html);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        initToolBar();
        Intent intent = getIntent();
        Bundle param = new Bundle();
        WebView bindCardWbv = findViewById(R.id.wbv_common);
        bindCardWbv.getSettings().setJavaScriptEnabled(true);
        bindCardWbv.setWebViewClient(new BindCardWebViewClient());
        if (intent.hasExtra("html")){
            // loadData takes the markup itself with its MIME type and encoding. If neither extra
            // is present, nothing is loaded.
            bindCardWbv.loadData(intent.getStringExtra("html"), "text/html", "UTF-8");
        }else if (intent.hasExtra("url")){
            bindCardWbv.loadUrl(intent.getStringExtra("url"));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common_web;
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        // The action bar is set first, then its default title is hidden, so only the custom title
        // view shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener( view-> {
            onBackPressed();
        });
    }

    private class BindCardWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            Log.d(tag, "onPageStarted:" + s);
            // The match is by substring, so the success page address with a query string added
            // still closes the screen.
            if (s.startsWith("http") && s.contains("https://article.strans-city.com/down/bindBankCardSucces.html")) {
                // Destroys the view before finishing, so the success page does not keep loading
                // while the activity closes.
                webView.destroy();
                XianCommonWebActivity.this.finish();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Log.d(tag, "shouldOverrideUrlLoading:" + s);
            if (s.startsWith("http") && s.contains("https://article.strans-city.com/down/bindBankCardSucces.html")) {
                // Stopping the load here covers redirects to the success page, while onPageStarted
                // handles direct loads.
                webView.stopLoading();
                XianCommonWebActivity.this.finish();
            }
            // Returns the base result, which is false for WebViewClient, so the WebView itself
            // still handles every other navigation.
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }
}
