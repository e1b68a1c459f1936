/*
 * Hosts a WebView that loads either a program's link or a raw URL passed in the intent, with
 * optional sharing to WeChat. doAfterSetContentView reads the extras and finishes early on a
 * missing or non-http URL. initViews configures the WebView, its URL routing and the share menu,
 * and then appends query parameters to linkUrl. onCreate either loads linkUrl directly or first
 * fetches activity parameters when the URL carries a templateId, and onPostTaskExecute loads the
 * resulting URL. Page-finish callbacks inject user data for same-host pages and keep the close
 * button in sync with the back history.
 */
package com.fenvolin.xiansubway.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.PermissionManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.wechat.WeChatSender;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.request.ApiV2AppUserGetactivtiyparamsPostReq;
import com.fenvolin.xiansubway.util.BitmapAsyncTask;
import com.fenvolin.xiansubway.util.BitmapUtils;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.ParamEncoder;
import com.fenvolin.xiansubway.util.StatisticsUtil;
import com.fenvolin.xiansubway.util.StringUtils;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.views.dialog.ShareDialog;
import com.fenvolin.xiansubway.views.web.ProgressWebView;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class NewsWebActivity extends BaseActivity implements ProgressWebView.OnStateChangeListener {

    public static final String Extra_Title = "extra_title";
    public static final String Extra_Url = "extra_url";
    public static final String Extra_From = "extra_from";
    public static final String Extra_Args = "extra_args";
    public static final String Extra_Signed_Url = "extra_signed_url";
    public static final String Extra_Program_Type = "extra_program_type";
    private static final String TAG = NewsWebActivity.class.getSimpleName();
    public static final String Extra_Show_Share = "showShareBtn";
    public static final String Extra_Share_Image_Url = "extra_share_image_url";
    public static final String Extra_Share_Title = "extra_share_title";
    public static final String Extra_Share_Description = "extra_share_description";
    private ProgressWebView progressWebView;
    private TextView title;
    private Toolbar toolBar;
    private TextView closeWebPage;
    /**
     * These coupon fields are read from extras only when the URL is valid; they are used when the
     * activity was launched from MyCouponPackActivity.
     */
    private int checkStatus;
    private int programType;
    /**
     * Starts as the program's targetUrl or the Extra_Url extra, and is then extended with query
     * parameters in initViews. It also serves as the reference host in the URL routing below.
     */
    private String linkUrl;
    private String itemTitle;
    private String signedUrl;
    private String orderNo;
    private String prizeId;
    private String prizeName;
    private String lotteryCode;
    private String from;
    private AlertDialog mCallNotifyDialog;
    private ShareDialog shareDialog;
    /**
     * Copied from the program's shareFlag; the share menu is added only when it equals 1.
     */
    private int mShowShareBtn;
    private String shareDes;
    private String shareTitle;
    private String shareImageUrl;
    private ProgramDto programDtoInfo;

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        Intent intent = getIntent();
        programDtoInfo = (ProgramDto)intent.getSerializableExtra(Extra_Args);

        // A ProgramDto in Extra_Args takes priority and also supplies the share fields and
        // signedUrl; otherwise only the URL and title come from plain string extras.
        if (programDtoInfo!=null){
            linkUrl = programDtoInfo.targetUrl;
            itemTitle = programDtoInfo.title;
            shareImageUrl = programDtoInfo.iconUrl;
            signedUrl = programDtoInfo.signedUrl;
            shareTitle = programDtoInfo.title;
            shareDes = programDtoInfo.programDescription;
            mShowShareBtn = programDtoInfo.shareFlag;
            StatisticsUtil.trackArticleView(linkUrl,String.valueOf(programDtoInfo.programInfoId),programDtoInfo.title);
        }else{
            linkUrl = intent.getStringExtra(Extra_Url);
            itemTitle = intent.getStringExtra(Extra_Title);
        }

        // Matching only the "http" prefix accepts both http and https URLs.
        if (StringUtils.isEmpty(linkUrl)||!linkUrl.startsWith("http")) {
            finish();
        }else{
            prizeId = intent.getStringExtra("extra_prize_id");
            prizeName = intent.getStringExtra("extra_prize_name");
            lotteryCode = intent.getStringExtra("extra_lottery_code");
            orderNo = intent.getStringExtra("extra_order_no");
            checkStatus = intent.getIntExtra("extra_check_status", 0);
            programType = intent.getIntExtra(Extra_Program_Type, -1);
            from = intent.getStringExtra(Extra_From);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        title = (TextView) findViewById(R.id.title);
        initToolbar();
        closeWebPage = (TextView) findViewById(R.id.close_web_page);
        progressWebView = (ProgressWebView) findViewById(R.id.progressWebview);
        toolBar.setNavigationIcon(R.mipmap.back_black);
        toolBar.setNavigationOnClickListener(this);
        title.setText(itemTitle);
        closeWebPage.setOnClickListener(this);
        final WebSettings settings = progressWebView.getSettings();
        // JavaScript stays enabled because onPageFinished calls a page function and JSEvent is
        // exposed to scripts.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);//支持js

        settings.setSupportZoom(true);//支持缩放

        settings.setBuiltInZoomControls(true);//设置内置缩放控件
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小



        settings.setAppCacheEnabled(true);//可以让H5有缓存机制
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//提高webview兼容
        }
        // The callback that follows uses linkUrl only for its host and scheme, so the query
        // parameters added later do not change the comparison.
        progressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Uri pageUri = Uri.parse(url);
                Uri homeUri = Uri.parse(linkUrl);
                // User phone and name are pushed into the page only when its host equals linkUrl's
                // host and its scheme is https or the same as linkUrl's.
                if (TextUtils.equals(pageUri.getHost(), homeUri.getHost()) && ("https".equals(pageUri.getScheme()) || TextUtils.equals(pageUri.getScheme(), homeUri.getScheme()))) {
                    view.loadUrl(String.format("javascript:getPhone(\"%s\",\"%s\")",   UserSession.getPhone(),UserSession.getUserName()));
                }

                // Runs after every page load so that the close button reflects whether there is
                // history to go back to.
                onStateChange();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // WeChat pay links are handed to an external app. Returning true keeps the WebView
                // from trying to load the scheme itself, even when no app handles it.
                if(url.startsWith("weixin://wap/pay?")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no activity for " + url);
                    }
                    return true;
                }else if(url.startsWith("tel:")){

                    String phoneNum = "";
                    String[] split = url.split("//");
                    if(split.length>=2){
                        phoneNum = split[1];
                    }
                    // Dismisses any earlier dialog so that repeated tel: taps do not stack
                    // dialogs.
                    if(mCallNotifyDialog != null){
                        mCallNotifyDialog.dismiss();
                    }
                    mCallNotifyDialog = new AlertDialog.Builder(NewsWebActivity.this)
                            .setTitle("拨打电话?")
                            .setMessage(phoneNum)
                            .setPositiveButton("确定", (dialog, which) -> {

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            })
                            .setNegativeButton("取消",null)
                            .create();
                    mCallNotifyDialog.show();
                    return true;
                }else if(url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(linkUrl).getHost())){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no activity for " + url);
                    }
                    return true;
                }else{
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        // For coupon launches the parameters are appended with a literal "?"; otherwise a
        // logged-in user's uid is added through wrapUrl, and signedUrl is preferred over linkUrl
        // when it is present.
        if (MyCouponPackActivity.class.getSimpleName().equals(from)) {
            linkUrl += "?id=" + prizeId + "&lotteryCode=" + lotteryCode + "&orderNo=" + orderNo + "&checkStatus=" + checkStatus;
        } else if (UserSession.isLoggedIn()) {
            linkUrl = wrapUrl(StringUtils.isEmpty(signedUrl)?linkUrl:signedUrl, "uid=" + UserSession.getUid());
        }

        LogUtil.debug("webview","linkUrl"+linkUrl);
        progressWebView.setOnStateChangeListener(this);
        progressWebView.addJavascriptInterface(new JSEvent(), "JSEvent");
    }

    private String wrapUrl(String url, String param) {
        if (TextUtils.isEmpty(url)) return "";
        final String separator = url.contains("?")?"&":"?";
        return url + separator + param;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on linkUrl and progressWebView having been set by the time super.onCreate
        // returns. With a templateId the page load waits for the getactivtiyparams response in
        // onPostTaskExecute.
        String activityId = getTemplatedId(linkUrl);
        if (!TextUtils.isEmpty(activityId) ){
            //加载微互动参数
            ApiV2AppUserGetactivtiyparamsPostReq request = RequestFactory.createActivityParamsRequest("YOUR_APP_ID",1,"",UserSession.getUid(), UserSession.getAccessToken(),UserSession.getOpenId(),activityId);
            HttpTaskManager.getInstance().setTaskName("getactivtiyparams").setListener(this).execute(request);
        }else {
            progressWebView.loadUrl(linkUrl);
        }
    }
    public String getTemplatedId(String url) {
        String tempUrl = url + "&";
        String tempString = "";
        String activityId = "";
        if(tempUrl.contains("templateId")){
            tempString = "templateId=";
            int i = tempUrl.indexOf(tempString);
            int j = tempUrl.indexOf("&",i);
            activityId = tempUrl.substring(i+tempString.length(),j);
        }
        return activityId;
    }

    @Override
    public void onPreTaskExecute() {

    }

    @Override
    public void onPostTaskExecute(Object bundle, String taskName) {
        super.onPostTaskExecute(bundle, taskName);
        switch (taskName){
            case "getactivtiyparams":
                if(bundle instanceof CommonResult){
                    CommonResult msgResult = (CommonResult) bundle;
                    // On a matching code, the returned data is encoded twice and appended to
                    // linkUrl as a raw query segment. Any other code or result type falls back to
                    // loading plain linkUrl, so the page always loads.
                    if(TextUtils.equals(msgResult.msg.code,"20000")){
                        Log.e("ActivityParams",msgResult.data);
                        String encode = ParamEncoder.encode(ParamEncoder.encode(msgResult.data));
                        String newlinkUrl = wrapUrl(linkUrl, encode);
                        progressWebView.loadUrl(newlinkUrl);
                    }else{
                        progressWebView.loadUrl(linkUrl);
                    }

                }else{
                    progressWebView.loadUrl(linkUrl);
                }

                break;
            default:
                break;
        }
    }

    private void initToolbar() {
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        // mShowShareBtn is set only in doAfterSetContentView, so that step must run before this
        // one for the menu to appear.
        if(mShowShareBtn == 1){
            toolBar.inflateMenu(R.menu.menu_web_view);
            toolBar.getMenu().getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {

                    }
                    // Any menu item opens the share dialog. The clicked share view is passed along
                    // so that its id later selects the friend or timeline target.
                    shareDialog = new ShareDialog(NewsWebActivity.this);
                    shareDialog.setOnShareClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareImageTask loadImgTaskShare = new ShareImageTask(v);
                            loadImgTaskShare.execute(shareImageUrl);
                        }
                    }).show();
                    return false;
                }
            });
        }
    }
    private void shareMsg(int id,String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // With no downloaded bitmap, the launcher icon is used as the thumbnail so that the
        // message still has an image.
        if (thumb == null) {
            msg.thumbData = BitmapUtils.thumbFromResource(R.mipmap.ic_launcher);
        } else {
            msg.thumbData = BitmapUtils.thumbFromBitmap(thumb);
        }
        // An id outside the two share views builds the message but sends nothing.
        switch (id) {
            case R.id.ll_share_wechat_friend:
                WeChatSender.sendToFriend(msg);
                break;
            case R.id.ll_share_wechat_timeline:
                WeChatSender.sendToTimeline(msg);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionManager.getInstance().onActivityResult(requestCode,resultCode,data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For request code 3, a grant with at least one result is handed to PermissionManager;
            // an empty result array also finishes the activity.
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PermissionManager.getInstance().handlePermissionGranted(this);
                } else {
                    // Permission was denied or request was cancelled
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void showClose() {
        closeWebPage.setVisibility(View.VISIBLE);
    }

    private void dismissClose() {
        closeWebPage.setVisibility(View.GONE);
    }

    private boolean canWebViewGoBack() {
        return progressWebView.canGoBack();
    }

    /**
     * The close button is shown only when the WebView can go back, because with no history the
     * back arrow already closes the activity.
     */
    public void syncState() {
        if (canWebViewGoBack()) {
            showClose();
        } else {
            dismissClose();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_news_web;
    }

    private void finishSelf() {
        // When launched from AdActivity, closing goes on to LoginNavigator with a fade instead of
        // just returning to the previous screen.
        if (AdActivity.class.getSimpleName().equals(from)) {
            LoginNavigator.navigate(this, false);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // The close button always leaves, while other clicks, such as the navigation icon, step
        // back through web history first.
        switch (v.getId()) {
            case R.id.close_web_page:
                finishSelf();
                break;
            default:

                if (progressWebView.canGoBack()) {
                    progressWebView.goBack();
                } else {
                    finishSelf();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        if (progressWebView.canGoBack()) {
            progressWebView.goBack();
        } else {
            finishSelf();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view and blanks it, then drops its clients before destroy. Nulling the
        // field makes a repeated call skip this block.
        if (progressWebView != null) {
            progressWebView.clearHistory();
            ((ViewGroup) progressWebView.getParent()).removeView(progressWebView);
            progressWebView.loadUrl("about:blank");
            progressWebView.stopLoading();
            progressWebView.setWebChromeClient(null);
            progressWebView.setWebViewClient(null);
            progressWebView.destroy();
            progressWebView = null;
        }
        if(shareDialog != null){
            shareDialog.dismiss();
        }
    }

    /**
     * Registered under the name "JSEvent", so page scripts call these methods on that object.
     */
    public class JSEvent {
        @JavascriptInterface
        public void showToast(String text) {
            ToastUtil.show(text);
        }

        @JavascriptInterface
        public String getMicroInteractParams(){
            // Values are joined as-is with a trailing "&" and are not URL-encoded.
            String params = "nickname=" + UserSession.getNickname() + "&" +
                    "openid=" + UserSession.getOpenId() + "&" +
                    "headurl=" + UserSession.getHeadUrl() + "&";
            return  params;
        }
    }

    private class ShareImageTask extends BitmapAsyncTask {
        private final View view;

        @Override
        protected void onPostExecute(Object o) {
            // Casts the task's untyped result to a Bitmap, which may be null when loading fails
            // and then leads to the fallback icon in shareMsg.
            onBitmapLoaded((Bitmap) o);
        }

        public ShareImageTask(View view) {
            this.view = view;
        }

        @Override
        protected void onBitmapLoaded(Bitmap bitmap) {
            super.onBitmapLoaded(bitmap);
            // Shares linkUrl as it stands after initViews, so it includes the uid or coupon
            // parameters appended there.
            shareMsg(view.getId(), linkUrl, shareTitle, shareDes, bitmap);
        }
    }

    public void onStateChange() {
        syncState();
    }
}
