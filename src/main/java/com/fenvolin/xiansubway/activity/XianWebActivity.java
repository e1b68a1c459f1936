/*
 * Shows a web page inside an MPNebula H5 view, taking its URL and title either from a serialized
 * ProgramDto or, when that is absent, from plain intent extras. initViews logs an open event,
 * builds the toolbar and then either creates the web view at once or, when the URL carries a
 * templateId, requires a login and fetches activity parameters on an io thread, appends them to
 * the URL and only then creates the view. The resulting mWebView is shared by onBackPressed and
 * showCloseIfNeeded to decide between going back in web history and leaving the screen. The
 * EventBus registration in onCreate is paired with the unregister in onDestroy, where pending
 * requests in mCompositeDisposable are also cleared.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.model.ParamsQueryDto;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.plugins.MyH5Plugin;
import com.fenvolin.xiansubway.request.ApiV2AppUserGetactivtiyparamsPostReq;
import com.fenvolin.xiansubway.util.BitmapAsyncTask;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.ParamEncoder;
import com.fenvolin.xiansubway.util.StatisticsUtil;
import com.fenvolin.xiansubway.util.StringUtil;
import com.fenvolin.xiansubway.util.StringUtils;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.views.dialog.ShareDialog;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.uc.webview.export.WebView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe:内置webview
 */

public class XianWebActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_SHARE = "show_share";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_PROGRAM_INFO = "program_info";
    private static final String TAG = XianWebActivity.class.getSimpleName();
    private WebView mWebView;
    private String mUrl;
    private boolean mShowShare;
    private String mTitle;
    private TextView mTvTitle;
    private ShareDialog mShareDialog;
    private ProgramDto mProgramDto;
    private CompositeDisposable mCompositeDisposable;
    private String mFrom;
    private TextView mTvClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        mCompositeDisposable = new CompositeDisposable();

        // A ProgramDto in the intent takes precedence: when present, the title and url extras are
        // not read at all.
        mProgramDto = (ProgramDto) getIntent().getSerializableExtra(EXTRA_PROGRAM_INFO);

        String eventcode = null;
        if (mProgramDto != null) {
            mUrl = mProgramDto.targetUrl;
            // In both branches eventcode holds the target URL, so the KEY_TITLE analytics value
            // below carries the URL rather than the title.
            eventcode = mProgramDto.targetUrl;
            mTitle = mProgramDto.title;
            // Only a program with shareFlag equal to 1 turns sharing on; pages opened from plain
            // extras keep mShowShare false and get no share menu.
            mShowShare = mProgramDto.shareFlag == 1;
        } else {
            mTitle = getIntent().getStringExtra(EXTRA_TITLE);
            mUrl = getIntent().getStringExtra(EXTRA_URL);
            eventcode = getIntent().getStringExtra(EXTRA_URL);
        }
        mFrom = getIntent().getStringExtra(EXTRA_FROM);
        Map<String, String> map = new HashMap<>();
        map.put("KEY_TITLE", eventcode);
        map.put("KEY_URL", mUrl);
        MobclickAgent.onEvent(this, "OTHER_H5_OPEN", map);
        // Launches marked as coming from a push get a second analytics event with the same map.
        if (TextUtils.equals("value_start_from_push", mFrom)) {
            MobclickAgent.onEvent(this, "MPAAS_PUSH", map);
        }
        mTvClose = (TextView) findViewById(R.id.close_web_page);
        // Calls the superclass back handling directly, so the close label leaves the screen even
        // when the web view still has history that onBackPressed would walk back through.
        mTvClose.setOnClickListener(v -> XianWebActivity.super.onBackPressed());

        initToolBar();
        String activtiyId = getTemplateId(mUrl);

        // A non-empty templateId means the page needs server parameters, which need a logged-in
        // session; without one the login screen is opened and this screen closes without loading
        // anything.
        if (!TextUtils.isEmpty(activtiyId)) {
            if (!UserSession.isLogin()) {
                LoginNavigator.startLogin(this, false);
                finish();
            } else {
                // Adding the subscription to mCompositeDisposable lets onDestroy dispose it, so a
                // response arriving after the screen is gone does not reach the observer.
                mCompositeDisposable.add(
                getActivityParams(activtiyId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(getObserver()));
            }
        } else {
            initEmbeddedWebView();
        }
    }

    /**
     * Shows the close label only while a live web view can go back, the same test as the first
     * branch of onBackPressed, and hides it otherwise, including before any web view exists.
     */
    public void showCloseIfNeeded() {
        if (mWebView != null && !mWebView.isDestroied() && mWebView.canGoBack()) {
            mTvClose.setVisibility(View.VISIBLE);
        } else {
            mTvClose.setVisibility(View.GONE);
        }
    }

    /**
     * 注册H5页面层面事件监听插件
     */
    public static void registerH5Plugin() { 
        // Page events that the registered MyH5Plugin listens for.
        String[] events = {
                "h5PageShouldLoadUrl",
                "h5PageFinished",
        };
        // Registers the plugin class by name with page scope; initEmbeddedWebView calls this right
        // before asking MPNebula for the view.
        MPNebula.registerH5Plugin(MyH5Plugin.class.getName(), "com-fenvolin-xiansubway", "page", events);
    }
    
    private String completeUrl(String oldUrl, String params) {
        if (TextUtils.isEmpty(oldUrl)) {
            return "";
        }
        
        return oldUrl.contains("?") ? oldUrl + "&" + params : oldUrl + "?" + params;
    }

    /**
     * The callable runs only when subscribed, on the io scheduler chosen in initViews, so the
     * blocking ApiClient call stays off the main thread; it reads the current session's account
     * id, token and encoded login name at that moment.
     */
    private Single<CommonResult> getActivityParams(String activityId) {
        return Single.fromCallable(
                () -> {
                    ParamsQueryDto queryDto = new ParamsQueryDto();
                    queryDto.appId = "xianmetro";
                    queryDto.clientType = 1;
                    queryDto.deviceId = "";
                    queryDto.loginAccountId = UserSession.getAccountId();
                    queryDto.loginToken = UserSession.getLoginToken();
                    queryDto.loginName = StringUtil.encode(UserSession.getLoginName());
                    queryDto.templateId = activityId;
                    ApiV2AppUserGetactivtiyparamsPostReq request = new ApiV2AppUserGetactivtiyparamsPostReq();
                    request._requestBody = queryDto;

                    return ApiClient.getInstance().getActivityParams(request);
                });
    }

    private DisposableSingleObserver<CommonResult> getObserver() {
        return new DisposableSingleObserver<CommonResult>() {
            @Override
            public void onSuccess(CommonResult value) {
                applyActivityParams(value);
            }

            private void applyActivityParams(CommonResult result) {
                // When the response has no data, or onError fires, no web view is created at all.
                if (result.data != null) {
                    // The data object is turned into a map and then into a query string, which
                    // completeUrl appends to the original URL before the page is loaded.
                    String params = ParamEncoder.toQuery(ParamEncoder.toMap(result.data));
                    mUrl = completeUrl(mUrl, params);
                    initEmbeddedWebView();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.log(TAG, "getActivityParams err");
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns the superclass result whether or not the share item was inflated.
        if (mShowShare) {
            getMenuInflater().inflate(R.menu.menu_web_view, menu);
            MenuItem menuItem = menu.findItem(R.id.item_share);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.item_share:
                // The dialog is created once and reused; the click listener is set again on every
                // show, and each click builds a share task from the clicked view's id, the current
                // mUrl (including any appended parameters) and the program's title and
                // description, fetching the icon from iconUrl.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this);
                    mShareDialog.setOnShareClickListener(view -> {
                        BitmapAsyncTask bitmapAsyncTask = new BitmapAsyncTask(view.getId(),
                                mUrl, mProgramDto.title, mProgramDto.programDescription);
                        bitmapAsyncTask.execute(mProgramDto.iconUrl);
                        mShareDialog.dismiss();
                    });
                    mShareDialog.show();
                } else {
                    mShareDialog.setOnShareClickListener(view -> {
                        BitmapAsyncTask bitmapAsyncTask = new BitmapAsyncTask(view.getId(),
                                mUrl, mProgramDto.title, mProgramDto.programDescription);
                        bitmapAsyncTask.execute(mProgramDto.iconUrl);
                        mShareDialog.dismiss();
                    });
                    mShareDialog.show();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        mTvTitle = (TextView) findViewById(R.id.title);
        mTvTitle.setText(mTitle);
        setSupportActionBar(toolbar);
        // The default action bar title is hidden because mTvTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initEmbeddedWebView() {
        // An invalid URL only shows a toast, leaving mWebView null, so back presses fall through
        // to the non-web branches.
        if (!StringUtils.isValidUrl(mUrl)) {
            ToastUtil.show("无法访问页面哦~");
        } else {
            // The visit is recorded under the program's id when a ProgramDto was given, otherwise
            // under the URL itself.
            StatisticsUtil.recordPageVisit(mUrl, mProgramDto != null ? String.valueOf(mProgramDto.programInfoId) : mUrl, mTitle);

            Bundle h5Bundle = new Bundle();
            h5Bundle.putString("url", mUrl);
            h5Bundle.putBoolean("sl", true);
            H5Bundle h5Params = new H5Bundle();
            h5Params.setParams(h5Bundle);
            FrameLayout webContainer = findViewById(R.id.fl_web_container);
            registerH5Plugin();
            View h5v = MPNebula.getH5View(this, h5Bundle);
            // Only a view that is a WebView is kept for back handling; any other view is still
            // added to the container but leaves mWebView null.
            if (h5v instanceof WebView) {
                mWebView = (WebView) h5v;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            webContainer.addView(h5v, params);
        }
    }

    /**
     * Pulls the value of templateId out of the URL, or returns "" when the text "templateId" does
     * not occur.
     */
    private String getTemplateId(String url) {
        url = url + "&";
        String activityId = "";
        if (url.contains("templateId")) {
            int startIndex = url.indexOf("templateId=");
            int endIndex = url.indexOf("&", startIndex);
            // 11为"templateId="的长度
            activityId = url.substring(startIndex + 11, endIndex);
        }
        return activityId;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_xian_web;
    }

    @Override
    protected void onDestroy() {
        // Disposes any parameter request still in flight before the activity is torn down.
        mCompositeDisposable.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTitle(EventMessage eventMessage) {
        // Replaces the title only for the "update_h5_title" action and only when no title came
        // from the intent or program, so a given title is never overwritten.
        if (eventMessage.getAction().equals("update_h5_title")
                && TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(eventMessage.getData().toString());
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back first walks the web history; a destroyed web view or no special origin leaves the
        // screen, while an origin of "notify" opens HomeActivity without calling the superclass,
        // so this screen is not finished here.
        if (mWebView != null && !mWebView.isDestroied() && mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (mWebView != null && mWebView.isDestroied()) {
            super.onBackPressed();
        } else if ("notify".equals(mFrom)) {
            // 先进入首页
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            super.onBackPressed();
        }
    }
}
