/*
 * Shows the user's payment channels fetched through the AccountCode SDK and lets the user open or
 * close password-free withholding for one by tapping it. initViews wires the views and adapter and
 * starts a background Rx request for a discount text, while onResume reloads the channel list,
 * waiting two seconds when the intent flags a return from WeChat. A tap stores the channel id in
 * mChannelId, which the open or close request and its callbacks then read, so the id is always set
 * before either request starts. SDK callbacks touch views only through runOnUiThread, and
 * onDestroy cancels Rx work and pending reloads.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.adapter.PayChannelAdapter;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.request.ActiveDescriptionGetReq;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.widget.ActionSheetDialog;
import com.fenvolin.xiansubway.wxapi.WxApiManager;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@Deprecated
public class PayChannelActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {
    private static final String TAG = PayChannelActivity.class.getSimpleName();
    /**
     * Passed to openWithhold as the address the withholding sign-up returns to.
     */
    private final String RETURN_URL = "xl://golden:8888/pay_agent";

    /**
     * Holds the discount request; its disposed state is also checked before showing the result, so
     * a response arriving after onDestroy is dropped.
     */
    private CompositeDisposable mCompositeDisposable;
    private AUProgressDialog mLoadingDialog;

    private String mUserId;
    /**
     * Null until the first tap; afterwards it keeps the last tapped channel, and closeWithhold,
     * openWithhold and their callbacks all read it.
     */
    private String mChannelId;

    /**
     * The same list instance the adapter is built with; it is refilled in place with clear and
     * addAll so the adapter keeps seeing the current rows.
     */
    private List<ChannelInfoBody> mData = new ArrayList<>();
    private ActionSheetDialog mActionSheetDialog;
    /**
     * Created during field initialisation on the activity's thread, so delayed reloads posted to
     * it run on the main thread.
     */
    private final Handler mHandler = new Handler();

    private RecyclerView mRvPayChannel;
    private LinearLayout mLlEmpty;
    private PayChannelAdapter mAdapter;
    private Toolbar mToolBar;
    private TextView mTitle;
    private TextView mTvDiscountDes;

    /**
     * Boolean extra; onNewIntent copies it onto the current intent so onResume reads the newest
     * value.
     */
    public static final String EXTRA_FROM_WECHAT = "from_wechat";

    @Override
    protected void initViews() {
        // Must exist before getPostPayDiscountDes adds its disposable to it.
        mCompositeDisposable = new CompositeDisposable();
        mLoadingDialog = new AUProgressDialog(this);
        initActionSheet();
        mTitle = (TextView) findViewById(R.id.title);
        mToolBar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar();
        mRvPayChannel = (RecyclerView) findViewById(R.id.rv_pay_chanel);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mTvDiscountDes = (TextView) findViewById(R.id.tv_discount_des);
        // Read once here; every channel request made by this activity uses this id.
        mUserId = UserSession.getUserId();
        mAdapter = new PayChannelAdapter(this, mData);
        mAdapter.setOnItemClickListener(this);
        mRvPayChannel.setLayoutManager(new LinearLayoutManager(this));
        mRvPayChannel.setAdapter(mAdapter);
        // The channel list is not loaded here; onResume, which follows, loads it.
        getPostPayDiscountDes();
    }

    /**
     * Runs the description request on an io thread and shows the text on the main thread; errors
     * are ignored, leaving the text view as laid out.
     */
    private void getPostPayDiscountDes() {
        Disposable disposable = Single.fromCallable(new Callable<CommonResult>() {
            @Override
            public CommonResult call() throws Exception {
                return requestDiscountDes();
            }

            public CommonResult requestDiscountDes() {
                ActiveDescriptionGetReq req = new ActiveDescriptionGetReq();
                req.channelType = Integer.parseInt("3");
                return ApiClient.getInstance().getActiveDescription(req);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        showDiscountDes(result);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void showDiscountDes(CommonResult result) {
                        // The text is shown only when the result is non-null, the container is not
                        // disposed and data is non-empty; otherwise the view keeps its layout
                        // visibility.
                        if (result != null && !mCompositeDisposable.isDisposed() && !TextUtils.isEmpty(result.data)) {
                            mTvDiscountDes.setText(result.data);
                            mTvDiscountDes.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // Registering the disposable lets onDestroy cancel a request still in flight.
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean fromWeChat = intent.getBooleanExtra(EXTRA_FROM_WECHAT, false);
        // getIntent keeps returning the launch intent, so the flag is copied onto it; a false on
        // the new intent also clears an earlier true.
        getIntent().putExtra(EXTRA_FROM_WECHAT, fromWeChat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is not reset here, so every later resume stays delayed until a new intent
        // overwrites it.
        if(getIntent().getBooleanExtra(EXTRA_FROM_WECHAT, false)) {
            //从微信界面返回时延迟两秒加载
            mHandler.postDelayed(() -> getChannelInfo(), 2000);

        } else {
            getChannelInfo();
        }

    }

    /**
     * mLoadingDialog is created in initViews; the null check covers calls made before that, such
     * as from onDestroy.
     */
    public void showLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Sheet shown for a channel that is already open: the close button dismisses it and then calls
     * closeWithhold with the tapped mChannelId, while cancel only dismisses.
     */
    private void initActionSheet() {
        mActionSheetDialog = new ActionSheetDialog(this, R.layout.action_sheet_pay_channel);
        mActionSheetDialog.getContentView().findViewById(R.id.tv_close_pay_agent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionSheetDialog.dismiss();
                closeWithhold();
            }
        });

        mActionSheetDialog.getContentView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionSheetDialog.dismiss();
            }
        });
    }

    private void initToolBar() {
        mToolBar.setNavigationIcon(R.mipmap.back_black);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass directly, skipping any onBackPressed override on this
                // activity.
                PayChannelActivity.super.onBackPressed();
            }
        });
        mTitle.setText("扣款渠道");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_pay_channel;
    }

    /**
     * Each call shows the loading dialog and each callback dismisses it; a failure toasts the
     * message and swaps in the empty layout, while success shows only supported channels.
     */
    private void getChannelInfo() {
        showLoading();
        AccountCode.getInstance(PayChannelActivity.this).getChannelInfo(mUserId, new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                LogUtil.e(TAG, "getChannelInfo(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.show(resultMsg);
                        showEmptyLayout(true);
                    }
                });
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                ChannelInfoVo vo = (ChannelInfoVo) data;
                // The new rows are collected on the listener's thread; mData is replaced and the
                // adapter is notified only inside runOnUiThread.
                List<ChannelInfoBody> list = new ArrayList<>();
                // A null or empty body gives an empty list, and success then still shows the list
                // view with no rows rather than the empty layout.
                if (vo.getBody() != null && !vo.getBody().isEmpty()) {
                    for (ChannelInfoBody body : vo.getBody()) {
                        if (asChannelSupported(body.getChannelId())) {
                            list.add(body);
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mData.clear();
                        mData.addAll(list);
                        dismissLoading();
                        showEmptyLayout(false);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Keeps only the ids "1" to "4"; TextUtils.equals returns false for null, so a null id or an
     * id such as "5" is dropped.
     */
    private boolean asChannelSupported(String channelId) {
        return TextUtils.equals(channelId, "1") ||
                TextUtils.equals(channelId, "2") ||
                TextUtils.equals(channelId, "3") ||
                TextUtils.equals(channelId, "4");
    }

    @Override
    public void onClick(int position, int viewType) {
        // The adapter position indexes mData directly, so the rows must stay in mData order.
        ChannelInfoBody body = mData.get(position);
        mChannelId = body.getChannelId();
        // Any other flag value, null included, takes the openWithhold path.
        if ("1".equals(body.getAgentFlg())) {
            //已开通
            mActionSheetDialog.show();
        } else {
            //未开通
            openWithhold();
        }
    }

    /**
     * 关闭免密支付
     */
    private void closeWithhold() {
        showLoading();
        // On success the list is reloaded so the row shows its new agent flag.
        AccountCode.getInstance(PayChannelActivity.this).closeWithhold(mUserId, mChannelId, new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                LogUtil.e(TAG, "closeWithhold(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.show(resultMsg);
                    }
                });
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                // Runs on the listener's thread before the UI work is posted.
                LoginStateManager.getInstance().setWithholding(true);
                AccountCodeUtils.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        getChannelInfo();
                        ToastUtil.show("关闭免密成功");
                    }
                });
            }
        });
    }

    /**
     * 开通免密支付
     */
    private void openWithhold() {
        showLoading();
        AccountCode.getInstance(PayChannelActivity.this).openWithhold(mUserId, RETURN_URL, mChannelId, "1", new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                LogUtil.e(TAG, "openWithhold(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                // AccountCodeUtils is cleared on failure as well as on success.
                AccountCodeUtils.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Both the channel and the code must match; every other failure only
                        // toasts the SDK message.
                        if (TextUtils.equals(mChannelId, "3") && TextUtils.equals(resultCode, "30522")){
                            //银联开通：返回码为30522需要填写银行卡信息后才能开通
                            LoginStateManager.getInstance().setWithholding(true);
                            BindBankCardActivity.startActivityByIntent(PayChannelActivity.this);
                        } else {
                            ToastUtil.show(resultMsg);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                LoginStateManager.getInstance().setWithholding(true);
                Log.d(TAG, "openWithhold(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                AccountCodeUtils.clear();
                runOnUiThread(() -> {
                    dismissLoading();
                    // data is cast to String for channels "1" and "2", channel "3" only reloads
                    // the list, and any other id such as "4" matches no case, so only the dialog
                    // is dismissed.
                    switch (mChannelId) {
                        case "1": {
                            //支付宝
                            String url = (String) data;
                            // ACTION_VIEW hands the returned URL to whichever installed app
                            // handles it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                        break;
                        case "2": {
                            //微信
                            //openwebview方式
                            OpenWebview.Req req = new OpenWebview.Req();
                            req.url = (String) data;
                            WxApiManager.getInstance().getApi().sendReq(req);
                            // Set after the request is sent, marking a pending WeChat flow in
                            // LoginStateManager.
                            LoginStateManager.getInstance().setWechatPending(true);
                        }
                        break;
                        case "3": {
                            //银联
                            getChannelInfo();
                        }
                        break;
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing first drops any late discount result, so showDiscountDes sees a disposed
        // container.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        // A null token removes every pending callback, so a delayed getChannelInfo cannot run
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        dismissLoading();
        super.onDestroy();
    }

    /**
     * true hides the list and shows the empty layout; false does the reverse.
     */
    private void showEmptyLayout(boolean isShowEmptyLayout) {
        mRvPayChannel.setVisibility(isShowEmptyLayout ? View.GONE : View.VISIBLE);
        mLlEmpty.setVisibility(isShowEmptyLayout ? View.VISIBLE : View.GONE);
    }
}
