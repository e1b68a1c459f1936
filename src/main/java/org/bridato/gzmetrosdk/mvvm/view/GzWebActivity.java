/*
 * Shows one web page in a WebView, opened either by launch or by launchForResult, which also shows
 * a confirm button that returns RESULT_OK. The intent supplies the title, the url and the button
 * flag. A non-empty title fixes the toolbar text, while an empty one lets the toolbar follow the
 * current history item's title. Web links load in place and other schemes go to an external app.
 * Both the back key and the toolbar back button step back through page history before closing.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import metro.sdk.core.mvvm.viewmodel.BaseViewModel;
import metro.sdk.core.util.Logger;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.app.AppConstants;

/**
 * 单纯用于展示那种 H5页面
 */
public class GzWebActivity extends BaseActivity<BaseViewModel> {
    public WebView webView;
    /**
     * An empty title makes the toolbar follow the page; see onReceivedTitle.
     */
    public String title = "";
    public String url;
    public boolean showEnsureButton = false;

    @Override
    public Class<BaseViewModel> provideViewModel() {
        return null;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.gz_activity_web;
    }

    @Override
    public Object providerTitle() {
        return "";
    }



    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        super.initView();
        TextView errorButton;
        Intent intent = getIntent();
        if (null != intent) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            // Only launchForResult sets this extra; launch leaves it false.
            showEnsureButton = intent.getBooleanExtra("show_ensure_btn", false);
            if (!title.isEmpty()) {
                setCusToolbarTitle(title);
            }
        }
        webView = findViewById(R.id.wb_content);
        if (showEnsureButton) {
            errorButton = findViewById(R.id.btn_open_pro);
            if (AppConstants.isCDCity) {
                errorButton.setBackgroundResource(R.drawable.zyh_solid_2087ff_22dp);
            }
            errorButton.setVisibility(View.VISIBLE);
            errorButton.setOnClickListener(this::onOkClick);
        }
        findViewById(R.id.view_bar_back_holder).setOnClickListener(this::onBackClick);

        // JavaScript and DOM storage are on for loaded pages and file access is off. Zoom works by
        // gesture, with the on-screen controls hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//让WebView支持<meta>标签中的属性。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);//支持缩放放大
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https URLs stay in this WebView.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                else {
                    try {
                        // Other schemes go to an ACTION_VIEW intent limited to browsable handlers,
                        // with component and selector cleared so the URL alone picks the target.
                        // If no app can handle it, the exception is logged and the current page
                        // stays.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.log(3,"未安装相应app，" + url + e.getMessage());
                    }
                }
                // Returning true for every URL means the WebView never follows a link by itself;
                // the http branch loads it explicitly.
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                // A non-empty title from the intent wins. Otherwise each received title triggers a
                // read of the current history item rather than use of the receivedTitle argument.
                if (getPageTitle(GzWebActivity.this).isEmpty()) {
                    syncTitle(GzWebActivity.this);
                }
            }
        });

        if (null != url) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("");
        }
    }

    public static String getPageTitle(GzWebActivity activity) {
        return activity.title;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, the back key steps back in the page instead of reaching the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBackAndSync();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBackClick(View v) {
        if (webView.canGoBack()) {
            goBackAndSync();
        } else {
            finish();
        }
    }

    /**
     * Sets show_ensure_btn, so the page shows the confirm button; tapping it returns RESULT_OK to
     * the caller along with the given request code.
     */
    public static void launchForResult(Activity activity, String title, String url, int code) {
        Intent intent = new Intent(activity, GzWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("show_ensure_btn", true);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Opens without the confirm button and without waiting for a result.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, GzWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void onOkClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

    public final void updateTitleFromHistory() {
        // Reads the title from a copy of the back-forward list. If there is no current item, the
        // toolbar keeps its title.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        WebHistoryItem webHistoryItem = webBackForwardList.getCurrentItem();
        if (null != webHistoryItem) {
            setCusToolbarTitle(webHistoryItem.getTitle());
        }
    }

    /**
     * Used by both the back key and the toolbar back button, so the title follows the page after
     * each step back.
     */
    public final void goBackAndSync() {
        webView.goBack();
        updateTitleFromHistory();
    }

    public static void syncTitle(GzWebActivity activity) {
        activity.updateTitleFromHistory();
    }
}
