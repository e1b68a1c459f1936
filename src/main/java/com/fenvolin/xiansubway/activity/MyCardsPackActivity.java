/*
 * Shows the user's ticket and coupon pack, redeems exchange codes, and sends a tapped coupon to
 * the ride screen, to a payment-setting prompt, or to a coupon-detail mini program.
 * CardsPackPresenterImpl loads the pack on every onResume and after a successful exchange, handing
 * items back through showCardPackData. Each onResume also runs checkHasOpenAlipayWithOutPass,
 * which asks the AccountCode library for the user's payment channels and sets two flags that
 * onItemClick reads later. mWaitDesc holds the text the progress dialog shows: it switches to an
 * exchange message when a code is submitted and back to the loading message on resume and after a
 * successful exchange.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.CardsPackAdapter;
import com.fenvolin.xiansubway.contract.CardsPackContract;
import com.fenvolin.xiansubway.entity.mycardspack.BaseCardPackItem;
import com.fenvolin.xiansubway.presenter.CardsPackPresenterImpl;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.MessageUtil;
import com.fenvolin.xiansubway.model.CouponListRspThreeDto;
import com.fenvolin.xiansubway.UserSession;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;

import java.util.ArrayList;
import java.util.List;

public class MyCardsPackActivity extends BaseActivity implements CardsPackAdapter.OnCouponItemClickListener, CardsPackContract.CardsPackView {

    private CardsPackAdapter mAdapter;
    private CardsPackContract.CardsPackPresenter mPresenter;
    private EditText mExchangeCode;
    private TextView mExchange;
    private ProgressDialog progressDialog;
    /**
     * Read by showLoading each time it runs, so changing it alters the next message shown.
     */
    private String mWaitDesc = "加载中...";
    /**
     * Both flags stay false until a channel query succeeds, and both are reset at the start of
     * every successful response.
     */
    private boolean mHasOpenAlipayWithoutPass;
    private boolean mIsAlipayIsDefaultPay;

    @Override
    protected void initViews() {
        mPresenter = new CardsPackPresenterImpl(this);
        initToolBar();

        RecyclerView rvCards = (RecyclerView) findViewById(R.id.rv_card_ticket);
        mAdapter = new CardsPackAdapter(this);
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        rvCards.setAdapter(mAdapter);
        mExchangeCode = (EditText) findViewById(R.id.et_exchange_code);
        mExchange = (TextView) findViewById(R.id.tv_exchange);
        // Exchange button clicks go to onClick below, which only acts on the tv_exchange id.
        mExchange.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        mAdapter.setOnCouponItemClickListner(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange) {
            // Input is trimmed first, so a code of only spaces counts as empty and shows a prompt
            // without calling the presenter.
            String exchangeCode = mExchangeCode.getText().toString().trim();
            if (TextUtils.isEmpty(exchangeCode)) {
                MessageUtil.showInfo(this, "请输入兑换码");
            } else {
                mPresenter.exchange(exchangeCode);
                mWaitDesc = "正在兑换...";
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the pack and refreshes the payment flags on every resume, so a change made in the
        // payment settings is seen when the user comes back.
        mPresenter.loadCardsPack();
        checkHasOpenAlipayWithOutPass();
        mWaitDesc = "加载中...";
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_cards_pack;
    }

    @Override
    public void showLoading() {
        // The message is updated even when the dialog is already visible, so its text can switch
        // from loading to exchanging without reopening it.
        progressDialog.setMessage(mWaitDesc);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView title = (TextView) findViewById(R.id.title);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCardsPackActivity.this.onBackPressed();
            }
        });
        title.setText(R.string.my_tickets);

    }

    @Override
    public void showCardPackData(List<BaseCardPackItem> items) {
        mAdapter.setData(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Activity getSelfActivity() {
        return this;
    }

    @Override
    public void onExchangeSuccess() {
        MessageUtil.showSuccess(this, "兑换成功");
        // Reloads the pack so the newly redeemed coupon appears, and restores the loading text for
        // that request.
        mPresenter.loadCardsPack();
        mWaitDesc = "加载中...";
    }

    @Override
    public void onExchangeFailed(String msg) {
        MessageUtil.showError(this, msg);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        dismissLoading();
        super.onDestroy();
    }

    //卡券被点击，去乘车或提示开通免密支付
    @Override
    public void onItemClick(View view, int position, CouponListRspThreeDto couponListRspThreeDto) {
        if (couponListRspThreeDto == null) {
            return;
        }
        // Only couponStatus "1" counts as usable; any other value, including null, shows the
        // unavailable error.
        if (!TextUtils.equals(couponListRspThreeDto.couponStatus, "1")) {
            MessageUtil.showError(this, "该卡券不可用");
        } else if (!mHasOpenAlipayWithoutPass || !mIsAlipayIsDefaultPay) {//支付宝未开通免密或不是默认支付方式时，弹框提示
            // With free-pass open but not default (true, false) the dialog asks the user to
            // confirm the default payment method; with free-pass not open it asks them to turn it
            // on. The left button rides anyway and the right one opens payment settings.
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View contentView = View.inflate(this, R.layout.old_dialog_common_alert, null);
            dialog.setContentView(contentView);
            TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_content);
            TextView tvLeft = (TextView) contentView.findViewById(R.id.tv_left);
            TextView tvRight = (TextView) contentView.findViewById(R.id.tv_right);
            tvMessage.setText(mHasOpenAlipayWithoutPass ? "请你确认支付宝是否是默认支付方式？" : "使用乘车卡券时，请先开通支付宝免密支付");
            tvLeft.setText("去乘车");
            tvRight.setText("确定");
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    goRide();
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    goPaySetting();
                }
            });
            // Sizes the window to wrap its content and clears the window background, so only the
            // inflated layout is visible.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } else {//支付宝免密的情况
            goRide();
        }

    }

    private void goPaySetting() {
        startActivity(new Intent(this, PayChannelSettingActivity.class));
    }

    private void goRide() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Tells HomeActivity which tab to open on arrival.
        intent.putExtra("navigate_tab_name", "subway_tab");
        startActivity(intent);
    }

    @Override
    public void onItemDetailClick(View view, int position, CouponListRspThreeDto couponListRspThreeDto) {
        if (couponListRspThreeDto == null) {
            return;
        }
        // Details open only for coupons with an id and status "1"; any other coupon is ignored
        // without a message.
        if (TextUtils.isEmpty(couponListRspThreeDto.couponId)) {
            return;
        }
        if (!TextUtils.equals(couponListRspThreeDto.couponStatus, "1")) {
            return;
        }

        Bundle bundle = new Bundle();
        // For example, couponId "A1" gives the path
        // "/pages/couponDetail/couponDetail?couponId=A1".
        String pagePath = "/pages/couponDetail/couponDetail" + "?couponId=" + couponListRspThreeDto.couponId;
        bundle.putString(AccountCodeUtils.KEY_PAGE_PATH, pagePath);
        AccountCodeUtils.startMiniProgram("MINI_PROGRAM_APP_ID", bundle);

    }


    private void checkHasOpenAlipayWithOutPass() {
        // The failure callback does nothing, so both flags keep the values from the last
        // successful check.
        AccountCode.getInstance(this).getChannelInfo(UserSession.getUserId(), new OnAccountCodeListener() {
            @Override
            public void onFail(String msgType, String message) {

            }

            @Override
            public void onSuccess(String msgType, String message, Object response) {
                // Reset before parsing, so an empty or missing body leaves both flags false.
                mHasOpenAlipayWithoutPass = false;
                mIsAlipayIsDefaultPay = false;
                ChannelInfoVo channelInfoVo = (ChannelInfoVo) response;
                if (channelInfoVo.getBody() == null || channelInfoVo.getBody().isEmpty()) {
                    return;
                }
                // Keeps only channels that asChannelSupported accepts, in response order, so index
                // 0 is the first supported channel.
                List<ChannelInfoBody> bodyList = new ArrayList<>();
                for (ChannelInfoBody body : channelInfoVo.getBody()) {
                    if (asChannelSupported(body.getChannelId())) {
                        bodyList.add(body);
                        // The free-pass flag is set when any supported entry has channel id "1"
                        // and agent flag "1".
                        if (TextUtils.equals(body.getChannelId(), "1") && TextUtils.equals("1", body.getAgentFlg())) {
                            mHasOpenAlipayWithoutPass = true;
                        }
                    }
                }

                // The first supported channel counts as the default only if its agent flag is "1".
                // For example, [channel 2 flag 1, channel 1 flag 1] sets the free-pass flag but
                // leaves the default flag false, so tapping a coupon shows the confirm-default
                // dialog.
                if (!bodyList.isEmpty() && TextUtils.equals("1", bodyList.get(0).getAgentFlg())) {
                    ChannelInfoBody defaultPayChannel = bodyList.get(0);
                    mIsAlipayIsDefaultPay = TextUtils.equals(defaultPayChannel.getChannelId(), "1");
                }
            }
        });
    }

    private boolean asChannelSupported(String channelId) {
        // Accepts exactly the ids "1" to "4"; null or any other string is rejected.
        return TextUtils.equals(channelId, "1") || TextUtils.equals(channelId, "2") || TextUtils.equals(channelId, "3") || TextUtils.equals(channelId, "4");
    }
}
