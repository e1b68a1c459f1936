/*
 * Shows the riding QR code for the current card, turns code text into a bitmap, keeps it
 * refreshed, and routes the user to login, card pack, payment setup or help pages when no code can
 * be shown. Each load starts with mPresenter.loadQrCode, and results come back through the
 * contract callbacks showSelfQrCode, showError and fetchCCMQrCode; the last opens WXEntryActivity,
 * whose result in onActivityResult is drawn by showWechatQrCode. After any code is drawn,
 * afterShowCode locks manual refresh for a few seconds, raises brightness and, when
 * mShouldStartNewSchedule is set, replaces the periodic Timer reload task. An EventBus event shows
 * an in-station ad panel counted down on a main-thread Handler. Lifecycle callbacks keep
 * mFragmentHidden current so the timer task and countdown skip work while the page is not visible.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.bumptech.glide.Glide;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.WechatSession;
import com.fenvolin.xiansubway.activity.CardDetailActivity;
import com.fenvolin.xiansubway.activity.LoginRegisterActivity;
import com.fenvolin.xiansubway.activity.MyCardsPackActivity;
import com.fenvolin.xiansubway.activity.PayChannelActivity;
import com.fenvolin.xiansubway.activity.RidingRecordsActivity;
import com.fenvolin.xiansubway.activity.UserInstructActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.contract.QrCodeContract;
import com.fenvolin.xiansubway.entity.ParamsInfo;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.presenter.QrCodePresenter;
import com.fenvolin.xiansubway.helper.ImageConfig;
import com.fenvolin.xiansubway.model.CommonCardDataDto;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.RealUserInfoDto;
import com.fenvolin.xiansubway.util.Base64Utils;
import com.fenvolin.xiansubway.util.CardInfoHelper;
import com.fenvolin.xiansubway.util.DensityUtil;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.StringUtils;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.views.CardTopView;
import com.fenvolin.xiansubway.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeFragment extends BaseUMAnalyticsFragment implements QrCodeContract.View2,
        CardTopView.OnItemClickListener {
    public static final String TAG = QrCodeFragment.class.getSimpleName();
    public static final String EVENT_ACTION_IN_STATION = "action_in_station";

    private static final String BUSGENCODE_SUCCESS = "9000";

    private static final String BUSGENCODE_NOCARD = "7001";
    private static final String BUSGENCODE_UNAUTH = "7000";
    private static final String BUSGENCODE_FAILED = "8000";

    /**
     * Gaps are in seconds and are multiplied by 1000 wherever they are scheduled.
     */
    private static final int WECHAT_MANUAL_REFRESH_GAP = 3;
    private static final int SELF_MANUAL_REFRESH_GAP = 3;
    private static final int SELF_AUTO_REFRESH_GAP = 60;

    public static final int REQUEST_CODE_SELECT_CARD = 100;
    private static final int REQUEST_CODE_REGISTER = 101;
    private static final int REQUEST_CODE_FETCH = 102;

    /**
     * Sent as the "type" extra to WXEntryActivity to choose between registering and fetching a
     * code.
     */
    public static final int CODE_REGISTER = 10;
    public static final int CODE_FETCH = 20;

    private CardTopView mCardTopView;
    private Context mContext;
    private LinearLayout mLlCodeContainer;
    private ImageView mIvQrCode;
    private int mQrCodeWith;
    private TextView mTvRefresh;
    private FrameLayout mFlErrorMark;
    private TextView mTvPrompt;
    private TextView mTvTip;
    private TextView mTvAction;
    private AUProgressDialog mLoadingDialog;

    private QrCodeContract.Presenter mPresenter;
    /**
     * True only while a code bitmap is on screen; it gates the periodic reload and restoring full
     * brightness when the page is shown again.
     */
    private boolean mIsQrCodeShown;
    private String mErrorMsg;
    private RefreshTask mRefreshTask;
    /**
     * Current lock time after a code is shown, and period of the auto reload; the self path and
     * the WeChat result path each overwrite them before drawing.
     */
    private int mManualRefreshSec = WECHAT_MANUAL_REFRESH_GAP;
    private int mAutoRefreshSec = SELF_AUTO_REFRESH_GAP;

    private Timer mTimer;
    private Handler mHandler = new Handler();
    /**
     * When true, the next shown code replaces the periodic reload task; auto reloads leave it
     * false, so each reload does not stack another task.
     */
    private boolean mShouldStartNewSchedule = true;
    /**
     * Set in onDestroy so callbacks that arrive late do not schedule work on the cancelled Timer.
     */
    private boolean mAsDestroyed = false;

    private Runnable mAdCountDownRunnable = new AdCountDownRunnable();
    /**
     * Seconds the ad stays up, and seconds already counted by AdCountDownRunnable.
     */
    private int mCountDownTotal;
    private int mCounted;

    private ConstraintLayout mClInStationAd;
    private TextView mTvStationName;
    private TextView mTvAdDesc;
    private ImageView mIvAd;
    private TextView mTvCountDown;
    private TextView mTvLabel;

    /**
     * True while hidden or paused; read from the Timer thread by RefreshTask and from the Handler
     * by the ad countdown.
     */
    private boolean mFragmentHidden;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_subway;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Called on each attach so the status bar is set up for this page before its views appear.
        handleFullScreenStatusBar(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAsDestroyed = false;
        mPresenter = new QrCodePresenter(this);
        // The Timer is created once per fragment instance and cancelled in onDestroy; a cancelled
        // Timer cannot take new tasks.
        mTimer = new Timer();
        // Paired with the unregister in onDestroy; without it handleEvent never receives
        // in-station events.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initViews() {
        super.initViews();
        mLoadingDialog = new AUProgressDialog(getActivity());
        ImageView ivScan = rootView.findViewById(R.id.iv_scan);
        ivScan.setOnClickListener(view -> {
            MobclickAgent.onEvent(getActivity(), "CARD_SCAN_QRCODE");
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            // Started through the activity, so the scan result is delivered to the activity's
            // onActivityResult and never reaches this fragment's REQUEST_CODE switch.
            getActivity().startActivityForResult(intent, 0);
        });
        View ivRidingRecord = rootView.findViewById(R.id.iv_riding_record);
        ivRidingRecord.setOnClickListener(view -> getCardNoToStartRecordActivity());
        mCardTopView = rootView.findViewById(R.id.card_top_view);
        mCardTopView.setShowSpecialCardBg(true);
        mLlCodeContainer = rootView.findViewById(R.id.ll_code_container);
        mIvQrCode = rootView.findViewById(R.id.qrcode);
        mTvRefresh = rootView.findViewById(R.id.qrcode_refresh);
        mFlErrorMark = rootView.findViewById(R.id.error_mark);
        mTvPrompt = rootView.findViewById(R.id.error_prompt);
        mTvTip = rootView.findViewById(R.id.tv_error_tip);
        mTvAction = rootView.findViewById(R.id.refresh);
        mClInStationAd = rootView.findViewById(R.id.cl_ad);
        mTvStationName = rootView.findViewById(R.id.tv_station_name);
        mTvAdDesc = rootView.findViewById(R.id.tv_ad_desc);
        mIvAd = rootView.findViewById(R.id.iv_ad);
        mTvCountDown = rootView.findViewById(R.id.tv_count_down);
        mTvLabel = rootView.findViewById(R.id.tv_label);

        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleErrorState();
            }
        });

        // The QR bitmap is a square of 212 dp in pixels, for example 636 x 636 at a density of 3.
        mQrCodeWith = DensityUtil.dp2px(getActivity(), 212f);

        mIvQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are disabled at once so repeated taps cannot fire several loads;
                // setRefreshPrompt(true), posted by postClickControl after the next shown code,
                // turns them back on.
                mIvQrCode.setClickable(false);
                mTvRefresh.setClickable(false);
                if (mRefreshTask != null) {
                    mRefreshTask.cancel();
                }
                // purge drops the cancelled task from the Timer queue, and the flag makes the next
                // shown code start a fresh schedule that uses the new interval.
                mTimer.purge();
                mShouldStartNewSchedule = true;
                showLoading();
                mPresenter.loadQrCode();
            }
        });

        mTvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as tapping the QR image, so both targets refresh the code the same
                // way.
                mIvQrCode.setClickable(false);
                mTvRefresh.setClickable(false);
                if (mRefreshTask != null) {
                    mRefreshTask.cancel();
                }
                mTimer.purge();
                mShouldStartNewSchedule = true;
                showLoading();
                mPresenter.loadQrCode();
            }
        });

        // Both the code panel and the error panel stay hidden until the first load answers through
        // showSelfQrCode, showWechatQrCode or showError.
        mLlCodeContainer.setVisibility(View.GONE);
        mFlErrorMark.setVisibility(View.GONE);
        TextView tvCustomPhone = rootView.findViewById(R.id.tv_customer_service_phone);
        tvCustomPhone.setText(String.format("APP客服热线：%s", LoginStateManager.getInstance().getServicePhone()));

        mCardTopView.refresh();
        mCardTopView.setOnItemClickListener(this);
        Button btnTakeBus = mCardTopView.findViewById(R.id.btn_take_subway);
        btnTakeBus.setText(R.string.card_detail);
        showLoading();
        // The first load runs here, and the refresh flag is cleared so the onResume right after
        // does not load a second time.
        mPresenter.loadQrCode();
        LoginStateManager.getInstance().setNeedRefresh(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Card info is reloaded on each resume for a logged-in user, whether or not the code is
        // reloaded.
        if (UserSession.isLogin()) {
            CardInfoHelper.load();
        }
        // Another screen sets this flag, for example after login or card changes; the code is
        // reloaded only then, and the flag is cleared so the next resume does not repeat the load.
        if (LoginStateManager.getInstance().isNeedRefresh()) {
            mShouldStartNewSchedule = true;
            showLoading();
            mPresenter.loadQrCode();
            LoginStateManager.getInstance().setNeedRefresh(false);
        }
        // Lets RefreshTask and the ad countdown run again after onPause set the page as hidden.
        mFragmentHidden = false;
    }

    /**
     * Delivered on the main thread, so views can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        String action = event.getAction();
        ParamsInfo paramsInfo = null;
        if (event.getData() instanceof ParamsInfo) {
            paramsInfo = (ParamsInfo) event.getData();
        }
        if (EVENT_ACTION_IN_STATION.equals(action)) {
            if (paramsInfo == null) {
                return;
            }
            // Events that arrive while the page is hidden or paused are dropped, not queued for
            // later display.
            if (mFragmentHidden) {
                return;
            }
            String title = paramsInfo.getTitle();
            String content = paramsInfo.getContent();
            String imgUrl = paramsInfo.getImgUrl();
            String newsUrl = paramsInfo.getNewsUrl();
            String deadline = paramsInfo.getDeadline();
            String pageTitle = paramsInfo.getPageTitle();

            // Display time of the in-station ad in seconds, 10 when not given
            int maxDisplay = Integer.parseInt(TextUtils.isEmpty(deadline) ? "10" : deadline);
            // The countdown text starts at the full time; for a deadline of "5" it shows "5秒".
            mCountDownTotal = maxDisplay;
            mTvCountDown.setText(maxDisplay + "秒");

            if (!TextUtils.isEmpty(title)) {
                mTvStationName.setText(title);
            }

            if (!TextUtils.isEmpty(content)) {
                mTvAdDesc.setText(content);
            }

            // The image and its label appear only for a URL that StringUtils accepts; otherwise
            // both are hidden so the panel shows text alone.
            if (StringUtils.isValidUrl(imgUrl)) {
                ImageConfig imageConfig = new ImageConfig.ImageConfigBuilder()
                        .setContext(getContext())
                        .setRadius(0)
                        .setBorder(0)
                        .setMarginTop(10)
                        .setMarginLeft(10)
                        .build();

                Glide.with(getContext()).load(imgUrl)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), imageConfig)
                        .into(mIvAd);
                mIvAd.setVisibility(View.VISIBLE);
                mTvLabel.setVisibility(View.VISIBLE);

                // A click target is attached only when a news URL is given, and the URL is checked
                // again when the image is tapped.
                if (!TextUtils.isEmpty(newsUrl)) {
                    mIvAd.setOnClickListener(view -> {
                        if (StringUtils.isValidUrl(newsUrl)) {
                            Intent intent = new Intent(getActivity(), XianWebActivity.class);
                            intent.putExtra("url", newsUrl);
                            intent.putExtra("title", TextUtils.isEmpty(pageTitle) ? "本地生活优惠" : pageTitle);
                            startActivity(intent);
                        } else {
                            LogUtil.w(TAG, "url is not valid");
                        }
                    });
                }
            } else {
                mIvAd.setVisibility(View.GONE);
                mTvLabel.setVisibility(View.GONE);
            }

            mClInStationAd.setVisibility(View.VISIBLE);

            // Removing any pending tick first means a second event restarts the countdown from
            // zero instead of running two countdowns that each advance mCounted.
            mHandler.removeCallbacks(mAdCountDownRunnable);
            mCounted = 0;
            mHandler.postDelayed(mAdCountDownRunnable, 1000);
        } else if (TextUtils.equals(event.getAction(), "update_self_card_special_card_bg")) {
            if (mCardTopView != null && isAdded()) {
                mCardTopView.refresh();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Kept in step with hidden so the Timer task and ad countdown stop working while another
        // tab is showing.
        super.onHiddenChanged(hidden);
        mFragmentHidden = hidden;
        // A transaction committed at once from the activity's onCreate can hide or show this page
        // before its views exist; initViews then sets the page up.
        if (getView() == null) {
            return;
        }
        // Hiding resets brightness with -1f and stops the ad; showing raises brightness to 1f only
        // when a code is already displayed, or reloads first when a refresh is pending.
        if (hidden) {
            setWindowBrightness(-1f);
            mHandler.removeCallbacks(mAdCountDownRunnable);
            mClInStationAd.setVisibility(View.GONE);
        } else {
            handleFullScreenStatusBar(false);
            if (LoginStateManager.getInstance().isNeedRefresh()) {
                // The card header is refreshed together with the code because the pending refresh
                // can mean the selected card or login changed.
                mCardTopView.refresh();
                mShouldStartNewSchedule = true;
                showLoading();
                mPresenter.loadQrCode();
                LoginStateManager.getInstance().setNeedRefresh(false);
            } else {
                if (mIsQrCodeShown) {
                    setWindowBrightness(1f);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the loading dialog from staying open over a screen that has been
        // left.
        dismissLoading();
        // Treated as hidden while paused, so a reload due in the background is skipped and the ad
        // panel is removed.
        mFragmentHidden = true;
        mHandler.removeCallbacks(mAdCountDownRunnable);
        mClInStationAd.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Set before the Timer is cancelled so a code answer that arrives later stops in
        // afterShowCode before scheduling on the cancelled Timer.
        mAsDestroyed = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mRefreshTask != null) {
            mRefreshTask.cancel();
        }
        mTimer.cancel();
        // Passing null removes every posted runnable, including the ad countdown and pending
        // re-enables from postClickControl.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // fetchCCMQrCode builds its Intent from mContext, so it is meant to run only while
        // attached.
        mContext = null;
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        mLoadingDialog.dismiss();
    }

    /**
     * Runs after every shown code but only reschedules when the flag is set, so periodic reloads
     * keep the running task. First run and period are both mAutoRefreshSec; for 60 the task fires
     * at 60000 ms and then every 60000 ms.
     */
    private void startRefreshSchedule() {
        if (mShouldStartNewSchedule) {
            if (mRefreshTask != null) {
                mRefreshTask.cancel();
            }
            mTimer.purge();
            mRefreshTask = new RefreshTask();
            mTimer.schedule(mRefreshTask, 1000 * mAutoRefreshSec, 1000 * mAutoRefreshSec);
            mShouldStartNewSchedule = false;
        }

    }

    // Allows a manual refresh again once the manual refresh gap has passed
    private void postClickControl() {
        // For the 3-second gap the refresh targets become clickable again 3000 ms after the code
        // is shown.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                setRefreshPrompt(true);
            }
        }, 1000 * mManualRefreshSec);
    }

    /**
     * Order matters: the prompt is locked and shows the refreshed state first, then the schedule
     * starts and the unlock is posted for later.
     */
    private void afterShowCode() {
        if (mAsDestroyed) {
            return;
        }
        setRefreshPrompt(false);
        setWindowBrightness(1f);
        startRefreshSchedule();
        postClickControl();
    }

    /**
     * Part of QrCodeContract.View2; this page has nothing to update for it.
     */
    @Override
    public void updateOtherCodeState() {

    }

    @Override
    public void showSelfQrCode(String code) {
        mIsQrCodeShown = true;
        dismissLoading();
        mFlErrorMark.setVisibility(View.GONE);
        mLlCodeContainer.setVisibility(View.VISIBLE);
        // The code is decoded from Base64 and encoded again with Base64Utils, and that re-encoded
        // text is what the QR image carries.
        byte[] decode = Base64Utils.decode(code);
        try {
            String decodeStr = Base64Utils.encode(decode);
            Bitmap qrCode = CodeUtils.createImage(decodeStr, mQrCodeWith, mQrCodeWith, null);
            mIvQrCode.setImageBitmap(qrCode);
            // The self code uses its own gaps; mAutoRefreshSec reaches the Timer only when a new
            // schedule starts, on the first code or after a manual or outside refresh.
            mManualRefreshSec = SELF_MANUAL_REFRESH_GAP;
            mAutoRefreshSec = SELF_AUTO_REFRESH_GAP;
            afterShowCode();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onActivityResult after the WeChat fetch has set mAutoRefreshSec from the
     * returned interval; the text is drawn as given.
     */
    public void showWechatQrCode(String qrCodeStr) {
        mIsQrCodeShown = true;
        dismissLoading();
        mFlErrorMark.setVisibility(View.GONE);
        mLlCodeContainer.setVisibility(View.VISIBLE);
        Bitmap qrCode = CodeUtils.createImage(qrCodeStr, mQrCodeWith, mQrCodeWith, null);
        mIvQrCode.setImageBitmap(qrCode);
        afterShowCode();
    }

    @Override
    public void showError(String errorMsg) {
        // Clearing the flag stops RefreshTask from reloading while the error panel is up, until a
        // code is shown again.
        mIsQrCodeShown = false;
        dismissLoading();
        // Stored so the action button in handleErrorState can pick its step; the error panel
        // holding that button becomes visible only here, after this is set.
        mErrorMsg = errorMsg;
        mLlCodeContainer.setVisibility(View.GONE);
        mFlErrorMark.setVisibility(View.VISIBLE);
        // The tip is hidden first, and only the cases below that need it show it again with their
        // own text.
        mTvTip.setVisibility(View.GONE);
        switch (errorMsg) {
            case "has_not_login":
                mTvPrompt.setText(R.string.unlogin_login_please);
                mTvAction.setText(R.string.go_to_login);
                break;
            case "has_not_receive_wechat_card":
                mTvPrompt.setText(R.string.subway_card_not_received);
                mTvAction.setText(R.string.receive_card);
                break;
            case "wechat_gen_failed":
                mTvPrompt.setText(R.string.refresh_riding_code);
                mTvAction.setText(R.string.refresh);
                break;
            case "no_selected_card":
            // These codes share the no-card prompt and, in handleErrorState, lead to the card
            // pack.
            case "20000":
            case "30012":
                mTvPrompt.setText(R.string.no_card_detected);
                mTvAction.setText(R.string.go_to_cardpack);
                mTvTip.setText(R.string.receive_card_tip);
                mTvTip.setVisibility(View.VISIBLE);
                break;
            case "30055":
                // The prompt names the payment agent for the stored pay channel; an unknown
                // channel gets the general wording.
                String payChannel = CardStore.getPayChannel();
                if (CardStore.isAliPay(payChannel)) {
                    mTvPrompt.setText(R.string.please_set_ali_pay_agent);
                } else if (CardStore.isWechatPay(payChannel)) {
                    mTvPrompt.setText(R.string.please_set_wechat_pay_agent);
                } else {
                    mTvPrompt.setText(R.string.please_set_pay_agent);
                }
                mTvAction.setText(R.string.go_set);
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText(R.string.no_pay_agent_tip);
                break;
            case "30052":
                mTvPrompt.setText(R.string.pay_failed);
                mTvAction.setText(R.string.go_check);
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText(R.string.amount_below_zero_tip);
                break;
            case "30002":
            case "20001":
            case "30053":
                mTvPrompt.setText(R.string.account_exception);
                mTvAction.setText(R.string.check_common_prolem);
                break;
            case "00001":
            case "00002":
            case "40015":
            case "19999":
                mTvPrompt.setText(R.string.refresh_riding_code);
                mTvAction.setText(R.string.refresh);
                break;
            // Any code not listed gets the generic refresh prompt, so the user can always retry.
            default:
                Log.e(TAG, "not suppose to be here, errorMsg = " + errorMsg);
                mTvPrompt.setText(R.string.refresh_riding_code);
                mTvAction.setText(R.string.refresh);
                break;
        }
    }

    @Override
    public void fetchCCMQrCode() {
        LogUtil.d(TAG, "start fetchCCMQrCode");
        // Only one WeChat fetch runs at a time: a new one starts only after the last has returned,
        // and onActivityResult clears the session on return.
        if (!WechatSession.getInstance().isReturned()) {
            LogUtil.d(TAG, "wechat fetchCode not returned");
            return;
        }
        WechatSession.getInstance().markFetching();
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("type", CODE_FETCH);
        intent.putExtra("ykt_id", "YOUR_YKT_ID");
        intent.putExtra("ykt_card_id", CardStore.getCardId());
        intent.putExtra("ykt_union_id", UserSession.getUnionId());
        intent.putExtra("ccm_open_id", CardStore.getCcmOpenId());
        intent.putExtra("phone_no", UserSession.getPhoneNo());
        startActivityForResult(intent, REQUEST_CODE_FETCH);
    }

    @Override
    public void registerCCM(String yktId, String yktUnionId, String sign, String phoneNo) {
        Intent intent = new Intent(getActivity(), WXEntryActivity.class);
        intent.putExtra("type", CODE_REGISTER);
        intent.putExtra("ykt_id", yktId);
        intent.putExtra("ykt_union_id", yktUnionId);
        intent.putExtra("sign", sign);
        intent.putExtra("phone_no", phoneNo);
        startActivityForResult(intent, REQUEST_CODE_REGISTER);
    }

    private void setRefreshPrompt(boolean enabled) {
        // A delayed call from postClickControl can arrive after the fragment is detached, when
        // getResources would throw, so it returns early.
        if (!isAdded()) {
            return;
        }
        // Enabled shows the tap-to-refresh text and icon and re-enables both targets; disabled
        // shows the refreshed text with a success icon and blocks taps.
        if (enabled) {
            mIvQrCode.setClickable(true);
            mTvRefresh.setClickable(true);
            mTvRefresh.setText(R.string.click_qrcode_to_refresh);
            Drawable drawable = getResources().getDrawable(R.mipmap.qrcode_refreshable);
            // Compound drawables are drawn only inside their bounds, so the drawable gets its
            // natural size before it is set.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRefresh.setCompoundDrawables(drawable, null, null, null);
        } else {
            mIvQrCode.setClickable(false);
            mTvRefresh.setClickable(false);
            mTvRefresh.setText(R.string.refreshed);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_suc);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRefresh.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void handleErrorState() {
        // Runs the action for the last error shown; the switch relies on mErrorMsg being non-null,
        // which holds once showError has run.
        switch (mErrorMsg) {
            case "has_not_login":
                Intent intent = new Intent(getActivity(), LoginRegisterActivity.class);
                startActivity(intent);
                break;
            case "has_not_receive_wechat_card":
                showLoading();
                // The loading dialog is shown while the presenter asks for the WeChat card; its
                // answer comes back through the contract callbacks.
                mPresenter.receiveCard();
                break;
            case "wechat_gen_failed":
                fetchCCMQrCode();
                break;
            case "no_selected_card":
            case "20000":
            case "30012":
                intent = new Intent(getActivity(), MyCardsPackActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_CARD);
                break;
            case "30055":
                String payChannel = CardStore.getPayChannel();
                // For a known channel the presenter sets it directly ("1" for Alipay, "2" for
                // WeChat Pay); otherwise the user picks one on PayChannelActivity.
                if (CardStore.isAliPay(payChannel)) {
                    mPresenter.setPayChannel("1");
                } else if (CardStore.isWechatPay(payChannel)) {
                    mPresenter.setPayChannel("2");
                } else {
                    intent = new Intent(getActivity(), PayChannelActivity.class);
                    startActivity(intent);
                }
                break;
            case "30052":
                getCardNoToStartRecordActivity();
                break;
            case "30002":
            case "20001":
            case "30053":
                Intent intent1 = new Intent(getActivity(), XianWebActivity.class);
                intent1.putExtra("url", getString(R.string.common_questions_url));
                intent1.putExtra("title", "常见问题");
                startActivity(intent1);
                break;
            case "00001":
            case "00002":
            case "40015":
            // These retry codes reload without the loading dialog, while the default case below
            // shows it first.
            case "99992":
            case "99993":
            case "19999":
                mPresenter.loadQrCode();
                break;
            default:
                Log.e(TAG, "not suppose to be here, errorMsg = " + mErrorMsg);
                showLoading();
                mPresenter.loadQrCode();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int refreshSec;
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CARD:
                mCardTopView.refresh();
                // Returning from the card pack may mean a new card, so the header and code are
                // reloaded and a fresh schedule is allowed.
                mShouldStartNewSchedule = true;
                showLoading();
                mPresenter.loadQrCode();
                break;
            case REQUEST_CODE_REGISTER:
                // Result 10 from registering goes straight on to fetching a code; 11 shows a
                // failure toast, and other results do nothing.
                switch (resultCode) {
                    case 10:
                        fetchCCMQrCode();
                        break;
                    case 11:
                        ToastUtil.show("微信领卡失败");
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_CODE_FETCH:
                // Cleared before the data check so a fetch that returns with no data still
                // unblocks the next fetchCCMQrCode.
                WechatSession.getInstance().clear();
                if (data == null) {
                    LogUtil.d(TAG, "data == null");
                    break;
                }
                switch (resultCode) {
                    // Result 12 carries the code text and an optional refresh interval in seconds.
                    case 12:
                        String wxQrCode = data.getStringExtra("qrcode");
                        refreshSec = 60;
                        String refreshIntervalStr = data.getStringExtra("refresh_interval");
                        // A valid interval such as "30" becomes 30 seconds; a missing or
                        // non-numeric value makes parseInt throw and the 60-second default is
                        // used.
                        try {
                            refreshSec = Integer.parseInt(refreshIntervalStr);
                        } catch (NumberFormatException e) {
                            refreshSec = 60;
                            e.printStackTrace();
                        }
                        mAutoRefreshSec = refreshSec;
                        mManualRefreshSec = WECHAT_MANUAL_REFRESH_GAP;

                        // The raw text is turned into bytes and then Base64 before drawing, so the
                        // QR image holds the Base64 form, not the text itself.
                        byte[] content = wxQrCode.getBytes();
                        try {
                            String base64String = Base64Utils.encode(content);
                            showWechatQrCode(base64String);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // A ret_code of 100001 gets the receive-card prompt; any other value,
                        // including the -1 default for a missing code, gets the retry-fetch
                        // prompt.
                        int retCode = data.getIntExtra("ret_code", -1);
                        if (retCode == 100001) {
                            showError("has_not_receive_wechat_card");
                        } else {
                            LogUtil.d(TAG, "ret_code = " + retCode);
                            showError("wechat_gen_failed");
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.instruct:
                MobclickAgent.onEvent(getActivity(), "CARD_HELP");
                Intent intent = new Intent(getActivity(), UserInstructActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_card_state:
                // Position 1 opens login and position 2 opens the card pack; other positions do
                // nothing.
                if (position == 1) {
                    Intent intentLogin = new Intent(getActivity(), LoginRegisterActivity.class);
                    startActivity(intentLogin);
                } else if (position == 2) {
                    Intent intentCardPak = new Intent(getActivity(), MyCardsPackActivity.class);
                    startActivityForResult(intentCardPak, REQUEST_CODE_SELECT_CARD);
                }
                break;
            case R.id.btn_take_subway:
                getCardNoToStartCardDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Needs login first; a logged-out user is sent to login instead.
     */
    private void getCardNoToStartRecordActivity() {
        if (UserSession.isLogin()) {
            String cardNo = CardStore.getCardNo();
            // With no stored card number, it is fetched from the presenter and the records screen
            // opens only on success; an error is shown as a toast.
            if (TextUtils.isEmpty(cardNo)) {
                showLoading();
                mPresenter.fetchCardNo(new QrCodeContract.CardNoCallback() {
                    @Override
                    public void onSuccess(String cardNo) {
                        dismissLoading();
                        gotoRecordActivity(cardNo);
                    }

                    @Override
                    public void onError(String msg) {
                        dismissLoading();
                        ToastUtil.show(msg);
                    }
                });
            } else {
                gotoRecordActivity(cardNo);
            }
        } else {
            startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
        }
    }

    private void gotoRecordActivity(String cardNo) {
        MobclickAgent.onEvent(getActivity(), "CARD_TAKE_BUS_RECORD");
        Intent intent = new Intent(getActivity(), RidingRecordsActivity.class);
        intent.putExtra("card_no", cardNo);
        intent.putExtra("channel", CardStore.getChannel());
        getActivity().startActivity(intent);
    }

    /**
     * Unlike the records path, this does not check login before fetching the card number.
     */
    private void getCardNoToStartCardDetail() {
        String cardNo = CardStore.getCardNo();
        if (TextUtils.isEmpty(cardNo)) {
            showLoading();
            mPresenter.fetchCardNo(new QrCodeContract.CardNoCallback() {
                @Override
                public void onSuccess(String cardNo) {
                    dismissLoading();
                    gotoCardDetailActivity(cardNo);
                }

                @Override
                public void onError(String msg) {
                    dismissLoading();
                    ToastUtil.show(msg);
                }

            });
        } else {
            gotoCardDetailActivity(cardNo);
        }
    }

    /**
     * The card number and the stored card type are packed into a CommonCardDataDto for
     * CardDetailActivity.
     */
    private void gotoCardDetailActivity(String cardNo) {
        MobclickAgent.onEvent(getContext(), "CARD_PACKAGE_CARD_DETAIL");
        Intent intent = new Intent(getActivity(), CardDetailActivity.class);
        CommonCardDataDto dto = new CommonCardDataDto();
        dto.cardNo = cardNo;
        dto.cardType = CardStore.getCardType();
        intent.putExtra("carddto", dto);
        getActivity().startActivity(intent);
    }

    // Periodically reloads the QR code while it is shown and the fragment is visible
    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (mFragmentHidden) {
                return;
            }
            if (mIsQrCodeShown) {
                mPresenter.loadQrCode();
            }
        }
    }

    // Counts the in-station ad down once per second and hides it at the end
    private class AdCountDownRunnable implements Runnable {
        @Override
        public void run() {
            // If the page was hidden mid-countdown, the panel is closed and no later tick is
            // posted.
            if (mFragmentHidden) {
                mClInStationAd.setVisibility(View.GONE);
                mHandler.removeCallbacks(mAdCountDownRunnable);
                return;
            }
            mCounted++;
            if (mCounted != mCountDownTotal) {
                int remain = mCountDownTotal - mCounted;
                mTvCountDown.setText(remain + "秒");
                mHandler.postDelayed(mAdCountDownRunnable, 1000);
            } else {
                mTvCountDown.setText("");
                mClInStationAd.setVisibility(View.GONE);
                mHandler.removeCallbacks(mAdCountDownRunnable);
            }
        }
    }

    @Override
    public void checkCouponFinish(boolean finished) {

    }

    @Override
    public void setRealUserInfo(RealUserInfoDto dto, int position) {

    }

    @Override
    public void setCodeBannerData(List<ProgramDto> bannerDataList) {
    }
}
