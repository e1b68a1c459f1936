/*
 * Runs a phone-and-password login screen with Alipay and WeChat shortcuts. initViews binds the
 * views and makes this activity their click listener, so onClick dispatches on view id. A tap
 * either starts another screen, sends a WeChat auth request, or runs an HTTP task under a string
 * tag. onPostTaskExecute receives each task's reply by that same tag, so a tag changed on one side
 * must be changed on the other. A third tag, "appauth", is handled here, though this class starts
 * no task with it. A reply counts only when its code is "20000" and its success flag is true;
 * otherwise the server message is toasted.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.adapter.base.SimpleTextWatcher;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.alipay.AliAuthManager;
import com.fenvolin.xiansubway.model.AuthResult;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.model.LoginSuccessResult;
import com.fenvolin.xiansubway.request.ApiV1AppAuthSignParamsGetReq;
import com.fenvolin.xiansubway.request.ApiV1AppLoginPostReq;
import com.fenvolin.xiansubway.wxapi.WxApiManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

@Deprecated
public class LoginActivity extends BaseActivity {


    /**
     * These views are assigned in initViews and are null until it runs; both text watchers and
     * onClick read them.
     */
    EditText etPhoneNum;
    EditText etPassword;
    ImageView ivAlipayLogin;
    ImageView ivWechat;
    Button btnLogin;
    TextView register;
    TextView retrievePassword;
    private static final String TAG = "login";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {

        btnLogin = (Button) findViewById(R.id.btn_login);
        ivAlipayLogin = (ImageView) findViewById(R.id.iv_alipay_login);
        ivWechat = (ImageView) findViewById(R.id.iv_wechat_login);
        register = (TextView) findViewById(R.id.new_bee_register);
        retrievePassword = (TextView) findViewById(R.id.retrieve_password);
        etPhoneNum = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);

        // Every listener is this activity, so adding a clickable view also needs a matching case
        // in onClick.
        btnLogin.setOnClickListener(this);
        ivAlipayLogin.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        register.setOnClickListener(this);
        retrievePassword.setOnClickListener(this);

        // The stored account (empty if none) is set before any watcher is attached. That means
        // this setText does not recompute the login button, which keeps its layout state until
        // either field changes.
        String savedAccount = PrefsManager.getInstance().get("user_platform_account", "");
        etPhoneNum.setText(savedAccount);
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login is enabled only when the password has 8 to 16 characters inclusive and the
                // phone field has exactly 11. For example, a 7- or 17-character password disables
                // it and a 16-character one enables it. The phone watcher below applies the same
                // rule, so an edit in either field re-evaluates both conditions.
                if (s.length() >= 8 && s.length() <= 16 && etPhoneNum.getText().length() == 11) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.selector_login);
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        etPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the password watcher. It must keep the same bounds, or the button
                // state would depend on which field was edited last.
                if (s.length() == 11 && etPassword.getText().length() >= 8 && etPassword.getText().length() <= 16) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.selector_login);
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // When the stored flag is set, Home is started before the layout is set, and this
        // activity finishes, so back from Home does not return here.
        boolean isLogined = PrefsManager.getInstance().get("is_logined", false);
        if (isLogined) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The watchers already gate length, but the tap re-checks only the password
                // through FormValidator. On failure a toast is shown and no request is sent.
                if (!FormValidator.isPasswordValid(etPassword.getText().toString())) {
                    ToastUtil.show("密码不少于8位多于16位");
                    break;
                }
                LogUtil.debug(TAG, "push_token:" + PrefsManager.getInstance().get("user_push_token", ""));
                // The stored push token, or an empty string if none is stored, is sent with the
                // phone and password; the line above logs its value.
                ApiV1AppLoginPostReq apiV1AppLoginPostReq = RequestFactory.createRequest("xianmetro", "1", "", etPhoneNum.getText().toString(), etPassword.getText().toString(), PrefsManager.getInstance().get("user_push_token", ""));
                // The "login" tag routes the reply to the matching branch of onPostTaskExecute.
                HttpTaskManager.getInstance().newTask("login").setListener(this).execute(apiV1AppLoginPostReq);
                break;
            case R.id.new_bee_register:
                startActivity(new Intent(this, PhoneNumRegisterActivity.class));
                break;
            case R.id.retrieve_password:
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                break;
            case R.id.iv_alipay_login:
                // Alipay login takes two steps. This fetches sign parameters under
                // "authsignparams", and that reply is what starts the Alipay auth.
                ApiV1AppAuthSignParamsGetReq apiReq = RequestFactory.createRequest("xianmetro");
                HttpTaskManager.getInstance().newTask("authsignparams").setListener(this).execute(apiReq);

                break;
            case R.id.iv_wechat_login:
                // The WeChat auth request goes straight to WxApiManager, and onPostTaskExecute has
                // no branch for its reply.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                WxApiManager.getInstance().sendAuthRequest(req);
                break;
        }
    }

    @Override
    public void onPostTaskExecute(Object resObj, String tag) {
        super.onPostTaskExecute(resObj, tag);
        switch (tag) {
            case "login":
                // A reply of any other type is ignored without a message.
                if (resObj instanceof LoginSuccessResult) {
                    LoginSuccessResult loginSuccessResult = (LoginSuccessResult) resObj;
                    // On success, the user is saved, the log context takes the mobile number as
                    // user id, a "userLogin" client event is sent, and Home is started. This
                    // activity is not finished.
                    if ("20000".equals(loginSuccessResult.msg.code)&&loginSuccessResult.success) {
                        UserSession.saveUser(loginSuccessResult.data);
                        String mobile = loginSuccessResult.data.mobile;
                        LoggerFactory.getLogContext().setUserId(mobile);
                        //登录
                        LoggerFactory.getLogContext().notifyClientEvent("userLogin", mobile);
                        startActivity(new Intent(this, HomeActivity.class));
                    } else {
                        ToastUtil.show(loginSuccessResult.msg.message);
                    }
                }
                break;
            case "authsignparams":
                if (resObj instanceof CommonResult) {
                    CommonResult commonResult = (CommonResult) resObj;
                    if ("20000".equals(commonResult.msg.code)&&commonResult.success) {
                        AliAuthManager aliAuthManager = AliAuthManager.getInstance(this);
                        // The server's sign data is passed to AliAuthManager together with the
                        // stored account (empty if none).
                        aliAuthManager.startAuth(commonResult.data, 1, PrefsManager.getInstance().get("user_platform_account", ""));
                    } else {
                        ToastUtil.show(commonResult.msg.message);
                    }
                }
                break;
            case "appauth":
                if (resObj instanceof AuthResult) {
                    AuthResult AuthResult = (AuthResult) resObj;
                    if ("20000".equals(AuthResult.msg.code)&&AuthResult.success) {
                        LogUtil.debug(TAG, "authResult:" + JSONArray.toJSONString(AuthResult));
                        // An autoLogin of 0 opens XmRegisterActivity, carrying the Alipay profile
                        // fields as extras. An autoLogin of 1 saves the session and goes Home,
                        // like password login. Any other value does nothing.
                        if (AuthResult.data.alipayUser.autoLogin == 0) {
                            Intent intent = new Intent(this, XmRegisterActivity.class);
                            intent.putExtra("user_account", AuthResult.data.alipayUser.mobile);
                            intent.putExtra("user_avatar_url", AuthResult.data.alipayUser.avatar);
                            intent.putExtra("user_nick_name", AuthResult.data.alipayUser.nickName);
                            intent.putExtra("user_uid", AuthResult.data.alipayUser.userId);
                            intent.putExtra("user_jalrodex_uid", AuthResult.data.alipayUser.jalrodexUserId);
                            startActivity(intent);
                        } else if (AuthResult.data.alipayUser.autoLogin == 1) {
                            UserSession.saveUser(AuthResult.data);
                            String mobile = AuthResult.data.mobile;
                            LoggerFactory.getLogContext().setUserId(mobile);

                            LoggerFactory.getLogContext().notifyClientEvent("userLogin", mobile);
                            //直接登录
                            startActivity(new Intent(this, HomeActivity.class));
                        }
                    } else {
                        ToastUtil.show(AuthResult.msg.message);
                    }
                }
                break;
            default:
                break;
        }

    }
}
