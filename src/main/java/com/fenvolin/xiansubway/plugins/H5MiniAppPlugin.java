/*
 * Bridges calls from mini-app pages to native Android actions: handleEvent switches on the action
 * name to supply login info, log out or exit, open pages, share, record page statistics, check
 * coupon payment setup and pay with Alipay. The static action list feeds both injectItself, which
 * registers the plugin with the container, and onPrepare, which subscribes the event filter to
 * those actions. A payment runs the blocking Alipay call on a single background executor, then
 * posts a PayModel to PayHandler. PayHandler maps the result status to a status/desc pair and
 * replies through the bridge context registered for that orderInfo. onPrepare must run before any
 * payment event, and onRelease stops both.
 */
package com.fenvolin.xiansubway.plugins;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.sdk.app.PayTask;
import com.google.gson.internal.LinkedTreeMap;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.CMBWebActivity;
import com.fenvolin.xiansubway.activity.CouponExchangeActivity;
import com.fenvolin.xiansubway.activity.PayChannelSettingActivity;
import alipay.AlipayResult;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.BitmapAsyncTask;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.body.WeiXinRechargeBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 小程序插件
 */

public class H5MiniAppPlugin extends H5SimplePlugin {

    /**
     * These are the action strings that mini-app pages send. An action is only received and acted
     * on if it is in list and also has a case in handleEvent.
     */
    private static final String MINI_APP_LOGOUT = "miniAppLoginOut";//退出登录
    private static final String MINI_APP_GET_LOGIN_INFO = "userLoginData";//填充用户信息
    private static final String MINI_APP_LOG = "miniAppLog";
    private static final String MINI_EXIT_APP = "miniAppExit"; //退出小程序
    private static final String MINI_APP_GO_CARDPACKET = "goCardPacket";

    private static final String MINI_APP_PAYORDER = "payOrder";//小程序支付
    private static final String MINI_APP_GO_TO_RIDE = "goRide";//去乘车页
    private static final String MINI_GO_WEBVIEW = "jumpToNativePage";//打开App内的H5页面
    private static final String MINI_SHARE = "share"; //分享
    private static final String MINI_APP_PAY_ACTION = "payAction";
    private static final String MINI_APP_GO_TO_EXCHANGE_CODE_PAGE = "goToExchangeCodePage";
    private static final String MINI_PAGE_SHOW_STATISTICS = "pageShow";
    private static final String MINI_PAGE_HIDE_STATISTICS = "pageHide";
    private static final String MINI_APP_USE_COUPON = "useCoupon";
    private static final String NATIVE_WEBVIEW = "nativeWebview";
    private static final String MINI_APP_GO_TO_USER_SCORE = "goToUserScore";
    private static final String MINI_APP_GO_TO_FP = "goToFP";

    private static final String TAG = H5MiniAppPlugin.class.getSimpleName();
    /**
     * 支付宝 渠道
     **/
    private final static String CHANNEL_ALI_PAY = "1";
    /**
     * 微信 渠道
     **/
    private final static String CHANNEL_WECHAT_PAY = "4";

    /**
     * Shared by onPrepare and injectItself and filled once in the static block; the order of
     * entries is the order passed to registration.
     */
    private static List<String> list = new ArrayList<>();

    static {
        list.add(MINI_APP_LOGOUT);
        list.add(MINI_APP_GET_LOGIN_INFO);
        list.add(MINI_APP_LOG);
        list.add(MINI_EXIT_APP);
        list.add(MINI_APP_GO_CARDPACKET);
        list.add(MINI_APP_PAYORDER);
        list.add(MINI_APP_GO_TO_RIDE);
        list.add(MINI_GO_WEBVIEW);
        list.add(MINI_SHARE);
        list.add(MINI_APP_PAY_ACTION);
        list.add(MINI_APP_GO_TO_EXCHANGE_CODE_PAGE);
        list.add(MINI_PAGE_SHOW_STATISTICS);
        list.add(MINI_PAGE_HIDE_STATISTICS);
        list.add(MINI_APP_USE_COUPON);
        list.add(NATIVE_WEBVIEW);
        list.add(MINI_APP_GO_TO_USER_SCORE);
        list.add(MINI_APP_GO_TO_FP);

    }

    /**
     * Created in onPrepare as a single-thread executor, so payV2 calls run one at a time and a
     * second payment waits until the first returns.
     */
    private ExecutorService mExcutor;
    /**
     * Created in onPrepare with the no-argument Handler constructor, so it binds to that thread's
     * Looper. handleMessage, and with it the bridge reply, therefore runs there and not on the
     * executor thread.
     */
    private PayHandler mHandler;
    /**
     * 支付类型
     **/
    private static final String PAY_TYPE_ALIPAY = "0";
    /**
     * The Message.what value that PayHandler recognises; messages with any other what are ignored.
     */
    private static final int ALI_PAY_FLAG = 0;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Subscribes the plugin to exactly the actions in list; unlisted events never reach
        // handleEvent.
        filter.setEventsList(list);
        // Both objects are made anew on every prepare, and aliPay needs them to be non-null.
        mExcutor = Executors.newSingleThreadExecutor();
        mHandler = new PayHandler();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // shutdownNow interrupts a running payV2 task and drops queued ones, and clearing the
        // handler discards result messages not yet delivered.
        mExcutor.shutdownNow();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        // true reports the event as consumed. The two statistics actions, goToUserScore and
        // unknown actions set it to false, though the first three still do their work.
        boolean result = true;
        switch (event.getAction()) {
            case MINI_APP_GET_LOGIN_INFO://提供用户信息
                // Replies at once with an empty JSON object when no user is logged in.
                context.sendBridgeResult(getMiniLoginInfo());
                break;
            case MINI_APP_LOG://小程序日志(空实现)
                break;
            case MINI_APP_LOGOUT://退出登录
                // With an appId only that mini-app is logged out; without one, every mini-app is.
                if (event.getParam().containsKey("appId")) {
                    String appId = event.getParam().getString("appId");
                    AccountCodeUtils.logoutMiniApp(event.getActivity(), appId);
                } else {
                    AccountCodeUtils.logoutAllMiniApps(event.getActivity());
                }
                break;
            case MINI_EXIT_APP://退出小程序
                // Without an appId this action does nothing.
                if (event.getParam().containsKey("appId")) {
                    String appId = event.getParam().getString("appId");
                    AccountCodeUtils.exitMiniApp(appId);
                }
                break;
            case MINI_APP_GO_CARDPACKET:
                AccountCodeUtils.goCardPacket(event.getActivity());
                break;
            case MINI_APP_PAYORDER://支付
                // Only type "1" starts a payment here, and the pay string is passed to aliPay
                // unchanged as orderInfo.
                if ("1".equals(event.getParam().getString("type"))) {//支付宝
                    aliPay(event.getActivity(), event.getParam().getString("pay"), context);
                } else if ("2".equals(event.getParam().getString("type"))) {//微信
                }
                break;
            case MINI_APP_GO_TO_RIDE://跳转去乘车
                // Opens HomeActivity on the subway tab and finishes the current activity, whereas
                // the private goRide helper leaves it open.
                Intent intent = new Intent(event.getActivity(), HomeActivity.class);
                intent.putExtra("navigate_tab_name", "subway_tab");
                event.getActivity().startActivity(intent);
                event.getActivity().finish();
                break;
            case MINI_GO_WEBVIEW://跳转App内的H5页面
                if (event.getParam().containsKey("url")) {
                    String url = event.getParam().getString("url");
                    ProgramDto programDto = new ProgramDto();
                    programDto.targetUrl = url;
                    // isLogin is false when the key is absent; getBoolean is only read when the
                    // key exists.
                    boolean isLogin = event.getParam().containsKey("isLogin") && event.getParam().getBoolean("isLogin");
                    // When login is required but missing, the user is sent to login and this break
                    // leaves the whole switch, so the page is not opened afterwards.
                    if (isLogin && !UserSession.isLoggedIn()) {
                        LoginNavigator.goLogin(event.getActivity(), false);
                        break;
                    }
                    // isLogin is passed on to openProgram as well as being used for the gate
                    // above.
                    LoginNavigator.openProgram(event.getActivity(), programDto, isLogin);
                }
                break;
            case MINI_SHARE://分享
                if (event.getParam().containsKey("type")) {
                    // The url parameter is used as the image URL, and the bundled small_logo
                    // bitmap is decoded again on each share to serve as the thumbnail.
                    String qrcodeImgUrl = event.getParam().getString("url");
                    String title = event.getParam().getString("title");
                    String description = event.getParam().getString("des");
                    // Only type 1 (friend) and type 2 (timeline) share anything; other type values
                    // do nothing.
                    if (event.getParam().getInteger("type") == 1) {//微信好友
                        BitmapAsyncTask.share(R.id.ll_share_wechat_friend, qrcodeImgUrl, title, description,
                                BitmapFactory.decodeResource(event.getActivity().getResources(), R.mipmap.small_logo));
                    } else if (event.getParam().getInteger("type") == 2) {//微信朋友圈
                        BitmapAsyncTask.share(R.id.ll_share_wechat_timeline, qrcodeImgUrl, title, description,
                                BitmapFactory.decodeResource(event.getActivity().getResources(), R.mipmap.small_logo));
                    }
                }
                break;
            // This case has no break, so after the exchange page opens, control runs on into
            // payAction with the same event; without a matching channelId that step does nothing.
            case MINI_APP_GO_TO_EXCHANGE_CODE_PAGE:
                Activity activity = event.getActivity();
                Intent intent1 = new Intent(activity, CouponExchangeActivity.class);
                activity.startActivity(intent1);
                //无 break，继续执行 payAction
            case MINI_APP_PAY_ACTION:
                payAction(event, context);
                break;
            case MINI_PAGE_SHOW_STATISTICS:
                // onPageStart and onPageEnd are paired by the pageName value that the mini-app
                // sends.
                MobclickAgent.onPageStart(event.getParam().getString("pageName"));
                result = false;
                break;
            case MINI_PAGE_HIDE_STATISTICS:
                MobclickAgent.onPageEnd(event.getParam().getString("pageName"));
                result = false;
                break;
            case MINI_APP_USE_COUPON:
                useCoupon(event, context);
                break;
            case NATIVE_WEBVIEW:
                // The same login gate as jumpToNativePage, but it goes to goLoginPage and opens
                // the URL in CMBWebActivity instead of through openProgram.
                if (event.getParam().containsKey("url")) {
                    String url = event.getParam().getString("url");
                    boolean isLogin = event.getParam().containsKey("isLogin") && event.getParam().getBoolean("isLogin");
                    if (isLogin && !UserSession.isLoggedIn()) {
                        LoginNavigator.goLoginPage(event.getActivity());
                        break;
                    }
                    CMBWebActivity.openCMBWebWithUrl(event.getActivity(), url);
                }
                break;
            case MINI_APP_GO_TO_USER_SCORE:
                LoginNavigator.goUserScore(event.getActivity());
                result = false;
                break;
            case MINI_APP_GO_TO_FP:
                LoginNavigator.goFp(event.getActivity());
                break;
            // false reports the event as not handled.
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Reads tn as the order string, channelId to choose the channel and referer as the order
     * number. Channel "1" goes to aliPay with tn and channel "4" goes to wechatPay; any other or
     * missing channelId does nothing and sends no reply.
     */
    private void payAction(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        JSONObject params = h5Event.getParam();
        String orderInfo = params.getString("tn");
        String channelType = params.getString("channelId");
        String orderNo = params.getString("referer");
        Activity activity = h5Event.getActivity();
        if (CHANNEL_ALI_PAY.equals(channelType)) {
            aliPay(activity, orderInfo, h5BridgeContext);
        } else if (CHANNEL_WECHAT_PAY.equals(channelType)) {
            wechatPay(activity, orderNo, orderInfo, h5BridgeContext);
        }
    }

    private void aliPay(final Activity activity, final String orderInfo, final H5BridgeContext bridgeContext) {
        // The task keeps payV2 off the calling thread, since that call blocks until the Alipay
        // flow returns.
        Runnable mPayRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // true asks PayTask to show its loading UI, and the returned map is wrapped in
                // AlipayResult for PayHandler.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message message = new Message();
                message.what = ALI_PAY_FLAG;
                PayModel payModel = new PayModel();
                payModel.setOrderInfo(orderInfo);
                payModel.setPayResult(new AlipayResult(result, false));
                message.obj = payModel;
                // The callback is registered before the message is sent so that handleMessage can
                // find it by orderInfo. If a callback for the same orderInfo is already waiting,
                // this one is dropped and the earlier bridge context gets the reply.
                mHandler.addPayCallBack(orderInfo, new PayResultCallBack() {
                    @Override
                    public void onPayComplete(String payResultCode, String payMsg) {
                        payCallback(payResultCode, payMsg, bridgeContext);
                    }
                });
                // Posts to the handler's thread, so the background thread does no bridge work
                // itself.
                mHandler.sendMessage(message);
            }
        };
        mExcutor.execute(mPayRunnable);
    }

    private void wechatPay(final Activity activity, String orderNo, String orderInfo, final H5BridgeContext bridgeContext) {
    }

    /**
     * Fills the token, ids, phone and profile fields from UserSession, plus fixed version and
     * clientType strings, only when a user is logged in.
     */
    private JSONObject getMiniLoginInfo() {
        JSONObject result = new JSONObject();
        if (UserSession.isLoggedIn()) {
            result.put("token", UserSession.getToken());
            result.put("custId", UserSession.getCustId());
            result.put("telephone", UserSession.getTelephone());
            result.put("version", "2.6.3.0");
            result.put("clientType", "1");
            result.put("userName", UserSession.getUserName());
            result.put("avatarUrl", UserSession.getAvatarUrl());
        }
        return result;
    }

    /**
     * 支付结果状态
     **/
    static class PayModel {
        /**
         * 订单信息
         **/
        private String orderInfo;
        /**
         * Carries the parsed result across threads; handleMessage reads its result status.
         */
        private AlipayResult payResult;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public AlipayResult getPayResult() {
            return payResult;
        }

        public void setPayResult(AlipayResult payResult) {
            this.payResult = payResult;
        }
    }


    /**
     * Delivers Alipay results on the handler's thread and owns the map from orderInfo to callback,
     * which links each payment to the bridge context that started it.
     */
    private static class PayHandler extends Handler {
        /**
         * 存储所有等待支付回调的订单
         **/
        private Map<String, PayResultCallBack> mPayCallBacks;

        public PayHandler() {
            // Synchronized because addPayCallBack runs on the executor thread while handleMessage
            // reads and removes entries on the handler thread.
            mPayCallBacks = Collections.synchronizedMap(new LinkedHashMap<String, PayResultCallBack>());
        }

        public void addPayCallBack(@NonNull String orderInfo, PayResultCallBack callBack) {
            // The first registration for an orderInfo stays until it is delivered and removed; a
            // repeated key keeps the older callback.
            if (!mPayCallBacks.containsKey(orderInfo)) {
                mPayCallBacks.put(orderInfo, callBack);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALI_PAY_FLAG:
                    String payResultCode;
                    String payMsg;
                    // Messages without a PayModel are ignored, and any registered callback stays
                    // in the map.
                    if (msg.obj instanceof PayModel) {
                        PayModel payModel = (PayModel) msg.obj;
                        String orderInfo = payModel.getOrderInfo();
                        AlipayResult payResult = payModel.getPayResult();
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Maps resultStatus to the bridge status: 9000 gives "1", 8000 and 6004
                        // give "2" for an unknown outcome, and 4000, 6001, 6002, 5000 and every
                        // other or null status give "0". For example, "6001" yields status "0"
                        // with the cancel message.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 判断resultStatus 为9000则代表支付成功
                            payResultCode = "1";
                            payMsg = "订单支付成功";
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            payResultCode = "0";
                            payMsg = "订单支付失败";
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            payResultCode = "0";
                            payMsg = "支付取消";
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            payResultCode = "2";
                            payMsg = "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            payResultCode = "2";
                            payMsg = "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            payResultCode = "0";
                            payMsg = "网络连接出错";
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            payResultCode = "0";
                            payMsg = "重复请求";
                        } else {
                            payResultCode = "0";
                            payMsg = "其他未知错误";
                        }
                        // Delivered once: the callback is removed right after it runs, so the same
                        // orderInfo can register again later.
                        PayResultCallBack payResultCallBack = mPayCallBacks.get(orderInfo);
                        if (null != payResultCallBack) {
                            payResultCallBack.onPayComplete(payResultCode, payMsg);
                            mPayCallBacks.remove(orderInfo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 注入插件
     */
    public static void injectItself() {
        Log.d(TAG, "inject " + H5MiniAppPlugin.class.getSimpleName() + " plugin");
        // Sized to list, so toArray fills this array in place.
        String[] convertList = new String[list.size()];
        // Registers under this class's name with the same action list that onPrepare uses, with
        // scope "page".
        MPNebula.registerH5Plugin(H5MiniAppPlugin.class.getName(), "com-fenvolin-xiansubway", "page", list.toArray(convertList));
    }

    /**
     * Sends {status, desc} as the reply, where status is the "0", "1" or "2" code chosen in
     * PayHandler.
     */
    private void payCallback(String payStatus, String debugStr, H5BridgeContext bridgeContext) {
        JSONObject data = new JSONObject();
        data.put("status", payStatus);
        data.put("desc", debugStr);
        bridgeContext.sendBridgeResult(data);
    }

    /**
     * 支付回调
     **/
    private interface PayResultCallBack {
        /**
         * Called on the handler's thread with the mapped code and message.
         */
        void onPayComplete(String payResultCode, String payMsg);
    }

    private WeiXinRechargeBody buildWeixinRechargeBody(LinkedTreeMap<String, String> channel) {
        WeiXinRechargeBody rechargeBody = new WeiXinRechargeBody();
        rechargeBody.setAppid(channel.get("appid"));
        rechargeBody.setPartnerid(channel.get("partnerid"));
        rechargeBody.setNoncestr(channel.get("noncestr"));
        rechargeBody.setPackageValue(channel.get("packageValue"));
        rechargeBody.setPrepayid(channel.get("prepayid"));
        rechargeBody.setSign(channel.get("sign"));
        rechargeBody.setTimestamp(channel.get("timestamp"));
        return rechargeBody;
    }

    /**
     * Shows a cancellable loading dialog, then queries the user's payment channels by custId. On
     * success it decides between going straight to riding and prompting the user to set up
     * payment.
     */
    private void useCoupon(final H5Event event, final H5BridgeContext bridgeContext) {
        final Activity activity = event.getActivity();
        final AUProgressDialog dialog = new AUProgressDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage("正在查询...");
        dialog.show();

        AccountCode.getInstance(activity).getChannelInfo(UserSession.getCustId(), new OnAccountCodeListener() {
            // These flags live on the listener object and are reset at the top of onSuccess, so
            // each result is judged on its own.
            boolean hasOpenAlipayWithoutPass = false;
            boolean isAlipayIsDefaultPay = false;

            @Override
            public void onFail(String resultCode, String resultMsg) {
                LogUtil.debug(TAG, "getChannelInfo(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                // Dialog and toast work is posted to the UI thread through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastUtil.show("查询失败");
                    }
                });
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, Object object) {
                hasOpenAlipayWithoutPass = false;
                isAlipayIsDefaultPay = false;
                ChannelInfoVo channelInfoVo = (ChannelInfoVo) object;
                // A null or empty body ends the callback here without reaching handleJump.
                if (channelInfoVo.getBody() == null || channelInfoVo.getBody().isEmpty()) {
                    return;
                }
                List<ChannelInfoBody> channelInfoBodies = new ArrayList<ChannelInfoBody>();
                // hasOpenAlipayWithoutPass becomes true if any channel has channelId "1" and
                // agentFlg "1".
                for (ChannelInfoBody channelInfoBody : channelInfoVo.getBody()) {
                    channelInfoBodies.add(channelInfoBody);
                    //已开通支付宝
                    if (TextUtils.equals(channelInfoBody.getChannelId(), "1") && TextUtils.equals("1", channelInfoBody.getAgentFlg())) {
                        hasOpenAlipayWithoutPass = true;
                    }
                }
                // Only the first entry decides the default: it counts as Alipay default when both
                // its agentFlg and its channelId are "1". For example, entries [4/"1", 1/"1"] give
                // hasOpen true but default false, which leads to the confirm-default dialog.
                if (!channelInfoBodies.isEmpty() && TextUtils.equals("1", channelInfoBodies.get(0).getAgentFlg())) {
                    isAlipayIsDefaultPay = TextUtils.equals(channelInfoBodies.get(0).getChannelId(), "1");
                }

                // Both flags are read only after the loop, and dismiss runs before handleJump so
                // the loading dialog is gone before navigation or the prompt.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        handleJump(activity, hasOpenAlipayWithoutPass, isAlipayIsDefaultPay);
                    }
                });
            }
        });
    }

    private void handleJump(final Activity activity, final boolean hasOpenAlipayWithoutPass, boolean isAlipayIsDefaultPay) {
        // When both flags are true the user goes straight to riding. Otherwise a dialog offers to
        // ride anyway or to open payment settings.
        if (hasOpenAlipayWithoutPass && isAlipayIsDefaultPay) {//支付宝免密默认支付，直接跳去乘车
            goRide(activity);
        }else{//其他情况引导开通/设置支付宝免密支付
            final Dialog dialog = new Dialog(activity);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View view = View.inflate(activity, R.layout.dialog_common_alert, null);
            dialog.setContentView(view);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
            TextView tv_right = (TextView) view.findViewById(R.id.tv_right);

            // When free-password Alipay is open but is not first in the list, the text asks the
            // user to confirm it as the default; otherwise it asks the user to enable it.
            tv_content.setText(hasOpenAlipayWithoutPass ? "请你确认支付宝是否是默认支付方式？" : "使用乘车卡券时，请先开通支付宝免密支付");
            tv_left.setText("去乘车");
            tv_right.setText("确定");
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    goRide(activity);
                }
            });
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    goPaySetting(activity);
                }
            });

            // The window is set up after setContentView: width and height wrap the content, and
            // the default background becomes transparent.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        }
    }

    /**
     * Unlike the goRide action in handleEvent, this keeps the calling activity open.
     */
    private void goRide(Activity activity){
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("navigate_tab_name", "subway_tab");
        activity.startActivity(intent);
    }

    private void goPaySetting(Activity activity) {
        Intent intent = new Intent(activity, PayChannelSettingActivity.class);
        activity.startActivity(intent);
    }
}
