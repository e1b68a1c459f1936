/*
 * Runs the login screen that signs in with a texted verification code instead of a password. The
 * phone number and channel type come from the fragment arguments, and the phone number is shown in
 * a locked field. Tapping the code link sends a request tagged "verificationcode", and tapping
 * login sends one tagged "userLoginV2"; both replies come back through onPostTaskExecute, matched
 * by that tag. A success code of "20000" starts the 60-second resend countdown or completes the
 * login. A completed login stores the session, broadcasts a login event and asks the host activity
 * to open the password-reset screen.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.LoginRegisterProcessActivity;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.util.AppDataHelper;
import com.fenvolin.xiansubway.util.CardInfoHelper;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDto;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.request.ApiV1AppVerificationcodePostReq;
import com.mpaas.mas.adapter.api.MPLogger;

import org.greenrobot.eventbus.EventBus;

public class SafeCodeLoginFragment extends BaseUMAnalyticsFragment implements View.OnClickListener {
    /**
     * Passed straight into the login request; it is read from the "extra_channeltype" argument in
     * onCreate.
     */
    private int channelType;
    private String phoneNum;
    private EditText etAccount, etSafeCode;
    private TextView tvSafeCode;
    private TextView tvLoginWay;
    private Button btnLogin;

    public static final String TAG = SafeCodeLoginFragment.class.getSimpleName();
    private CountDownTimer countDownTimer;
    /**
     * Seconds shown on the resend label. onTick decrements it and onFinish restores it to 60, so
     * each countdown starts from the same value.
     */
    private int remainedTime = 60;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before the fragment is created; getArguments() is used without
        // a null check.
        Bundle bundle = getArguments();
        channelType = bundle.getInt("extra_channeltype");
        phoneNum = bundle.getString("extra_phonenum");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_safecode_login;
    }

    @Override
    protected void initViews() {
        etAccount = (EditText) rootView.findViewById(R.id.et_account);
        etSafeCode = (EditText) rootView.findViewById(R.id.et_safecode);
        tvSafeCode = (TextView) rootView.findViewById(R.id.tv_safe_code);
        tvLoginWay = (TextView) rootView.findViewById(R.id.tv_login_way);
        btnLogin = (Button) rootView.findViewById(R.id.btn_login);

        etAccount.setText(phoneNum);
        // The number is fixed by the earlier step, so the field only displays it; the code request
        // later reads it back from this field.
        etAccount.setEnabled(false);

        tvSafeCode.setOnClickListener(this);
        tvLoginWay.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        //验证倒计时时间60秒
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pre-decrement makes the first tick show 59 rather than 60; the label counts
                // through remainedTime, not millisUntilFinished.
                tvSafeCode.setText((--remainedTime) + "s后可重发");
                // A disabled label gets no clicks, so another code cannot be requested until
                // onFinish re-enables it.
                tvSafeCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSafeCode.setText("获取验证码");
                tvSafeCode.setEnabled(true);
                remainedTime = 60;
            }
        };

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard follows the code field's focus. onHiddenChanged moves that focus, which
        // opens the keyboard when this fragment is shown and closes it when it is hidden.
        etSafeCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(etSafeCode, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(etSafeCode.getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // An empty code only shows a toast and sends no request.
                if (!TextUtils.isEmpty(etSafeCode.getText().toString())) {
                    ApiV2AppUserLoginPostReq req = RequestFactory
                            .createLoginRequest("xianmetro", channelType, 1, "", phoneNum, "", PrefsManager.getInstance().getString("user_push_token", ""), etSafeCode.getText().toString());
                    // The task tag "userLoginV2" must match the case label in onPostTaskExecute,
                    // or the reply is never handled.
                    HttpTaskManager.getInstance().createTask("userLoginV2").setListener(SafeCodeLoginFragment.this).execute(req);
                } else {
                    ToastUtil.show("请输入验证码");
                }
                break;
            case R.id.tv_login_way:
                // The cast assumes the host is LoginRegisterProcessActivity; any other host throws
                // ClassCastException.
                LoginRegisterProcessActivity loginRegisterProcessActivity = (LoginRegisterProcessActivity) getActivity();
                loginRegisterProcessActivity.showPasswordLoginFrag(0);
                break;
            case R.id.tv_safe_code:
                // Uses the number from the locked account field, which always holds phoneNum.
                ApiV1AppVerificationcodePostReq verificationreq = RequestFactory
                        .createVerificationCodeRequest("xianmetro", etAccount.getText().toString(), "1");
                HttpTaskManager.getInstance().createTask("verificationcode").setListener(SafeCodeLoginFragment.this).execute(verificationreq);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            etSafeCode.clearFocus();
        } else {
            etSafeCode.requestFocus();
        }
    }

    @Override
    public void onPostTaskExecute(Object result, String tag) {
        // Replies whose type does not match their tag's expected class are ignored without any
        // message.
        super.onPostTaskExecute(result, tag);
        switch (tag) {
            case "verificationcode":
                if (result instanceof CommonResult) {
                    CommonResult verifyCodeResDtoResult = (CommonResult) result;
                    // Only "20000" counts as success. Any other code shows the server's message
                    // text and does not start the countdown.
                    if ("20000".equals(verifyCodeResDtoResult.msg.code)) {
                        startCount();
                        ToastUtil.show(getString(R.string.safe_code_send_success));
                    } else {
                        ToastUtil.show(verifyCodeResDtoResult.msg.message);
                    }
                }
                break;
            case "userLoginV2":
                if (result instanceof LoginAndRegisterResDtoResult) {
                    LoginAndRegisterResDtoResult loginAndRegisterResDtoResult = (LoginAndRegisterResDtoResult) result;
                    if (TextUtils.equals(loginAndRegisterResDtoResult.msg.code, "20000")) {
                        LoginAndRegisterResDto loginAndRegisterResDto=loginAndRegisterResDtoResult.data;
                        // After a successful login the steps run in this order: save the session,
                        // set the logging user id, log the client event, post "log_in_event",
                        // clear cached app data, refresh card info, mark the app as logged in, and
                        // then navigate.
                        UserSession.saveLoginInfo(loginAndRegisterResDto);
                        MPLogger.setUserId(loginAndRegisterResDto.loginAccount.loginAccountId);
                        LoggerFactory.getLogContext().notifyClientEvent("userLogin", loginAndRegisterResDto.loginAccount.loginName);
                        EventMessage eventMessage = new EventMessage("log_in_event", null);
                        EventBus.getDefault().post(eventMessage);
                        AppDataHelper.clear();
                        CardInfoHelper.refresh();
                        LoginStateManager.getInstance().setLoggedIn(true);
                        LoginRegisterProcessActivity loginRegisterProcessActivity = (LoginRegisterProcessActivity) getActivity();
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_phonenum", phoneNum);
                        // The verification code just used is passed on together with the phone
                        // number to the password-reset screen.
                        bundle.putString("extra_verifycode", etSafeCode.getText().toString());
                        loginRegisterProcessActivity.showPasswordResetFrag(bundle);
                    } else {
                        ToastUtil.show(loginAndRegisterResDtoResult.msg.message);
                    }
                }
                break;
        }
    }

    private void startCount() {
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the label after the fragment is
        // destroyed.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
