/*
 * Lets the signed-in user view and manage the payment channels that are charged automatically for
 * rides: list them, open or close password-free payment per channel, and pick the order in which
 * channels are charged. The channel list comes from AccountCode.getChannelInfo and is filtered and
 * handed to PayChannelSettingAdapter, whose callbacks open the two action-sheet dialogs built
 * lazily here. Before either dialog is shown, checkOrderStatus refreshes the shared
 * orderStatusResDto field, and every open, close or reorder action runs only when that field
 * reports selfOrderStatus true; otherwise a message dialog is shown instead. Each successful
 * change clears the AccountCodeUtils cache and, for most paths, reloads the channel list so the
 * screen reflects the server state.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.bumptech.glide.Glide;
import com.fenvolin.xiansubway.AsyncTaskRunner;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.adapter.PayChannelSettingAdapter;
import com.fenvolin.xiansubway.helper.PayChannelActionListener;
import com.fenvolin.xiansubway.model.OrderStatusResDto;
import com.fenvolin.xiansubway.model.OrderStatusResDtoResult;
import com.fenvolin.xiansubway.model.UserLoginDto;
import com.fenvolin.xiansubway.model.UserTokenRspDto;
import com.fenvolin.xiansubway.request.ApiV2AppOrderStatusPostReq;
import com.fenvolin.xiansubway.request.MarketingCommonBindAlipayuseridPostReq;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.StringUtil;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.widget.ActionSheetDialog;
import com.fenvolin.xiansubway.widget.MessageDialog;
import com.fenvolin.xiansubway.wxapi.WxApiManager;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PayChannelSettingActivity extends BaseActivity {

    private final String TAG = PayChannelSettingActivity.class.getSimpleName();
    /**
     * Passed to startActivityForResult for the card-bag screen; onActivityResult only delegates to
     * super and does not branch on it.
     */
    private static final int REQUEST_CODE_CARD_BAG = 0x01;
    /**
     * Boolean extra read in onResume; when true the channel reload is delayed so a flow started
     * from the WeChat SDK can settle first.
     */
    public static final String EXTRA_FROM_WECHAT = "from_wechat";
    private PayChannelSettingAdapter mAdapter;
    private AUProgressDialog mLoadingDialog;
    private ActionSheetDialog mOpenOrClosePayChannelDialog;
    private ActionSheetDialog mChooseDefaultChannelDialog;
    private LinearLayout mLlChoosePayChannel;
    private TextView mTvOperation;
    private LinearLayout mLlGotoTaskeTrain;
    private LinearLayout mLlGotoCardBag;
    /**
     * Last order-status payload whose response code matched; stays null until one arrives, and
     * while null every channel action falls back to the message dialog.
     */
    private OrderStatusResDto orderStatusResDto;
    private MessageDialog messageDialog;
    /**
     * Created on the thread that constructs the activity, so the delayed reload posted in onResume
     * runs on that same looper.
     */
    private final Handler mHandler = new Handler();

    private final String RETURN_URL = "xl://golden:8888/pay_agent";


    public PayChannelSettingActivity() {
    }

    @Override
    protected void initViews() {
        mLoadingDialog = new AUProgressDialog(this);
        initToolBar();
        RecyclerView recyclerView = findViewById(R.id.rv_channel_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both callbacks start an order-status request and show their dialog right away; the
        // request finishes asynchronously, so the gate inside the dialog reads whatever
        // orderStatusResDto holds when the user taps.
        PayChannelActionListener mPayChannelActionListener = new PayChannelActionListener() {
            @Override
            public void onCloseOrOpenClick(ChannelInfoBody channel) {
                checkOrderStatus();
                showCloseOrOpenPayChannelDialog(channel);
            }

            @Override
            public void onSetDefaultClick() {
                checkOrderStatus();
                showSetDefaultPayChannelDialog();
            }
        };
        mAdapter = new PayChannelSettingAdapter(this, mPayChannelActionListener);
        recyclerView.setAdapter(mAdapter);
        mLlGotoTaskeTrain = findViewById(R.id.ll_go_take_train);
        mLlGotoCardBag = findViewById(R.id.ll_go_card_bag);
        mLlGotoCardBag.setOnClickListener(this);
        mLlGotoTaskeTrain.setOnClickListener(this);
    }


    /**
     * Built once and reused; later calls only replace the message text, which inserts the given
     * action word into the same template.
     */
    private void showMessageDialog(String action) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog.Builder(this)
                    .setMessage(String.format("当前有未完成的行程，完成交易后可以%s默认渠道！", action))
                    .setPositiveButton((view) -> messageDialog.dismiss()).build();
        } else {
            messageDialog.setMessage(String.format("当前有未完成的行程，完成交易后可以%s默认渠道！", action));
        }
        messageDialog.show();
    }

    /**
     * Sends an order-status request for the card currently stored in CardStore, with a loading
     * dialog shown for its duration.
     */
    private void checkOrderStatus() {
        ApiV2AppOrderStatusPostReq request = RequestFactory.createOrderStatusRequest("YOUR_APP_ID", "", "", CardStore.getCardId());
        HttpTaskManager.getInstance().newTask("orderstatus")
                .setListener(new AsyncTaskRunner.TaskListener() {
                    @Override
                    public void onPreTaskExecute() {
                        showLoading();
                    }

                    @Override
                    public void onPostTaskExecute(Object obj, String jsonStr) {
                        dismissLoading();
                        // A response whose code is not "20000" leaves the previous
                        // orderStatusResDto in place; a null or wrongly typed result throws inside
                        // the try and is only printed, with the same effect.
                        try {
                            OrderStatusResDtoResult orderStatusResDtoResult = (OrderStatusResDtoResult) obj;
                            if (TextUtils.equals(orderStatusResDtoResult.msg.code, "20000")) {
                                orderStatusResDto = orderStatusResDtoResult.data;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                }).execute(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_card_bag:
                // The card bag needs a session, so a logged-out user is sent to the login flow
                // instead.
                if(UserSession.isLoggedIn()) {
                    startActivityForResult(new Intent(this, MyCardsPackActivity.class), REQUEST_CODE_CARD_BAG);
                }else {
                    LoginNavigator.navigateToLogin(this, false);
                }
                break;
            case R.id.ll_go_take_train:
                // HomeActivity reads this extra to choose the tab it opens on.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("navigate_tab_name", "subway_tab");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_channel_setting;
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView title = findViewById(R.id.title);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayChannelSettingActivity.this.onBackPressed();
            }
        });
        title.setText(R.string.withhold_channel);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean fromWechat = intent.getBooleanExtra(EXTRA_FROM_WECHAT, false);
        getIntent().putExtra(EXTRA_FROM_WECHAT, fromWechat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: returning with from_wechat true shows the loader and calls getChannelInfo 2000
        // ms later; otherwise the list reloads at once on every resume.
        boolean fromWechat = getIntent().getBooleanExtra(EXTRA_FROM_WECHAT, false);
        if (fromWechat) {
            showLoading();
            mHandler.postDelayed(() -> getChannelInfo(), 2000L);
        } else {
            getChannelInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed reload so getChannelInfo cannot run against a destroyed
        // activity, and closes the loader before the window goes away.
        mHandler.removeCallbacksAndMessages(null);
        dismissLoading();
        super.onDestroy();
    }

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
     * Loads the account's channels, keeps only ids accepted by asChannelSupported, and publishes
     * the result to the adapter on the UI thread.
     */
    private void getChannelInfo() {
        showLoading();
        AccountCode.getInstance(this).getChannelInfo(UserSession.getAccountId(), new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                LogUtil.info(TAG, "getChannelInfo(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                // The listener touches views and shows toasts, so both outcomes go through
                // runOnUiThread.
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
                // The body list is copied into a new list, so an empty or null body yields an
                // empty adapter rather than a failure here.
                ChannelInfoVo channelInfoVo = (ChannelInfoVo) data;
                List<ChannelInfoBody> channels = new ArrayList<>();
                if (channelInfoVo.getBody() != null && !channelInfoVo.getBody().isEmpty()) {
                    for (ChannelInfoBody channel : channelInfoVo.getBody()) {
                        if (asChannelSupported(channel.getChannelId())) {
                            channels.add(channel);
                        }
                    }
                }
                // When the first kept channel has agentFlg "1", an extra entry with id "-1" and
                // that channel's name is appended at the end. Example: kept ids [2, 1] with
                // channel 2 flagged gives [2, 1, -1].
                if (!channels.isEmpty()) {
                    if (TextUtils.equals("1", channels.get(0).getAgentFlg())) {
                        ChannelInfoBody defaultChannel = new ChannelInfoBody();
                        defaultChannel.setChannelId("-1");
                        defaultChannel.setChannelName(channels.get(0).getChannelName());
                        channels.add(defaultChannel);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        mAdapter.setData(channels);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Exact string match against "1" to "4"; a null or any other id is rejected.
     */
    private boolean asChannelSupported(String channel) {
        return TextUtils.equals(channel, "1") || TextUtils.equals(channel, "2") || TextUtils.equals(channel, "3") || TextUtils.equals(channel, "4");
    }

    /**
     * The sheet's single action button is relabelled and given a fresh listener on every call, so
     * a tap always acts on the channel passed in most recently.
     */
    private void showCloseOrOpenPayChannelDialog(ChannelInfoBody channel) {
        if (mOpenOrClosePayChannelDialog == null) {
            initOpenOrClosePayChannelDialog();
        }
        // agentFlg "1" means the channel is currently enabled here, so the button offers to close
        // it; any other value, including null, offers to open it.
        if (TextUtils.equals("1", channel.getAgentFlg())) {
            mTvOperation.setText("关闭免密支付");
            mTvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpenOrClosePayChannelDialog.dismiss();
                    // Action goes ahead only when the latest order status reports selfOrderStatus
                    // true; otherwise the message dialog explains the action is blocked.
                    if (orderStatusResDto != null && orderStatusResDto.selfOrderStatus) {
                        closeWithhold(channel.getChannelId());
                    } else {
                        showMessageDialog("关闭");
                    }
                }
            });
        } else {
            mTvOperation.setText("开通免密支付");
            mTvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpenOrClosePayChannelDialog.dismiss();
                    if (orderStatusResDto != null && orderStatusResDto.selfOrderStatus) {
                        openWithhold(channel.getChannelId());
                    } else {
                        showMessageDialog("开通");
                    }
                }
            });
        }
        mOpenOrClosePayChannelDialog.show();
    }

    /**
     * Rebuilds the chooser rows each time from the adapter's current data, listing only channels
     * whose agentFlg is "1".
     */
    private void showSetDefaultPayChannelDialog() {
        if (mChooseDefaultChannelDialog == null) {
            initChooseDefaultPayChannelDialog();
        }
        // Without clearing, rows from earlier openings would accumulate in the reused container.
        mLlChoosePayChannel.removeAllViews();
        List<ChannelInfoBody> channels = mAdapter.getData();
        // Filled during the loop; each row's listener holds the same list, which is complete
        // before any row can be tapped.
        final List<ChannelInfoBody> channelsToSet = new ArrayList<>();
        for (ChannelInfoBody channel : channels) {
            if (TextUtils.equals("1", channel.getAgentFlg())) {
                View childView = getLayoutInflater().inflate(R.layout.ll_item_choose_default_pay_channel,
                        mLlChoosePayChannel, false);
                Glide.with(this).load(channel.getPayIconUrl()).into((ImageView) childView.findViewById(R.id.iv_pay_channel));
                ((TextView) childView.findViewById(R.id.tv_pay_channel)).setText(channel.getChannelName());
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChooseDefaultChannelDialog.dismiss();
                        if (orderStatusResDto != null && orderStatusResDto.selfOrderStatus) {
                            setDefaultChannel(channel.getChannelId(), channelsToSet);
                        } else {
                            showMessageDialog("切换");
                        }
                    }
                });
                mLlChoosePayChannel.addView(childView);
                channelsToSet.add(channel);
            }
        }
        // With no enabled channel there is nothing to choose, so a toast replaces the dialog.
        if (channelsToSet.isEmpty()) {
            ToastUtil.show("请先开通后付渠道");
        } else {
            mChooseDefaultChannelDialog.show();
        }
    }

    /**
     * Called once; caches the action TextView that showCloseOrOpenPayChannelDialog relabels on
     * each use.
     */
    private void initOpenOrClosePayChannelDialog() {
        mOpenOrClosePayChannelDialog = new ActionSheetDialog(this, R.layout.action_sheet_pay_channel);
        mOpenOrClosePayChannelDialog.getContentView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenOrClosePayChannelDialog.dismiss();
            }
        });
        mTvOperation = mOpenOrClosePayChannelDialog.getContentView().findViewById(R.id.tv_close_pay_agent);
    }

    /**
     * Called once; caches the row container that showSetDefaultPayChannelDialog clears and
     * refills.
     */
    private void initChooseDefaultPayChannelDialog() {
        mChooseDefaultChannelDialog = new ActionSheetDialog(this, R.layout.dialog_choose_default_pay_channel);
        mChooseDefaultChannelDialog.getContentView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseDefaultChannelDialog.dismiss();
            }
        });
        mLlChoosePayChannel = mChooseDefaultChannelDialog.getContentView().findViewById(R.id.ll_container);
    }

    /**
     * Turns off password-free payment for one channel; on success the cache is cleared and the
     * list reloaded so the row shows its new state.
     */
    private void closeWithhold(String channelId) {
        showLoading();
        AccountCode.getInstance(this).closeWithhold(UserSession.getAccountId(), channelId, new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                LogUtil.info(TAG, "closeWithhold(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                handleResultOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.show(resultMsg);
                    }
                });
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                LoginStateManager.getInstance().setWithholdFlag(true);
                AccountCodeUtils.clearCache();
                handleResultOnUIThread(new Runnable() {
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
     * Starts enabling password-free payment; most channels use RETURN_URL with app type "1", while
     * channel "4" uses its own return URL and app type "H5".
     */
    private void openWithhold(final String channelId) {
        showLoading();
        String returnUrl = RETURN_URL;
        String appType = "1";
        if (TextUtils.equals(channelId,"4")) {
            returnUrl = "http://cmbmobilebank";
            appType = "H5";
        }
        AccountCode.getInstance(this).openWithhold(UserSession.getAccountId(),
                returnUrl,
                channelId,
                appType, new OnAccountCodeListener() {
                    @Override
                    public void onFail(String resultCode, String resultMsg) {
                        LogUtil.info(TAG, "openWithhold(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                        // The cache is cleared on failure too, so the next read fetches fresh
                        // account data.
                        AccountCodeUtils.clearCache();
                        handleResultOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // For channel "3", result code "30522" is treated as a next step
                                // rather than an error: the withhold flag is set and the bank-card
                                // binding screen opens; all other failures just show the message.
                                if (TextUtils.equals(channelId, "3") && TextUtils.equals(resultCode, "30522")) {
                                    LoginStateManager.getInstance().setWithholdFlag(true);
                                    BindBankCardActivity.startActivityByIntent(PayChannelSettingActivity.this);
                                } else {
                                    ToastUtil.show(resultMsg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String resultCode, String resultMsg, Object data) {
                        LoginStateManager.getInstance().setWithholdFlag(true);
                        Log.d(TAG, "openWithhold(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                        AccountCodeUtils.clearCache();
                        handleResultOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // The meaning of data depends on the channel: for "1", "2" and "4"
                                // it is cast to a String used as a URL or HTML page, while "3"
                                // needs no further step and reloads the list. Any other id only
                                // dismisses the loader.
                                switch (channelId) {
                                    case "1":
                                        // Opens the returned URL in whatever app handles it, then
                                        // starts the bind request in syncThirdUserId.
                                        String url = (String) data;
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                        syncThirdUserId();
                                        break;
                                    case "2":
                                        // Hands the returned URL to the WeChat SDK as an
                                        // OpenWebview request and records the WeChat flag; the
                                        // later return is handled via onNewIntent and onResume
                                        // with EXTRA_FROM_WECHAT.
                                        OpenWebview.Req req = new OpenWebview.Req();
                                        req.url = (String) data;
                                        WxApiManager.getInstance().getApi().sendReq(req);
                                        LoginStateManager.getInstance().setWechatFlag(true);
                                        break;
                                    case "3":
                                        getChannelInfo();
                                        break;

                                    case "4":
                                        // The returned string is passed as page content to the
                                        // dedicated web activity rather than opened externally.
                                        CMBWebActivity.openCMBWebWithHtml(PayChannelSettingActivity.this, (String)data);
                                        break;

                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds a colon-joined id order with the chosen channel first, followed by the other enabled
     * channels in list order. Example: choosing "2" from [1, 2, 3] sends "2:1:3"; a one-item list
     * sends just that id.
     */
    private void setDefaultChannel(String channel, List<ChannelInfoBody> channelList) {
        showLoading();
        StringBuilder channels = new StringBuilder(channel);
        for (int i = 0; i < channelList.size(); i++) {
            ChannelInfoBody channelInfoBody = channelList.get(i);
            // Skips the chosen id so it appears only once, at the front.
            if (!TextUtils.equals(channel, channelInfoBody.getChannelId())) {
                channels.append(":").append(channelInfoBody.getChannelId());
            }
        }
        AccountCode.getInstance(this).setChannelOrder(UserSession.getAccountId(), channels.toString(), new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                Log.e(TAG, "setChannelOrder(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                handleResultOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.show(resultMsg);
                    }
                });
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                Log.d(TAG, "setChannelOrder(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                // Cached account data is stale after a reorder, so it is cleared before the list
                // reload.
                AccountCodeUtils.clearCache();
                handleResultOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        getChannelInfo();
                    }
                });
            }
        });
    }

    /**
     * Sends the bind request built from the current session (app id, account id, encoded login
     * name and token) on the IO scheduler, delivering the outcome on the main thread; neither
     * observer callback uses the response or the error.
     */
    private void syncThirdUserId() {
        Single.fromCallable(new Callable<UserTokenRspDto>() {
            @Override
            public UserTokenRspDto call() throws Exception {
                MarketingCommonBindAlipayuseridPostReq bindAlipayuseridPostReq = new MarketingCommonBindAlipayuseridPostReq();
                UserLoginDto userLoginDto = new UserLoginDto();
                userLoginDto.appId = "YOUR_APP_ID";
                userLoginDto.loginAccountId = UserSession.getAccountId();
                // The login name is run through StringUtil.encode before it goes into the request
                // body, unlike the other session fields.
                userLoginDto.loginName = StringUtil.encode(UserSession.getLoginName());
                userLoginDto.loginToken = UserSession.getLoginToken();
                bindAlipayuseridPostReq._requestBody = userLoginDto;
                return ApiClient.getInstance().send(bindAlipayuseridPostReq);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<UserTokenRspDto>() {
                    @Override
                    public void onSuccess(UserTokenRspDto tokenRspDto) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }




}
