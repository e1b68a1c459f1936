/*
 * Hosts a bank-store H5 page in an mPaaS Nebula view, loaded from the URL in the KEY_STORE_URL
 * extra. Before the view is created, XianBankStorePlugin is registered for four action names so
 * the page can call native code. An EventBus subscription, registered in initViews and removed in
 * onDestroy, finishes the screen on a "close_shop" message. Back and the return icon step back
 * through web history when they can, else leave; the close icon always finishes. Payment results
 * arrive in onActivityResult and are handed to the plugin.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.plugins.XianBankStorePlugin;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.uc.webview.export.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XianBankStoreWebActivity extends BaseActivity {
    /**
     * Public, so code that starts the payment screen can use the same value that onActivityResult
     * checks for.
     */
    public static final int XIAN_PAY_REQUEST_CODE = 1001;
    public static final String KEY_STORE_URL = "KEY_STORE_URL";
    private WebView mH5Page;

    private String mTitle;

    private TextView mTvTitle;


    private ImageView mIvClose,mIvReturn;

    public static void startActivityWithUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, XianBankStoreWebActivity.class);
        intent.putExtra(KEY_STORE_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        mTvTitle = findViewById(R.id.tv_title);
        mIvClose = findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvReturn = findViewById(R.id.iv_return);

        mIvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Log.d("XianBank", getIntent().getStringExtra(KEY_STORE_URL));
        Bundle param = new Bundle();
        param.putString("url", getIntent().getStringExtra(KEY_STORE_URL)); // 设置打开的H5地址
        param.putBoolean("sl", true);
        String[] methods = new String[]{"XABankSDKPay", "h5PageClose", "h5PageFinished","closeShop"};
        // Registered before getH5View, so the new page can already call the actions listed in
        // methods under the "page" scope.
        MPNebula.registerH5Plugin(XianBankStorePlugin.class.getName(), "com-fenvolin-xiansubway", "page", methods);
        View h5Page = MPNebula.getH5View(this, param);    //param为Bundle对象
        // The view is kept only if it is a UC WebView. Otherwise mH5Page stays null and back
        // simply leaves, though the view is still added to the layout.
        if (h5Page instanceof WebView)
            mH5Page = (WebView) h5Page;
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout) findViewById(R.id.fl_trip)).addView(h5Page, lp1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_xian_bank_store;
    }

    private void onReturnPressed() {
        // Goes back in history only while the web view is alive and has somewhere to go back to.
        if (mH5Page != null && !mH5Page.isDestroied() && mH5Page.canGoBack()) {
            mH5Page.goBack();
        } else {
            // Calling super.onBackPressed skips this class's own override, so control does not
            // loop back into onReturnPressed.
            super.onBackPressed();
        }
    }

    public void showReturnIfNeed() {

    }

    public void updateTitle() {

    }

    private boolean canGoBack() {
        return false;
    }

    //监听关闭商城事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeShop(EventMessage message) {
        // Any action other than "close_shop" is ignored.
        if (message.getAction().equals("close_shop")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onReturnPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case XIAN_PAY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK result is forwarded, with the "URL" extra passed to
                    // handlePayResult.
                    String content = data.getStringExtra("URL");
                    XianBankStorePlugin.handlePayResult(content);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
