/*
 * Lets the signed-in user set a new password after verifying the phone number stored in
 * UserSession. Three text watchers enable the confirm button only while both password fields are 8
 * to 16 characters long and a code has been entered. onClick sends either the code request or the
 * password change through HttpTaskManager, with this activity as listener. onPostTaskExecute tells
 * the two replies apart by task name: a successful code reply starts a 60-second resend countdown
 * on a Timer, and a successful change reply closes the screen. onDestroy cancels any countdown
 * that is still running.
 */
package com.fenvolin.xiansubway.activity;

import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.SimpleTextWatcher;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.request.ApiV1AppVerificationcodePostReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserModifypasswordPostReq;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyPasswordActivity extends BaseActivity {
    Toolbar toolbar;
    /**
     * Created only when a code has been sent successfully, so it stays null until then. onDestroy
     * checks for that.
     */
    private Timer timer;
    private TimerTask timerTask;
    TextView title;
    private TextView promopt;
    private Button confirm;
    private EditText newPassword, newPasswordConfirm, authCode;
    private Button btnAuthCode;

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) findViewById(R.id.title);
        promopt = (TextView) findViewById(R.id.promopt);
        confirm = (Button) findViewById(R.id.btn_confirm);
        btnAuthCode = (Button) findViewById(R.id.btn_get_auth_code);
        newPassword = (EditText) findViewById(R.id.et_new_password);
        newPasswordConfirm = (EditText) findViewById(R.id.et_new_password_confirm);
        authCode = (EditText) findViewById(R.id.et_auth_code);
        // Each watcher reads its own field from s, because that holds the new text, and reads the
        // other two fields from their views. For example, a password of 8 characters, a
        // confirmation of 10 and a code "1234" enable the button, while a 7-character password
        // disables it.
        newPassword.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = s.toString();
                if (password.length() >= 8 && password.length() <= 16 && newPasswordConfirm.getText().toString().length() >= 8 && newPasswordConfirm.getText().toString().length() <= 16 && !TextUtils.isEmpty(authCode.getText().toString())) {
                    confirm.setEnabled(true);
                    confirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    confirm.setEnabled(false);
                    confirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        newPasswordConfirm.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = s.toString();
                if (password.length() >= 8 && password.length() <= 16 && newPassword.getText().toString().length() >= 8 && newPassword.getText().toString().length() <= 16 && !TextUtils.isEmpty(authCode.getText().toString())) {
                    confirm.setEnabled(true);
                    confirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    confirm.setEnabled(false);
                    confirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        authCode.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String authCode = s.toString();
                if (newPassword.getText().toString().length() >= 8 && newPassword.getText().toString().length() <= 16 && newPasswordConfirm.getText().toString().length() >= 8 && newPasswordConfirm.getText().toString().length() <= 16 && !TextUtils.isEmpty(authCode)) {
                    confirm.setEnabled(true);
                    confirm.setBackgroundResource(R.drawable.selector_login);
                } else {
                    confirm.setEnabled(false);
                    confirm.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        title.setText(R.string.modify_password);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        confirm.setOnClickListener(this);
        btnAuthCode.setOnClickListener(this);
        String phoneNum = UserSession.getPhoneNum();
        String promoptText = "";
        // Without a stored phone number the prompt is shown without the masked number.
        if (!TextUtils.isEmpty(phoneNum)) {
            promoptText = "设置密码需先验证您的手机号" + AccountCodeUtils.maskPhone(phoneNum);
        } else {
            promoptText = "设置密码需先验证您的手机号";
        }
        promopt.setText(promoptText);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_modify_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread, so no countdown ticks are posted to a destroyed
        // activity.
        LogUtil.log("verify", "destory");
        // the countdown only exists once a code has been requested
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timerTask = null;
        timer = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The request uses the phone number from UserSession, not typed input. The reply
            // arrives in onPostTaskExecute under the task name "verificationcode".
            case R.id.btn_get_auth_code:
                String phoneNum = UserSession.getPhoneNum();
                ApiV1AppVerificationcodePostReq verificationcodePostReq = RequestFactory.createVerificationCodeReq("xianmetro", phoneNum, "1");
                HttpTaskManager.getInstance()
                        .setTaskName("verificationcode")
                        .setListener(this)
                        .execute(verificationcodePostReq);
                break;
            case R.id.btn_confirm:
                MobclickAgent.onEvent(this, "ME_ENSURE_CHANGE_PWD");
                // Both fields must pass FormValidator before they are compared. If either fails,
                // the length message at the else branch is shown and no request is sent.
                if (FormValidator.isValid(newPassword.getText().toString()) && FormValidator.isValid(newPasswordConfirm.getText().toString())) {
                    // The confirm button can be enabled while the two passwords differ, so
                    // equality is checked only at submit time.
                    if (!newPassword.getText().toString().equals(newPasswordConfirm.getText().toString())) {

                        ToastUtil.show("两次密码输入不一致，请重新输入");
                        return;
                    }
                    String phoneNum1 = UserSession.getPhoneNum();
                    // The typed code goes with the new password to the server, which decides
                    // whether it is correct. The reply comes back under "modifypasswordv2".
                    ApiV2AppUserModifypasswordPostReq modifypasswordPostReq = RequestFactory.createModifyPasswordReq("xianmetro", phoneNum1,
                            newPassword.getText().toString(), authCode.getText().toString(), true);
                    HttpTaskManager
                            .getInstance()
                            .setTaskName("modifypasswordv2")
                            .setListener(this)
                            .execute(modifypasswordPostReq);
                } else {
                    ToastUtil.show("密码不少于8位多于16位");
                }
                break;
            // Any other clicked view, such as the toolbar navigation button registered in
            // initViews, closes the screen.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onPostTaskExecute(Object data, String taskName) {
        super.onPostTaskExecute(data, taskName);
        switch (taskName) {
            case "verificationcode":
                LogUtil.log("verify", "VerificationCode");
                if (data instanceof CommonResult) {
                    CommonResult result = (CommonResult) data;
                    // Success needs both the "20000" code and the success flag. Otherwise the
                    // server message is shown as a toast.
                    if ("20000".equals(result.msg.code) && result.success) {
                        LogUtil.log("verify", "成功发送验证码");
                        btnAuthCode.setEnabled(false);
                        timer = new Timer();
                        // The timer thread runs the task, and each tick posts its UI changes to
                        // the main thread, because views may only be touched there.
                        timerTask = new TimerTask() {
                            int countdown = 60;

                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With a delay of 0 the first tick runs at once and lowers
                                        // 60 to 59, so the button shows "59s后可重发" straight away.
                                        // After the 60th tick the count is 0, and the button text
                                        // is reset, the button re-enabled and the timer cancelled.
                                        if (countdown > 0) {
                                            countdown--;
                                            btnAuthCode.setText(countdown + "s后可重发");
                                        }
                                        if (countdown == 0) {
                                            btnAuthCode.setText("获取验证码");
                                            btnAuthCode.setEnabled(true);
                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        };
                        // The first run comes immediately, then one run every 1000 ms.
                        timer.schedule(timerTask, 0, 1000);
                        ToastUtil.show("发送验证码成功");
                    } else {
                        ToastUtil.show(result.msg.message);
                    }
                }
                break;
            case "modifypasswordv2":
                LogUtil.log("verify", "ChangePassword");
                if (data instanceof CommonResult) {
                    CommonResult result = (CommonResult) data;
                    if ("20000".equals(result.msg.code) && result.success) {
                        ToastUtil.show("密码修改成功");
                        // finish runs only after a successful change, so on failure the entered
                        // data stays on screen for another try.
                        finish();
                    } else {
                        ToastUtil.show(result.msg.message);
                    }
                }
                break;

            default:
                break;
        }
    }

}
