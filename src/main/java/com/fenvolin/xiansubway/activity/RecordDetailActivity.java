/*
 * Shows the details of one subway trip order passed in the launching intent and, for orders
 * flagged as failed checks, lets the user pay again through a channel picked from a bottom sheet.
 * doAfterSetContentView reads the order and user id before initViews fills the fields, so the
 * order must already be in the intent. The retry path runs queryPayWay (fills mPaywayList), then
 * initActionSheet (filtered through getPaywayList), onItemClick, againPayment and one per-channel
 * launcher. Alipay results come back through ActivityHandler, CMB results through
 * onActivityResult, and UnionPay ends via mNeedFinish on the next onResume. One lazily created
 * progress dialog is shown around each server call.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alipay.sdk.app.PayTask;
import com.google.gson.internal.LinkedTreeMap;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import alipay.AlipayResult;
import com.fenvolin.xiansubway.adapter.PayWayAdapter;
import com.fenvolin.xiansubway.model.SubwayOrder;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.widget.ActionSheetDialog;
import com.fenvolin.xiansubway.wxapi.WxApiManager;
import com.unionpay.UPPayAssistEx;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;
import com.jalrodex.TQR.accountcodelib.model.body.WeiXinRechargeBody;
import com.jalrodex.TQR.accountcodelib.model.vo.PayWayVo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives taps on rows of the pay-way sheet through onItemClick, because it is registered as the
 * adapter's item listener in initActionSheet.
 */
public class RecordDetailActivity extends BaseActivity implements PayWayAdapter.PayWayItemClickListener {
    private static final String TAG = RecordDetailActivity.class.getSimpleName();
    public static final String EXTRA_CHANNEL = "channel";

    /**
     * Message what value used by gotoAliPay and matched in ActivityHandler; the three constants
     * after it are the completeStatus values that initViews switches on.
     */
    private static final int ALI_PAY_FLAG = 0;
    private static final int NO_NEED_PATCH_TICKET = 1;
    private static final int NEED_PATCH_TICKET = 2;
    private static final int ALREADY_COMMIT_PATCH_TICKET = 3;

    /**
     * resultCode from a failed againPayWay call that gets its own "already paid" toast instead of
     * the server's message.
     */
    private static final String ALREADY_PAY = "30214";
    /**
     * Request code passed to CMBWebActivity and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CMBPAY = 0x12;
    Toolbar toolbar;
    TextView title;

    private TextView date;
    private TextView startStop;
    private TextView terminalStop;
    private TextView startTime;
    private TextView terminalTime;
    private TextView orderId;
    private TextView totalAmount;
    private TextView paymentMethod;
    private TextView distancePrice;
    private TextView timeoutPrice;
    private TextView tradeDes;
    private View llDistancePrice;
    private View llTimeoutPrice;
    private LinearLayout llDiscount;
    private TextView tvDiscount;

    private LinearLayout llPayAmount;
    private TextView tvPayAmount;

    private View llTradeDes;

    private TextView tvPrompt;

    private Button mBtnAction;

    private ActionSheetDialog mActionSheet;
    private RecyclerView mRvPayWay;
    /**
     * Pay ways from the last successful queryPayWay, unfiltered; null until then, and for channel
     * "6" orders it holds at most one entry.
     */
    private List<PayWayBody> mPaywayList;
    private ProgressDialog progressDialog;
    /**
     * Set when the user taps the retry button before any pay ways have arrived, so the query's
     * success callback opens the sheet itself.
     */
    private boolean mShouldShowSheet;


    /**
     * The order's outTradeNo, sent to againPayWay to say which order is being paid again.
     */
    private String mTransNo;
    private String mUserId;
    /**
     * Shown as the payment method label; overwritten by the intent extra in doAfterSetContentView.
     */
    private String mChannel = "";

    private SubwayOrder order;
    private PayWayAdapter mPayWayAdapter;
    /**
     * Set only after the UnionPay screen was launched, so returning to this screen closes it.
     */
    private boolean mNeedFinish=false;
    @Override
    protected void onResume() {
        // When the user comes back from the UnionPay screen, mNeedFinish is true and this screen
        // closes instead of showing again.
        super.onResume();
        if(mNeedFinish){
            finish();
        }

    }

    /**
     * Created during construction on the main thread, so Alipay results posted from the worker
     * thread are handled on the main thread.
     */
    private Handler mHandler = new ActivityHandler(this);

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map is
     * posted back to mHandler under ALI_PAY_FLAG.
     */
    private void gotoAliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RecordDetailActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep the activity
     * alive; any what value other than ALI_PAY_FLAG is ignored.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALI_PAY_FLAG:
                    // Only status "9000" counts as success and sets the shared record-changed
                    // flag; every other status shows the failure toast, and the activity is
                    // finished in both cases.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj, false);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LoginStateManager.getInstance().setRecordChanged(true);
                        Toast.makeText(activityRef.get(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activityRef.get(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    activityRef.get().finish();
                    break;
            }
        }
    }


    @Override
    protected void doAfterSetContentView() {
        // The order arrives as a Serializable extra under "order"; it must be present, because
        // outTradeNo is read from it right below and initViews reads it throughout.
        if (null != getIntent()) {
            order = (SubwayOrder) getIntent().getSerializableExtra("order");
            mChannel = getIntent().getStringExtra(EXTRA_CHANNEL);
        }

        // Used as the account for both AccountCode calls, queryPayWay and againPayWay.
        mUserId = UserSession.getUserId();
        mTransNo = order.outTradeNo;


    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) findViewById(R.id.title);
        date = (TextView) findViewById(R.id.date);
        startStop = (TextView) findViewById(R.id.start_stop);
        terminalStop = (TextView) findViewById(R.id.terminal_stop);
        startTime = (TextView) findViewById(R.id.start_time);
        terminalTime = (TextView) findViewById(R.id.terminal_time);
        orderId = (TextView) findViewById(R.id.order_id);
        totalAmount = (TextView) findViewById(R.id.pay_price);
        paymentMethod = (TextView) findViewById(R.id.payment_method);
        distancePrice = (TextView) findViewById(R.id.distance_price);
        timeoutPrice = (TextView) findViewById(R.id.timeout_price);
        tradeDes = (TextView) findViewById(R.id.trade_destricption);
        llDistancePrice = findViewById(R.id.ll_distance_price);
        llTimeoutPrice = findViewById(R.id.ll_timeout_price);
        llDiscount = (LinearLayout) findViewById(R.id.ll_discount);
        tvDiscount = (TextView) findViewById(R.id.tv_discount);
        llPayAmount = (LinearLayout) findViewById(R.id.ll_pay_amount);
        tvPayAmount = (TextView) findViewById(R.id.tv_pay_amount);
        llTradeDes = findViewById(R.id.ll_trade_destricption);
        tvPrompt = (TextView) findViewById(R.id.tv_promot);
        mBtnAction = (Button) findViewById(R.id.btn_action);
        // For failed-check orders the pay ways are fetched at once so the sheet can open on the
        // first tap. If the tap comes before a non-empty list exists, the flag is set and the
        // query repeats, and its success callback opens the sheet.
        if (order.checkFailedOrder) {
            queryPayWay();
            mBtnAction.setVisibility(View.VISIBLE);
            mBtnAction.setText("重新支付");
            mBtnAction.setOnClickListener(v -> {
                if (mPaywayList != null && mPaywayList.size() != 0) {
                    initActionSheet();
                } else {
                    mShouldShowSheet = true;
                    queryPayWay();
                }

            });
        } else {
            mBtnAction.setVisibility(View.GONE);
        }

        // Runs after the retry setup, so for NEED_PATCH_TICKET it replaces the button text and
        // click listener with one that opens the trip patching screen. ALREADY_COMMIT_PATCH_TICKET
        // shows a disabled button; NO_NEED_PATCH_TICKET and other values keep the button as set
        // above.
        switch (order.completeStatus) {
            case NEED_PATCH_TICKET:
                mBtnAction.setText("行程补登");
                mBtnAction.setVisibility(View.VISIBLE);
                mBtnAction.setOnClickListener(v -> {
                    Intent intent = new Intent(this, SingleFailedHandleActivity.class);
                    intent.putExtra("order", order);
                    startActivity(intent);
                });
                break;
            case ALREADY_COMMIT_PATCH_TICKET:
                mBtnAction.setEnabled(false);
                mBtnAction.setText("补登中");
                mBtnAction.setVisibility(View.VISIBLE);
                break;
            case NO_NEED_PATCH_TICKET:
                break;
        }
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // Navigation taps go to onClick, which finishes the screen.
        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.account_detail);
        date.setText(order.createTime);
        startStop.setText(order.inboundStationName);
        terminalStop.setText(order.outboundStationName);
        startTime.setText(order.inboundTime);
        terminalTime.setText(order.outboundTime);
        orderId.setText(order.outTradeNo);
        // Prices are integers in hundredths: they are divided by 100 and formatted with two
        // decimals, so orderPrice "350" shows "¥ 3.50". A non-numeric string throws
        // NumberFormatException, which is swallowed and leaves the field as the layout had it.
        DecimalFormat format = new DecimalFormat("##0.00");
        try {
            totalAmount.setText(String.format("¥ %s", format.format(Integer.valueOf(order.orderPrice) / 100f)));
        } catch (NumberFormatException e) {
        }

        // Failed-check orders show an empty payment method; others show the channel label from the
        // intent.
        paymentMethod.setText(order.checkFailedOrder ? "" : mChannel);
        // The discount and paid-amount rows appear only when verificationAmt is positive; payPrice
        // is parsed and formatted the same way as orderPrice.
        if (order.verificationAmt > 0) {
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(String.format("¥ %s", format.format(order.verificationAmt / 100f)));
            llPayAmount.setVisibility(View.VISIBLE);
            try {
                tvPayAmount.setText(String.format("¥ %s", format.format(Integer.valueOf(order.payPrice) / 100f)));
            } catch (NumberFormatException e) {
            }
        }
        tvPrompt.setText("实际扣款金额以第三方支付订单为主");
        // Trade code 80400 with a positive timePrice shows the distance and timeout breakdown plus
        // the description. 80401 shows only the description. Everything else, including 80400 with
        // timePrice 0, hides all three rows.
        if (80400 == order.tradeCode && order.timePrice > 0) {
            distancePrice.setText(String.format("¥ %s", format.format(order.distancePrice / 100f)));
            timeoutPrice.setText(String.format("¥ %s", format.format(order.timePrice / 100f)));
            tradeDes.setText(String.format("%s%s", order.tradeDescription, LoginStateManager.getInstance().getDescriptionSuffix()));
        } else if (80401 == order.tradeCode) {
            llDistancePrice.setVisibility(View.GONE);
            llTimeoutPrice.setVisibility(View.GONE);
            tradeDes.setText(String.format("%s%s", order.tradeDescription, LoginStateManager.getInstance().getDescriptionSuffix()));
        } else {
            llDistancePrice.setVisibility(View.GONE);
            llTimeoutPrice.setVisibility(View.GONE);
            llTradeDes.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new sheet on each call, with an adapter over the filtered pay ways. It is shown
     * only while the activity is not destroyed, because it can also run from the query callback
     * after the screen has gone.
     */
    private void initActionSheet() {
        mActionSheet = new ActionSheetDialog(this, R.layout.action_sheet_pay_again);
        mActionSheet.setCancelable(true);
        mActionSheet.setCanceledOnTouchOutside(true);
        mRvPayWay = (RecyclerView) mActionSheet.getContentView().findViewById(R.id.rv_payway);
        mRvPayWay.setLayoutManager(new LinearLayoutManager(this));
        mPayWayAdapter = new PayWayAdapter(this, getPaywayList());
        mPayWayAdapter.setOnItemClickerListener(this);
        mRvPayWay.setAdapter(mPayWayAdapter);
        View cancelBtn = mActionSheet.getContentView().findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionSheet.dismiss();
            }
        });
        if (!isDestroyed()) {
            mActionSheet.show();
        }
    }

    /**
     * Returns a new list and leaves mPaywayList untouched; it is empty when no pay ways have
     * arrived. Example: with pay ways 1, 2 and 4, an order on channel "4" gets [4] and an order on
     * channel "2" gets [1, 2].
     */
    private List<PayWayBody> getPaywayList() {
        List<PayWayBody> userList = new ArrayList<>();
        // CMB orders ("4") may only be paid again via CMB; all others via any non-CMB channel
        boolean isCmbPay = order != null && TextUtils.equals(order.payChannel, "4");

        if (mPaywayList != null && !mPaywayList.isEmpty()) {
            for (int i = 0; i < mPaywayList.size(); i++) {
                PayWayBody body = mPaywayList.get(i);
                boolean isCmbPayActual = TextUtils.equals(body.getChannelId(), "4");
                if (isCmbPay) {
                    if (isCmbPayActual) {
                        userList.add(body);
                    }
                } else {
                    if (!isCmbPayActual) {
                        userList.add(body);
                    }
                }
            }
        }

        return userList;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_record_detail;
    }

    /**
     * Every view routed here, the toolbar navigation icon included, finishes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                finish();
        }
    }


    /**
     * Shows the loading dialog and asks AccountCode for the pay ways of mUserId; the failure
     * callback switches to the UI thread to dismiss the dialog and toast.
     */
    private void queryPayWay() {
        showLoading();
        AccountCode accountCode = AccountCode.getInstance(this);
        accountCode.queryPayWay(mUserId, new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                Log.e(TAG, "queryPayWay() : resultCode = " + resultCode + " resultMsg = " + resultMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.show("获取支付方式失败");
                    }
                });

            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                // A result that is not a PayWayVo leaves mPaywayList as it was.
                dismissLoading();
                if (data instanceof PayWayVo) {
                    PayWayVo vo = (PayWayVo) data;
                    // for channel "6" only the first "1" channel is offered, relabelled as "6"
                    if (TextUtils.equals(order.payChannel, "6")) {
                        // The matching body is relabelled in place. Example: server list [2, 1, 3]
                        // becomes a single entry, the "1" body now with id "6"; with no "1" entry
                        // the list stays empty and no sheet opens.
                        mPaywayList = new ArrayList<>();
                        for (PayWayBody body : vo.getBody()) {
                            if (TextUtils.equals(body.getChannelId(), "1")) {
                                body.setChannelId("6");
                                mPaywayList.add(body);
                                break;
                            }
                        }
                    } else {
                        mPaywayList = vo.getBody();
                    }
                    // The first fetch from initViews never opens the sheet; only a fetch made
                    // after a retry tap has set the flag does.
                    if (mShouldShowSheet) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPaywayList != null && mPaywayList.size() != 0) {
                                    initActionSheet();
                                }
                            }
                        });

                    }
                }

            }
        });
    }


    @Override
    public void onItemClick(View v, int position) {
        mActionSheet.dismiss();
        // The id comes from the adapter's own data, which is the filtered list shown in the sheet,
        // so position matches what the user saw.
        String channelId = ((PayWayBody) mPayWayAdapter.getData().get(position)).getChannelId();
        switch (channelId) {
            case "1":
            case "2":
            case "3":
            case "6":
            case "4":
                againPayment(channelId);
                break;
            default:
                ToastUtil.show("暂不支持");
                break;
        }
    }


    /**
     * Asks the server to reopen payment for mTransNo on the chosen channel. Channel "4" also sends
     * "cmbmobilebank" and "H5", other channels send empty strings for those two arguments.
     */
    private void againPayment(final String payChannel) {
        showLoading();
        final AccountCode accountCode = AccountCode.getInstance(this);
        boolean isCmbPay = TextUtils.equals(payChannel, "4");
        accountCode.againPayWay(mUserId, mTransNo, payChannel, isCmbPay ? "cmbmobilebank" : "", isCmbPay ? "H5" : "", new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                Log.e(TAG, "againPayment(): channelid: = " + payChannel + ",resultCode = " + resultCode + ",resultMsg = " + resultMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // ALREADY_PAY gets a fixed message; every other failure shows the server's
                        // resultMsg.
                        if (ALREADY_PAY.equals(resultCode)) {
                            ToastUtil.show("账单已支付，请勿重复支付");
                        } else {
                            ToastUtil.show(resultMsg);
                        }

                    }
                });
            }


            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                Log.d(TAG, "againPayment(): channelid: = " + payChannel + ",resultCode = " + resultCode + ",resultMsg = " + resultMsg);
                // The record is flagged as changed as soon as the server accepts the retry, before
                // the payment itself has finished.
                LoginStateManager.getInstance().setRecordChanged(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data != null) {
                            // The shape of data depends on the channel. "2" is a map of WeChat
                            // parameters handed to WxApiManager, after which the screen closes at
                            // once. "1" and "6" are an order string for Alipay. "3" is a map
                            // holding "tn". "4" must be a map with "h5Url" and "jsonRequestData".
                            switch (payChannel) {
                                case "2":
                                    LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) data;
                                    WeiXinRechargeBody body = buildWeixinRechargeBody(map);
                                    WxApiManager.getInstance().pay(body);
                                    finish();
                                    break;
                                case "6":
                                case "1":
                                    String params = (String) data;
                                    gotoAliPay(params);
                                    break;
                                case "3":
                                    LinkedTreeMap<String, String> map1 = (LinkedTreeMap<String, String>) data;
                                    String tn = map1.get("tn");
                                    gotoUnionPay(tn);
                                    break;
                                case "4":
                                    if (data instanceof Map) {
                                        Map<String, String> map2 = (Map<String, String>) data;
                                        String h5Url = map2.get("h5Url");
                                        String jsonRequestData = map2.get("jsonRequestData");
                                        gotoCMBPay(jsonRequestData, h5Url);
                                    } else {
                                        ToastUtil.show("数据格式错误");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtil.show("未知错误");
                        }
                    }
                });

            }

        });
    }


    /**
     * Copies the seven WeChat payment keys from the server map; a missing key leaves that field
     * null.
     */
    private WeiXinRechargeBody buildWeixinRechargeBody(LinkedTreeMap<String, String> map) {
        WeiXinRechargeBody weiXinRechargeBody = new WeiXinRechargeBody();
        weiXinRechargeBody.setAppid(map.get("appid"));
        weiXinRechargeBody.setPartnerid(map.get("partnerid"));
        weiXinRechargeBody.setNoncestr(map.get("noncestr"));
        weiXinRechargeBody.setPackageValue(map.get("packageValue"));
        weiXinRechargeBody.setPrepayid(map.get("prepayid"));
        weiXinRechargeBody.setSign(map.get("sign"));
        weiXinRechargeBody.setTimestamp(map.get("timestamp"));
        return weiXinRechargeBody;
    }


    /**
     * Starts UnionPay with the server's tn and mode "00". Return 0 sets mNeedFinish so the screen
     * closes when the user returns; every other return value, or a JSONException, shows the
     * failure toast.
     */
    private void gotoUnionPay(final String tn) {
        Log.d(TAG, "unionpay params:" + tn);
        final Activity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int ret = UPPayAssistEx.startPay(activity, null, null, tn, "00");
                    if (ret == 0) {
                        mNeedFinish=true;

                    } else if (ret == -1) {
                        ToastUtil.show("支付失败");

                    } else if (ret == 2) {
                        ToastUtil.show("支付失败");

                    } else {
                        ToastUtil.show("支付失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show("支付失败");

                }

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the CMB request code is handled. RESULT_OK shows success and any other result shows
        // failure, and the screen finishes either way.
        if (requestCode == REQUEST_CODE_CMBPAY) {
            boolean ok = resultCode == RESULT_OK;
            ToastUtil.show(ok ? "支付成功" : "支付失败");
            finish();
        }
    }

    /**
     * Opens the CMB H5 page for a result under REQUEST_CODE_CMBPAY, so its outcome arrives in
     * onActivityResult.
     */
    private void gotoCMBPay(String jsonRequestData, String url) {
        CMBWebActivity.openCMBH5Pay(this, jsonRequestData, url, REQUEST_CODE_CMBPAY);
    }


    /**
     * One dialog is created on first use and reused for every later server call.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.data_loading));
        }
        progressDialog.show();
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
