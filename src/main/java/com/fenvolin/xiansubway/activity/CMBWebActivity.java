/*
 * Hosts a WebView screen that runs in one of three modes, chosen from intent extras written by the
 * static open* helpers. The modes are raw HTML, a plain URL, or an H5 payment. getDataFromIntent
 * copies the extras into fields, and initViews relies on those fields to pick the mode. In pay
 * mode no page is loaded; a PayRequest goes to the cmbpay PayClient, and the result returns
 * through onResponse, which sets the activity result and finishes. Intents arriving through
 * doAfterSetContentView, onNewIntent and onActivityResult are all forwarded to the client's
 * handleIntent with this activity as handler. While browsing, cmbmobilebank links are diverted to
 * the client by handleSpecialUrl.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cmbpay.PayClient;
import cmbpay.PayClientFactory;
import cmbpay.PayRequest;
import cmbpay.PayResponse;
import cmbpay.PayResultHandler;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.ToastUtil;

public class CMBWebActivity extends BaseActivity implements PayResultHandler {

    /**
     * Extra keys shared by the open* helpers and getDataFromIntent, so renaming one means changing
     * both sides.
     */
    private static final String HTML_DATA = "html_data";
    private static final String URL = "url";
    private static final String SIGN_OK_URL = "http://paytest.cmburl.cn:801/EUserPayOS/cmbmobilebank";
    /**
     * Compared with Uri.getScheme() in isCMBUri through TextUtils.equals, so the match is exact
     * and case-sensitive.
     */
    private static final String CMB_SCHEME = "cmbmobilebank";
    private static final String REQUEST_DATA = "request_data";
    private static final String H5_PAY_URL = "h5_pay_url";

    private Toolbar toolbar;
    private TextView tvTitle;
    private WebView mWebView;

    private String htmlData;
    private String url;
    private String payRequestData;
    private String payH5Url;

    private PayClient mCmbApi;
    /**
     * Set to true only in pay mode; onResponse ignores every response while it is false, so HTML
     * or URL mode never closes on a pay callback.
     */
    private boolean isPay;

    public static void openCMBWebWithHtml(Activity activity,String htmlData){
        Intent intent = new Intent(activity,CMBWebActivity.class);
        intent.putExtra(HTML_DATA,htmlData);
        activity.startActivity(intent);
    }
    public static void openCMBWebWithUrl(Activity activity,String url){
        Intent intent = new Intent(activity,CMBWebActivity.class);
        intent.putExtra(URL,url);
        activity.startActivity(intent);
    }

    /**
     * Uses startActivityForResult so the caller receives the RESULT_OK or RESULT_CANCELED set in
     * onResponse; the other two helpers use startActivity and get no result.
     */
    public static void openCMBH5Pay(Activity activity,String requestData,String h5PayUrl,int requestCode){
        Intent intent = new Intent(activity,CMBWebActivity.class);
        intent.putExtra(REQUEST_DATA,requestData);
        intent.putExtra(H5_PAY_URL,h5PayUrl);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        mCmbApi = PayClientFactory.create(this,"YOUR_CMB_APP_ID");
        // Runs on every creation, so the launching intent is handed to mCmbApi along with this
        // activity as its PayResultHandler.
        mCmbApi.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls see this newest intent rather
        // than the launching one.
        setIntent(intent);
        mCmbApi.handleIntent(intent,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mCmbApi.handleIntent(data,this);
    }

    @Override
    protected void getDataFromIntent(Intent intent) {
        // A missing extra comes back as null, which initViews treats the same as empty through
        // TextUtils.isEmpty.
        htmlData = intent.getStringExtra(HTML_DATA);
        url = intent.getStringExtra(URL);
        payRequestData = intent.getStringExtra(REQUEST_DATA);
        payH5Url = intent.getStringExtra(H5_PAY_URL);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        tvTitle = (TextView) findViewById(R.id.title);
        mWebView = (WebView) findViewById(R.id.webview);

        ((TextView)findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initToolBar();

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDatabaseEnabled(false);

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.d("OverrideUrl1 is "+request.getUrl().toString());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("OverrideUrl2 is "+url);
                // Returning true stops the WebView from loading the URL itself once
                // handleSpecialUrl has acted on it.
                if(handleSpecialUrl(url)){
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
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
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title overwrites whatever initToolBar or pay mode put in the toolbar.
                tvTitle.setText(title);
            }
        });


        // Pay mode wins only when both payH5Url and payRequestData are non-empty; otherwise HTML
        // is tried, then URL. For example, an intent carrying url and request_data but no
        // h5_pay_url loads the URL. With nothing usable, a toast is shown and the screen closes.
        if (isPayAction()) {
            //支付
            tvTitle.setText("一网通支付");
            isPay = true;
            PayRequest payRequest = new PayRequest();
            payRequest.url = payH5Url;
            payRequest.json = payRequestData;
            payRequest.method = "pay";
            try {
                // If this throws, the screen finishes without calling setResult, so the caller
                // gets the Activity default of RESULT_CANCELED.
                mCmbApi.pay(payRequest);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }else if(!TextUtils.isEmpty(htmlData)){
            isPay = false;
            mWebView.loadData(htmlData,"text/html; charset=UTF-8",null);
        }else if(!TextUtils.isEmpty(url)){
            isPay = false;
            mWebView.loadUrl(url);
        }else{
            ToastUtil.show("数据缺失");
            finish();
        }

    }

    /**
     * Returns true when the URL was consumed here. A cmbmobilebank scheme URL either opens the
     * alert (mCmbApi.isAppInstalled() false) or is passed on in a PayRequest and closes the screen, even if that call
     * throws. An http URL starting with the scheme name just closes the screen.
     */
    private boolean handleSpecialUrl(String url) {
        // Starts as handled; only the last branch, for ordinary URLs, lets the WebView load
        // normally.
        boolean handle = true;
        if(isCMBUri(url)){
            if(!mCmbApi.isAppInstalled()){
                showAlertDialog();
            }else{
                PayRequest payRequest = new PayRequest();
                payRequest.url = url;
                try {
                    mCmbApi.pay(payRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        }else if(url.startsWith("http://cmbmobilebank")){
            finish();
        }else{
            handle = false;
        }
        return handle;
    }

    private void showAlertDialog() {
        final Dialog dialog = new Dialog(this);
        // With cancel and outside-touch disabled, the right button is the only way out, and it
        // finishes the activity as well.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.old_dialog_common_alert, null);
        dialog.setContentView(view);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        View divider = view.findViewById(R.id.v_divider);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);

        tvContent.setText("未安装招商银行APP，请先安装招商银行APP再参与活动");
        tvRight.setText("确定");
        divider.setVisibility(View.GONE);
        tvLeft.setVisibility(View.GONE);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // WRAP_CONTENT sizing and a transparent window background leave the inflated layout's own
        // size and shape visible.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // Navigation clicks go to this activity's onClick, which behaves like the back key.
        toolbar.setNavigationOnClickListener(this);
        tvTitle.setText("一网通免密支付");
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the screen only when no earlier page
        // remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_cmb_web;
    }


    @Override
    public void onResponse(PayResponse resp) {
        LogUtil.d("招行回调为"+resp.message+resp.code);
        if(isPay){
            // Only resp.code == 0 yields RESULT_OK; any other value yields RESULT_CANCELED.
            boolean pSuc = resp.code == 0;
            setResult(pSuc?Activity.RESULT_OK:Activity.RESULT_CANCELED);
            finish();
        }
    }

    private boolean isPayAction() {
        return !TextUtils.isEmpty(payH5Url)
                && !TextUtils.isEmpty(payRequestData);
    }

    private boolean isCMBUri(String url){
        boolean result = false;
        // Null or empty input returns false, and so does a parse exception, because result keeps
        // its initial value.
        if(!TextUtils.isEmpty(url)){
            try{
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                result = TextUtils.equals(CMB_SCHEME,scheme);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy() so it is released while the activity
        // still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
