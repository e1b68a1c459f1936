/*
 * Shows the details of one transit card that arrives in the intent as a serialized
 * CommonCardDataDto, together with per-channel identity numbers and names. doAfterSetContentView
 * copies the extras into fields, and initViews reads them. CardStore's type checks then pick the
 * card background, text colour and whether the real-name row is shown. onClick sends the row taps
 * to the ride-record, notice and real-name screens, passing along the card number, channel or the
 * identity data that matches the card type. getChannelInfo asks AccountCode for payment channels
 * and opens the pay-order screen only when one has its agent flag set.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.CommonCardDataDto;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.widget.CustomDialog;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;

import java.util.ArrayList;
import java.util.List;

public class CardDetailActivity extends BaseActivity {

    Toolbar toolbar;
    TextView title;
    private TextView tvCardId;
    /**
     * Read only for self cards; when the extra is true, the receive-success dialog opens as soon
     * as the views are set up.
     */
    public static final String SHOULD_SHOW_DIALOG = "should_show_dialog";
    private View cardBack;
    private CommonCardDataDto carddto;
    private String wechatIdentityno;
    private String alipayIdentityno;
    private String wechatName;
    private String alipayName;
    private CustomDialog mReceiveSucDialog;

    private final static String TAG = CardDetailActivity.class.getSimpleName();

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Done before the content view is set, so the layout is laid out under the translucent
        // status bar.
        handleStatusBarTranslucentFullScreen();
    }

    /**
     * Both dialog buttons only dismiss it; neither one navigates anywhere.
     */
    private void initDialog() {
        mReceiveSucDialog = new CustomDialog(this, R.layout.dialog_receive_self_card_suc);
        mReceiveSucDialog.getRootView().findViewById(R.id.btn_card_detail)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReceiveSucDialog.dismiss();
                    }
                });

        mReceiveSucDialog.getRootView().findViewById(R.id.btn_open_channel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReceiveSucDialog.dismiss();
                    }
                });
        mReceiveSucDialog.show();
    }


    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) findViewById(R.id.title);
        cardBack = findViewById(R.id.rl_card_back);
        tvCardId = (TextView) findViewById(R.id.tv_card_id);
        initToolBar();
        findViewById(R.id.ll_record).setOnClickListener(this);
        findViewById(R.id.ll_user_notice).setOnClickListener(this);
        findViewById(R.id.ll_user_real_name).setOnClickListener(this);
        if (carddto != null) {
            tvCardId.setText("卡号 " + carddto.cardNo);
            String cardType = carddto.cardType;
            // Checks run wechat, then alipay, then self. A type matching none of them keeps the
            // layout's default background and leaves the real-name row visible.
            if (CardStore.isWechatCard(carddto.cardType)) {
                cardBack.setBackgroundResource(R.mipmap.subway_card_back_wechat);
            } else if (CardStore.isAlipayCard(carddto.cardType)) {
                cardBack.setBackgroundResource(R.mipmap.subway_card_back);
                // Style 1 replaces the background just set with the tang background and switches
                // the card number to black.
                if (CardStore.getCardStyle(cardType) == 1) {
                    tvCardId.setTextColor(Color.BLACK);
                    cardBack.setBackgroundResource(R.mipmap.card_back_style_tang);
                }
            } else if (CardStore.isSelfCard(carddto.cardType)) {
                boolean shouldShow = getIntent().getBooleanExtra(SHOULD_SHOW_DIALOG, false);
                if (shouldShow) {
                    initDialog();
                }
                cardBack.setBackgroundResource(R.mipmap.self_card_bg);
                if (CardStore.getCardStyle(cardType) == 1) {
                    tvCardId.setTextColor(Color.BLACK);
                    cardBack.setBackgroundResource(R.mipmap.card_back_style_tang);
                }
                // Self cards hide the real-name row and its divider, so that row's click branch is
                // not reachable for them from the screen.
                findViewById(R.id.divider_real_name).setVisibility(View.GONE);
                findViewById(R.id.ll_user_real_name).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        //get the intent data
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves carddto null; initViews then skips all card styling, and the
            // record and real-name taps do nothing.
            carddto = (CommonCardDataDto) intent.getSerializableExtra("carddto");
            wechatIdentityno = intent.getStringExtra("wechat_identityno");
            alipayIdentityno = intent.getStringExtra("alipay_identityno");
            wechatName = intent.getStringExtra("wechat_name");
            alipayName = intent.getStringExtra("alipay_name");
        }
    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.card_detail);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_card_detail;
    }

    @Override
    public void onClick(View v) {
        // The default branch finishes the activity, so the toolbar navigation and any other view
        // that uses this listener without a case of its own closes the screen.
        switch (v.getId()) {
            case R.id.ll_pay_order:
                getChannelInfo();
                break;
            case R.id.ll_pay_channel1:
                startActivity(new Intent(this, PayChannelActivity.class));
                break;
            case R.id.ll_record:
                if (carddto == null) {
                    break;
                }
                Intent intent = new Intent(this, RidingRecordsActivity.class);
                intent.putExtra("card_no", carddto.cardNo);
                // The channel is derived from the card type so the records screen can query the
                // matching source.
                intent.putExtra("channel", CardStore.getChannel(carddto.cardType));
                startActivity(intent);
                break;
            case R.id.ll_user_notice:
                startActivity(new Intent(this, UserInstructActivity.class));
                break;
            case R.id.ll_user_real_name:
                if (carddto == null) {
                    break;
                }
                Intent intent1 = new Intent(this, RealNameAuthActivity.class);
                // Wechat and alipay cards pass the identity and name captured for that channel.
                // Any other type opens SingleFailedHandleActivity and returns before intent1 is
                // started.
                if (CardStore.isWechatCard(carddto.cardType)) {
                    intent1.putExtra("identityno", wechatIdentityno);
                    intent1.putExtra("name", wechatName);
                } else if (CardStore.isAlipayCard(carddto.cardType)) {
                    intent1.putExtra("identityno", alipayIdentityno);
                    intent1.putExtra("name", alipayName);
                } else {
                    startActivity(new Intent(this, SingleFailedHandleActivity.class));
                    return;
                }
                startActivity(intent1);
                break;
            case R.id.ll_card_back:
                break;
            default:
                finish();
                break;
        }
    }

    private void getChannelInfo() {
        // Both callbacks move their toast or navigation onto the main thread with runOnUiThread.
        AccountCode.getInstance(this).getChannelInfo(UserSession.getUserId(),
                new OnAccountCodeListener() {
                    @Override
                    public void onFail(String resultCode, String resultMsg) {
                        Log.e(TAG, "getChannelInfo(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("没有查询到开通代扣的扣款渠道");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String resultCode, String resultMsg, Object data) {
                        ChannelInfoVo vo = (ChannelInfoVo) data;
                        // Keeps only bodies whose agent flag is "1". For example, flags "0", "1",
                        // "1" leave two channels, so PayOrderActivity opens; all "0" leaves none,
                        // and a toast is shown instead.
                        final List<ChannelInfoBody> agentChannels = new ArrayList<ChannelInfoBody>();
                        List<ChannelInfoBody> list = vo.getBody();
                        for (ChannelInfoBody body : list) {
                            if (body.getAgentFlg().equals("1")) {
                                agentChannels.add(body);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (agentChannels.size() > 0) {
                                    startActivity(new Intent(CardDetailActivity.this, PayOrderActivity.class));
                                } else {
                                    ToastUtil.show("暂时没有开通代扣的扣款渠道");
                                }
                            }
                        });
                    }
                });
    }


}
