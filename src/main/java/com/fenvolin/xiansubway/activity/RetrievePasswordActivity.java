/*
 * Runs the password-recovery form: the user enters an account number, requests a check code, types
 * a new password twice and submits. Four text watchers keep the confirm button enabled only while
 * all fields meet their length rules, and onClick does the stricter validation before sending a
 * request. Both requests go through HttpTaskManager under the task names "verificationcode" and
 * "changepassword". The replies come back to onPostTaskExecute under the same names. A successful
 * code request starts a Timer that counts down on the UI thread and locks the check-code link
 * until it reaches zero.
 */
package com.fenvolin.xiansubway.activity;

import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.adapter.base.SimpleTextWatcher;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.request.ApiV1AppChangePasswordPostReq;
import com.fenvolin.xiansubway.request.ApiV1AppVerificationcodePostReq;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RetrievePasswordActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private EditText etAccount;
    private EditText etCheckCode;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private Button btnConfirm;
    private TextView tvCheckCode;
    /**
     * The Timer is created only after a successful code request and cancels itself when the
     * countdown reaches zero.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        etAccount = findViewById(R.id.et_account);
        etCheckCode = findViewById(R.id.et_check_code);
        etPassword = findViewById(R.id.et_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvCheckCode = findViewById(R.id.tv_check_code);
        btnConfirm.setOnClickListener(this);
        tvCheckCode.setOnClickListener(this);
        toolbar.setNavigationIcon(R.mipmap.back_white);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.retrieve_password);
        // All four watchers apply the same rule, each using its own field's new text s and reading
        // the other three from their views. The button is enabled only when the account is exactly
        // 11 characters, the check code is non-empty, and both passwords are 8 to 16 characters
        // long. Example: account of 11 digits, code "1234", password of 8 characters and
        // confirmation of 7 characters keeps it disabled until the eighth character is typed.
        // Equality of the two passwords is not checked here; onClick checks it.
        etAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Lengths are compared on the live text, so the account may hold any 11 characters
                // at this point; FormValidator checks the content on submit.
                if (s.length() == 11 && !TextUtils.isEmpty(etCheckCode.getText().toString())
                        && (etPassword.getText().length() >= 8 && etPassword.getText().length() <= 16)
                        && (etConfirmPassword.getText().length() >= 8 && etConfirmPassword.getText().length() <= 16)
                        ) {
                    btnConfirm.setEnabled(true);
                    // The background is swapped together with the enabled flag so the button's
                    // look always matches whether it can be pressed.
                    btnConfirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        etPassword.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if ((s.length() >= 8 && s.length() <= 16) && !TextUtils.isEmpty(etCheckCode.getText().toString())
                        && (etConfirmPassword.getText().length() >= 8 && etConfirmPassword.getText().length() <= 16
                        && (etAccount.getText().length() == 11))
                        ) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        etConfirmPassword.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if ((s.length() >= 8 && s.length() <= 16) && !TextUtils.isEmpty(etCheckCode.getText().toString())
                        && (etPassword.getText().length() >= 8 && etPassword.getText().length() <= 16
                        && (etAccount.getText().length() == 11))
                        ) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        etCheckCode.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!TextUtils.isEmpty(s.toString()) && (etPassword.getText().length() >= 8 && etPassword.getText().length() <= 16
                        && (etConfirmPassword.getText().length() >= 8 && etConfirmPassword.getText().length() <= 16)
                        && (etAccount.getText().length() == 11))
                        ) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void onClick(View v) {
        // The toolbar's navigation click is also routed here and falls to the default branch,
        // which closes the screen.
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Checks run in order: phone format, then both passwords' validity, then equality,
                // and the first failure shows a toast and returns without sending anything.
                if (!FormValidator.isValidPhone(etAccount.getText().toString())) {
                    ToastUtil.show("您的手机号输入有误");
                    return;
                }
                if (!FormValidator.isValidPassword(etPassword.getText().toString()) || !FormValidator.isValidPassword(etConfirmPassword.getText().toString())) {
                    ToastUtil.show("密码不少于8位多于16位");
                    return;
                }
                if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    ToastUtil.show("两次密码输入不一致，请重新输入");
                    return;
                }
                // The request is built from the current field texts at click time, and the result
                // arrives asynchronously in onPostTaskExecute under "changepassword".
                ApiV1AppChangePasswordPostReq req = RequestFactory.createChangePasswordReq("xianmetro", etAccount.getText().toString(), etPassword.getText().toString(), etCheckCode.getText().toString());
                HttpTaskManager.getInstance().createTask("changepassword").setCallback(this).execute(req);
                break;
            case R.id.tv_check_code:
                // Only the account is validated before asking for a check code; the other fields
                // may still be empty.
                if (!FormValidator.isValidPhone(etAccount.getText().toString())) {
                    ToastUtil.show("您的手机号输入有误");
                    return;
                }
                ApiV1AppVerificationcodePostReq req1 = RequestFactory.createVerificationCodeReq("xianmetro", etAccount.getText().toString(), "1");
                HttpTaskManager.getInstance().createTask("verificationcode").setCallback(this).execute(req1);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onPostTaskExecute(Object result, String task) {
        super.onPostTaskExecute(result, task);
        // The case labels must match the names passed to createTask in onClick, or the reply is
        // silently ignored. Results that are not a CommonResult are dropped without a message.
        switch (task) {
            case "verificationcode":
                if (result instanceof CommonResult){
                    CommonResult commonResult = (CommonResult) result;
                    // A reply counts as accepted only when its code equals "20000" and its success
                    // flag is true; otherwise the server's message is shown.
                    if ("20000".equals(commonResult.msg.code) && commonResult.success){
                        // Disabling the link stops further clicks from starting another request
                        // and another timer while the countdown runs.
                        tvCheckCode.setEnabled(false);
                        timer = new Timer();
                        timerTask = new TimerTask() {
                            int seconds = 60;
                            @Override
                            public void run() {
                                // The timer thread cannot touch views, so each tick posts its work
                                // to the UI thread, which is also the only place the seconds
                                // counter changes.
                                RetrievePasswordActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Trace: the first tick at delay 0 turns 60 into 59 and
                                        // shows "59s…". The tick 58 seconds later turns 1 into 0,
                                        // shows "0s…", and then resets the label, re-enables the
                                        // link and cancels the timer in the same pass.
                                        if (seconds > 0){
                                            seconds--;
                                            RetrievePasswordActivity.this.tvCheckCode.setText(String.valueOf(seconds) +"s后可重发");
                                        }
                                        if (seconds == 0){
                                            RetrievePasswordActivity.this.tvCheckCode.setText("获取验证码");
                                            RetrievePasswordActivity.this.tvCheckCode.setEnabled(true);
                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        };
                        // Delay 0 with a 1000 ms period makes the label change at once instead of
                        // one second later.
                        timer.schedule(timerTask, 0,1000);
                        ToastUtil.show("发送验证码成功");
                    } else {
                        ToastUtil.show(commonResult.msg.message);
                    }
                }
                break;
            case "changepassword":
                if (result instanceof CommonResult){
                    CommonResult commonResult = (CommonResult) result;
                    if ("20000".equals(commonResult.msg.code) && commonResult.success){
                        ToastUtil.show("密码修改成功");
                        // The screen closes only after the server accepts the change; on failure
                        // the form stays filled so the user can retry.
                        finish();
                    } else {
                        ToastUtil.show(commonResult.msg.message);
                    }
                }
                break;
        }
    }
}
