/*
 * Shows the card-opening user agreement and gates the next button twice. A countdown keeps the
 * button disabled for about three seconds, and a click only proceeds when the agreement box is
 * ticked. The click builds a self-open-card request from UserSession data and runs it through
 * HttpTaskManager under the task name "selfOpenCard". The result comes back to onPostTaskExecute:
 * on success it saves the card type and number in CardStore and opens CardDetailActivity,
 * otherwise it shows a failure toast.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.ApiV2AppUserSelfopencardPostReq;
import com.fenvolin.xiansubway.model.CommonCardDataDto;
import com.fenvolin.xiansubway.model.OpenCardResDto;
import com.fenvolin.xiansubway.model.OpenCardResDtoResult;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.ToastUtil;

import java.util.Locale;

public class SelfCardProtocolActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SelfCardProtocolActivity.class.getSimpleName();

    private ActionMenuView mActionMenuView;
    private TextView mTitle;
    private Toolbar mToolBar;
    private CheckBox mCbAgreement;
    private Button mBtnNext;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    protected void initViews() {
        mActionMenuView = (ActionMenuView) findViewById(R.id.action_menu_view);
        mTitle = (TextView) findViewById(R.id.title);
        mToolBar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar();

        mCbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        mBtnNext = (Button) findViewById(R.id.btn_next);

        // The starting text and disabled state match the first tick, so the button never looks
        // clickable before the countdown ends.
        mBtnNext.setText("下一步(3秒)");
        mBtnNext.setEnabled(false);

        // 3200 ms total with 1000 ms ticks: the ticks see about 3200, 2200 and 1200 ms remaining,
        // which integer division shows as 3, 2 and 1 seconds, and onFinish then enables the
        // button.
        mCountDownTimer = new CountDownTimer(3200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnNext.setText(String.format(Locale.CHINA, "下一步(%d秒)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBtnNext.setEnabled(true);
                mBtnNext.setText("下一步");
            }
        };

        mCountDownTimer.start();

        mBtnNext.setOnClickListener(this);
    }

    private void initToolBar() {
        mToolBar.setNavigationIcon(R.mipmap.back_black);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly from the toolbar arrow.
                SelfCardProtocolActivity.super.onBackPressed();
            }
        });

        mTitle.setText(getString(R.string.user_protocol));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_self_card_protocol;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending callbacks so onTick and onFinish do not touch the button of a destroyed
        // activity.
        mCountDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // If the agreement is unticked, only a toast is shown and no request is sent.
                if (mCbAgreement.isChecked()) {
                    // The request carries "cityrail", the session's user id, token and mobile, and
                    // 1. The task name set here is the key onPostTaskExecute switches on, and this
                    // activity is the listener that receives the result.
                    ApiV2AppUserSelfopencardPostReq apiV2AppUserSelfopencardPostReq = RequestFactory.buildSelfOpenCardRequest("cityrail", UserSession.getUserId(), UserSession.getToken(), 1, UserSession.getMobile());
                    HttpTaskManager.getInstance().setTaskName("selfOpenCard").setListener(this).execute(apiV2AppUserSelfopencardPostReq);
                } else {
                    ToastUtil.show("您还未同意用户协议");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPreTaskExecute() {
        super.onPreTaskExecute();
    }

    @Override
    public void onPostTaskExecute(Object returnValue, String taskName) {
        super.onPostTaskExecute(returnValue, taskName);
        switch (taskName) {
            case "selfOpenCard":
                if (returnValue instanceof OpenCardResDtoResult) {
                    OpenCardResDtoResult openCardResDtoResult = (OpenCardResDtoResult) returnValue;
                    // Success is the string code "20000". Any other code, a null data field or a
                    // result of another type each log the reason and show the same failure toast.
                    if ("20000".equals(openCardResDtoResult.msg.code)) {
                        OpenCardResDto openCardResDto = openCardResDtoResult.data;
                        if (openCardResDto != null) {
                            // cardDto carries type, number and user id to the detail screen, while
                            // type and number are also saved in CardStore.
                            CommonCardDataDto cardDto = new CommonCardDataDto();
                            cardDto.cardType = openCardResDto.cardType;
                            cardDto.cardNo = openCardResDto.cardNo;
                            cardDto.userId = openCardResDto.userId;

                            CardStore.setCardType(openCardResDto.cardType);
                            CardStore.setCardNo(openCardResDto.cardNo);

                            Intent intent = new Intent(this, CardDetailActivity.class);
                            intent.putExtra("carddto", cardDto);
                            // Sets should_show_dialog to true for the detail screen; finishing
                            // here keeps back from returning to the agreement.
                            intent.putExtra("should_show_dialog", true);
                            startActivity(intent);
                            finish();
                        } else {
                            LogUtil.log(TAG, "openCardResDto == null!");
                            ToastUtil.show("开卡失败");
                        }
                    } else {
                        LogUtil.log(TAG, "res code = " + openCardResDtoResult.msg.code);
                        ToastUtil.show("开卡失败");
                    }
                } else {
                    LogUtil.log(TAG, returnValue.toString());
                    ToastUtil.show("开卡失败");
                }
                break;
            default:
                break;
        }
    }
}
