/*
 * Registers a new account by phone number: the user requests an SMS verification code, fills in
 * the phone, the code and two passwords, agrees to the terms and submits. Four text watchers keep
 * the confirm button enabled only while every field meets its length rule. onClick validates the
 * form again, builds requests through RequestFactory and sends them with HttpTaskManager under
 * string keys. onPostTaskExecute receives each response and dispatches on that key: a sent code
 * starts a 60-second resend countdown, and a successful registration saves the session and either
 * opens HomeActivity or first queries a program list whose first entry is passed to HomeActivity
 * as extras.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.SimpleTextWatcher;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.model.LoginSuccessResult;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramTypeResult;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.request.ApiV1AppPlatformRegisterPostReq;
import com.fenvolin.xiansubway.request.ApiV1AppVerificationcodePostReq;
import com.fenvolin.xiansubway.request.ProgramListPositionPostReq;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneNumRegisterActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private EditText etAccount;
    private EditText etCheckCode;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private Button btnConfirm;
    private TextView tvCheckCode;
    private CheckBox cbAgreeClause;
    private TextView clause;
    /**
     * Created for each successful code request; the countdown task cancels it once it reaches
     * zero.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) findViewById(R.id.title);
        etAccount = (EditText) findViewById(R.id.et_account);
        etCheckCode = (EditText) findViewById(R.id.et_check_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvCheckCode = (TextView) findViewById(R.id.tv_check_code);
        cbAgreeClause = (CheckBox) findViewById(R.id.cb_agree_clause);
        clause = (TextView) findViewById(R.id.clause);

        // The activity is the click listener for these views and for the toolbar navigation icon;
        // onClick dispatches on the view id.
        btnConfirm.setOnClickListener(this);
        tvCheckCode.setOnClickListener(this);
        clause.setOnClickListener(this);

        toolbar.setNavigationIcon(R.mipmap.back_white);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // The navigation icon has no case of its own in onClick, so it falls into the default
        // branch and finishes the screen.
        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.register);

        // All four watchers apply the same rule, each reading its own field from s and the others
        // from their EditTexts: phone exactly 11 characters, code non-empty, both passwords 8 to
        // 16 characters. The last edit decides the button state; for example, a 7-character
        // password greys it out even when every other field is filled.
        etAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() == 11
                        && !TextUtils.isEmpty(etCheckCode.getText().toString())
                        && etPassword.getText().length() >= 8 && etPassword.getText().length() <= 16
                        && etConfirmPassword.getText().length() >= 8 && etConfirmPassword.getText().length() <= 16) {
                    //亮
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    //灰
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        // Same enablement rule as the phone watcher, run when the password changes.
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() >= 8 && s.length() <= 16
                        && !TextUtils.isEmpty(etCheckCode.getText().toString())
                        && etConfirmPassword.getText().length() >= 8 && etConfirmPassword.getText().length() <= 16
                        && etAccount.getText().length() == 11) {
                    //亮
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    //灰
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        // Same rule, run when the confirmation field changes.
        etConfirmPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() >= 8 && s.length() <= 16
                        && !TextUtils.isEmpty(etCheckCode.getText().toString())
                        && etPassword.getText().length() >= 8 && etPassword.getText().length() <= 16
                        && etAccount.getText().length() == 11) {
                    //亮
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    //灰
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        // Same rule, run when the code field changes; only emptiness of the code is checked, not
        // its length.
        etCheckCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!TextUtils.isEmpty(s.toString())
                        && etPassword.getText().length() >= 8 && etPassword.getText().length() <= 16
                        && etConfirmPassword.getText().length() >= 8 && etConfirmPassword.getText().length() <= 16
                        && etAccount.getText().length() == 11) {
                    //亮
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    //灰
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_phone_num_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The checks run in this order and stop at the first failure, so each tap shows
                // one toast; the watchers only gate the button on lengths, while these calls apply
                // FormValidator's own phone and password checks.
                if (!FormValidator.isPhoneNumber(etAccount.getText().toString())) {
                    ToastUtil.show("您的手机号输入有误");
                    return;
                }
                if (!FormValidator.isPasswordValid(etPassword.getText().toString())
                        || !FormValidator.isPasswordValid(etConfirmPassword.getText().toString())) {
                    ToastUtil.show("密码不少于8位多于16位");
                    return;
                }
                // Passwords are compared only after both pass validation, so a mismatch message
                // never hides a length problem.
                if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    ToastUtil.show("两次密码输入不一致,请重新输入");
                    return;
                }
                if (!cbAgreeClause.isChecked()) {
                    ToastUtil.show("请确认同意《西安地铁app用户使用协议》");
                    return;
                }
                // The push token comes from preferences and falls back to "default" when none is
                // stored; the password and code are sent as typed.
                ApiV1AppPlatformRegisterPostReq registerPostReq = RequestFactory.createPlatformRegisterReq("xianmetro",
                        etAccount.getText().toString(), 1, "",
                        etPassword.getText().toString(),
                        PrefsManager.getInstance().getString("user_push_token", "default"),
                        etCheckCode.getText().toString());
                // The key "platformregister" is how onPostTaskExecute recognises this response.
                HttpTaskManager.getInstance().task("platformregister").listener(this).execute(registerPostReq);
                break;
            case R.id.tv_check_code:
                // Only the phone number is needed to request a code; the other fields may still be
                // empty.
                if (!FormValidator.isPhoneNumber(etAccount.getText().toString())) {
                    ToastUtil.show("您的手机号输入有误");
                    return;
                }
                ApiV1AppVerificationcodePostReq verificationcodePostReq = RequestFactory.createVerificationCodeReq("xianmetro",
                        etAccount.getText().toString(), "1");
                HttpTaskManager.getInstance().task("verificationcode").listener(this).execute(verificationcodePostReq);
                break;
            case R.id.clause:
                Intent intent = new Intent(this, XianWebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "file:///android_asset/index.html");
                startActivity(intent);
                break;
            default:
                // Reached by the toolbar navigation click, which has no matching id case.
                finish();
                break;
        }
    }

    @Override
    public void onPostTaskExecute(Object obj, String key) {
        // A response whose object is not the result type expected for its key is ignored without
        // any message.
        super.onPostTaskExecute(obj, key);
        switch (key) {
            case "verificationcode":
                if (obj instanceof CommonResult) {
                    CommonResult commonResult = (CommonResult) obj;
                    // A result counts as successful only when the message code is "20000" and the
                    // success flag is set; otherwise the server's message is shown.
                    if ("20000".equals(commonResult.msg.code) && commonResult.success) {
                        // Disabling the resend link before the timer starts stops a second
                        // countdown from starting while one is running.
                        tvCheckCode.setEnabled(false);
                        timer = new Timer();
                        timerTask = new TimerTask() {
                            // The counter belongs to the task, so each new countdown starts again
                            // at 60.
                            int countdown = 60;

                            public void run() {
                                // Timer runs its task on a background thread, so the text changes
                                // are posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first tick fires at once, taking 60 to 59 and
                                        // showing "59s后可重发"; the tick that reaches 0, about 59
                                        // seconds later, also restores the label, re-enables the
                                        // link and cancels the timer.
                                        if (countdown > 0) {
                                            countdown--;
                                            tvCheckCode.setText(String.valueOf(countdown) + "s后可重发");
                                        }
                                        if (countdown == 0) {
                                            tvCheckCode.setText("获取验证码");
                                            tvCheckCode.setEnabled(true);
                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        };

                        // A zero delay and a 1000 ms period give one tick per second, starting
                        // now.
                        timer.schedule(timerTask, 0, 1000);
                        ToastUtil.show("发送验证码成功");
                    } else {
                        ToastUtil.show(commonResult.msg.message);
                    }
                }
                break;
            case "platformregister":
                if (obj instanceof LoginSuccessResult) {
                    LoginSuccessResult loginSuccessResult = (LoginSuccessResult) obj;
                    if ("20000".equals(loginSuccessResult.msg.code) && loginSuccessResult.success) {
                        ToastUtil.show("注册成功");
                        // The mobile number returned by the server becomes the logging user id and
                        // is reported as a login event before the session is stored.
                        LoggerFactory.getLogContext().setUserId(loginSuccessResult.data.mobile);
                        LoggerFactory.getLogContext().notifyClientEvent("userLogin", loginSuccessResult.data.mobile);
                        // Saving the login info here leaves the user signed in straight after
                        // registering, with no separate login step.
                        UserSession.saveLoginInfo(loginSuccessResult.data);
                        Boolean activeActivity = loginSuccessResult.data.activeActivity;
                        // activeActivity is a nullable Boolean, so null is treated like false and
                        // leads straight to HomeActivity.
                        if (activeActivity != null && activeActivity) {
                            ProgramListPositionPostReq programListPositionPostReq = RequestFactory.createProgramListPositionReq(12, 1);
                            // In this branch the home screen opens only after the program-list
                            // response arrives and is handled in the case below.
                            HttpTaskManager.getInstance().task("programListQueryByPosition").listener(this).execute(programListPositionPostReq);
                        } else {
                            startActivity(new Intent(this, HomeActivity.class));
                        }
                    } else {
                        ToastUtil.show(loginSuccessResult.msg.message);
                    }
                }
                break;
            case "programListQueryByPosition":
                if (obj instanceof ProgramTypeResult) {
                    ProgramTypeResult programTypeResult = (ProgramTypeResult) obj;
                    if ("20000".equals(programTypeResult.msg.code)) {
                        // With a null or empty program list nothing is started and no message is
                        // shown, so the user stays on this screen.
                        if (programTypeResult.data != null && programTypeResult.data.programList != null && programTypeResult.data.programList.size() != 0) {
                            // Only the first program is used; its target URL and title travel to
                            // HomeActivity as extras, alongside a flag set to true.
                            ProgramDto programDto = programTypeResult.data.programList.get(0);
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("activityactived", true);
                            intent.putExtra("newbeelotteryurl", programDto.targetUrl);
                            intent.putExtra("newbeelotterytitle", programDto.title);
                            startActivity(intent);
                        }
                    } else {
                        // A code other than "20000" shows the server message; unlike the other
                        // cases, the success flag is not checked here.
                        ToastUtil.show(programTypeResult.msg.message);
                    }
                }
                break;
        }
    }
}
