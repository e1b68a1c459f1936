/*
 * Runs a phone-first entry screen for login and registration. The user must tick the agreement,
 * enter a valid phone number, and tap next. That sends a server check, and its status decides the
 * process type passed to LoginRegisterProcessActivity. Alipay and WeChat icons start third-party
 * auth. Replies arrive in onPostTaskExecute keyed by task tag. The "userThridauthV2" branch either
 * opens the process screen with channelType, which stays -1 unless setChannelType is called, or
 * completes login: it saves the session, posts a login event and opens Home. Launching with a
 * reason extra of 100 makes back navigation also open Home.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.AppDataHelper;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.alipay.AliAuthManager;
import com.fenvolin.xiansubway.model.CheckUserResDto;
import com.fenvolin.xiansubway.model.CheckUserResDtoResult;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDto;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.request.ApiV1AppAuthSignParamsGetReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserCheckPostReq;
import com.fenvolin.xiansubway.wxapi.WxApiManager;
import com.mpaas.mas.adapter.api.MPLogger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

public class LoginRegisterActivity extends BaseActivity {
    private TextView tvAgreementText;
    private EditText etAccount;
    private ImageButton ibNext;
    private ImageView ivAliLogin;
    private ImageView ivWechatLogin;
    /**
     * Stays 0 unless the launch intent carries reason 100; onBackPressed compares it only against
     * 100.
     */
    private int reasonComeIn;
    /**
     * Defaults to -1 and changes only through setChannelType; it is read only in the
     * "userThridauthV2" branch.
     */
    private int channelType = -1;
    /**
     * Toggled by the agreement icon; the next button refuses to proceed while it is false.
     */
    private boolean isRead=false;
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public static final String TAG = LoginRegisterActivity.class.getSimpleName();

    @Override
    protected void initViews() {
        ivAliLogin = (ImageView) findViewById(R.id.iv_alipay_login);
        ivWechatLogin = (ImageView) findViewById(R.id.iv_wechat_login);
        ibNext = (ImageButton) findViewById(R.id.ib_next);
        etAccount = (EditText) findViewById(R.id.et_account);



        ivAliLogin.setOnClickListener(this);
        ivWechatLogin.setOnClickListener(this);
        ibNext.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After each tap the icon's selected state matches the new isRead. The first tap
                // selects and sets true, and the second clears both.
                if (isRead) {
                    findViewById(R.id.iv_agreement).setSelected(false);
                } else {
                    findViewById(R.id.iv_agreement).setSelected(true);
                }
                isRead = !isRead;
            }
        });



        tvAgreementText = (TextView) findViewById(R.id.tv_agreement);
        String totalString = getString(R.string.protocol_and_privacy);
        String protocol =getString(R.string.protocol);
        String privacy = getString(R.string.privacy);
        // Both substrings must occur in the combined text, because these indexOf results become
        // the span start positions.
        int protocolStart =totalString.indexOf(protocol);
        int privacyStart = totalString.indexOf(privacy);
        SpannableStringBuilder priceStr = new SpannableStringBuilder(totalString);
        // Each span opens its document page when tapped and is drawn in the blue colour without an
        // underline.
        priceStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LoginNavigator.openWebPage("https://docs.metro-app.example/down/protocol.html", false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_1787E3));
                ds.setUnderlineText(false);

            }
        }, protocolStart, protocolStart+protocol.length(), 0);
        priceStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LoginNavigator.openWebPage("https://docs.metro-app.example/down/protocolPrivacy.html", false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_1787E3));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart+privacy.length(), 0);
        // LinkMovementMethod is what delivers taps to the ClickableSpans. The transparent
        // highlight removes the pressed background behind a tapped link.
        tvAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreementText.setText(priceStr);
        tvAgreementText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleFullScreenStatusBar(true);
        // When a user is already logged in, Home is started, but this activity is not finished and
        // setup continues, so it remains on the back stack.
        if (UserSession.isLoggedIn()) {
            startActivity(new Intent(LoginRegisterActivity.this, HomeActivity.class));
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0. Only the value 100 is recorded; any other reason leaves
            // reasonComeIn at 0.
            int reason = intent.getIntExtra("reason",0);
            if (100 == reason){
                reasonComeIn = 100;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_alipay_login:
                ApiV1AppAuthSignParamsGetReq apiReq = RequestFactory.createRequest("xianmetro");
                HttpTaskManager.getInstance().newTask("authsignparams").setListener(this).execute(apiReq);
                break;
            case R.id.iv_wechat_login:
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk";
                WxApiManager.getInstance().sendAuthRequest(req);
                break;
            case R.id.ib_next:
                // The checks run in order: agreement first, then phone format. Each failure shows
                // a toast and sends no request.
                if (!isRead){
                    ToastUtil.showLong("请阅读并同意《用户协议》和《隐私政策协议》");
                    break;
                }
                if (!FormValidator.isPhoneValid(etAccount.getText().toString())) {
                    ToastUtil.show(getString(R.string.phone_num_reg_unmatch));
                    break;
                }
                // 验证手机号是否存在
                ApiV2AppUserCheckPostReq checkPostReq = RequestFactory.createRequest("xianmetro",0,etAccount.getText().toString());
                // The "usercheckv2" tag routes the reply to the matching branch of
                // onPostTaskExecute.
                HttpTaskManager.getInstance().newTask("usercheckv2").setListener(this).execute(checkPostReq);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing. When launched with reason 100,
        // Home is started so the user lands there.
        super.onBackPressed();
        if (reasonComeIn ==100){
            startActivity(new Intent(LoginRegisterActivity.this, HomeActivity.class));
        }
    }

    @Override
    public void onPostTaskExecute(Object resObj, String tag) {
        super.onPostTaskExecute(resObj, tag);
        switch (tag) {
            case "authsignparams":
                if (resObj instanceof CommonResult) {
                    CommonResult commonResult = (CommonResult) resObj;
                    if ("20000".equals(commonResult.msg.code)&&commonResult.success) {
                        AliAuthManager aliAuthManager = AliAuthManager.getInstance(this);
                        // Same flow as the Alipay branch in LoginActivity, but the account comes
                        // from UserSession rather than from preferences.
                        aliAuthManager.startAuth(commonResult.data, 1, UserSession.getAccount());
                    } else {
                        ToastUtil.show(commonResult.msg.message);
                    }
                }
                break;
            case "usercheckv2":
                if (resObj instanceof CheckUserResDtoResult) {
                    CheckUserResDtoResult checkUserResDto = (CheckUserResDtoResult) resObj;

                    // Only the code is checked here, not the success flag. A status of 0 or 1
                    // opens the process screen with processtype equal to that status and channel
                    // type 0. A status of 2, any other value, or null data does nothing.
                    if ("20000".equals(checkUserResDto.msg.code)) {
                        CheckUserResDto data = checkUserResDto.data;
                        if (data != null) {
                            Integer status = data.status;
                            if (0 == status) {
                                Intent intent = new Intent(LoginRegisterActivity.this, LoginRegisterProcessActivity.class);
                                intent.putExtra("extra_phonenum", etAccount.getText().toString());
                                intent.putExtra("extra_processtype", 0);
                                intent.putExtra("extra_channeltype",0);
                                startActivity(intent);

                            } else if (1 == status) {
                                Intent intent = new Intent(LoginRegisterActivity.this, LoginRegisterProcessActivity.class);
                                intent.putExtra("extra_phonenum", etAccount.getText().toString());
                                intent.putExtra("extra_processtype", 1);
                                intent.putExtra("extra_channeltype",0);
                                startActivity(intent);
                            } else if (2 == status) {

                            }
                        }
                    } else {
                        ToastUtil.show(checkUserResDto.msg.message);
                    }
                }
                break;
            case "userThridauthV2":
                // This class starts no task with this tag. The reply is still handled here when
                // its type and code match.
                if (resObj instanceof LoginAndRegisterResDtoResult){
                    LoginAndRegisterResDtoResult loginAndRegisterResDtoResult = (LoginAndRegisterResDtoResult) resObj;
                    if("20000".equals(loginAndRegisterResDtoResult.msg.code)){
                        LoginAndRegisterResDto data = loginAndRegisterResDtoResult.data;
                        if (data!=null){
                            Integer status = data.status;
                            // Status 0 opens the process screen with processtype 0, the current
                            // channelType and the server's user id. If setChannelType was never
                            // called, -1 is passed.
                            if (0 == status) {
                                Intent intent = new Intent(LoginRegisterActivity.this, LoginRegisterProcessActivity.class);
                                intent.putExtra("extra_channeltype", channelType);
                                intent.putExtra("extra_processtype", 0);
                                intent.putExtra("extra_userid", data.baseInfo.userId);
                                LogUtil.debug(TAG, "channelType:" + channelType);
                                LogUtil.debug(TAG, "userId:" + data.baseInfo.userId);
                                startActivity(intent);
                            } else if (1 == status) {
                                // Status 1 completes login. MPLogger takes the login account id as
                                // user id, while the "userLogin" event carries the login name. A
                                // "log_in_event" is posted on the default EventBus, AppDataHelper
                                // is cleared, and LoginStateManager is marked logged in, all
                                // before Home starts.
                                UserSession.saveUser(data);
                                String mobile = data.loginAccount.loginAccountId;
                                MPLogger.setUserId(mobile);
                                LoggerFactory.getLogContext().notifyClientEvent("userLogin", data.loginAccount.loginName);
                                EventBus.getDefault().post(new EventMessage("log_in_event", null));
                                AppDataHelper.clear();
                                LoginStateManager.getInstance().setLoggedIn(true);
                                startActivity(new Intent(LoginRegisterActivity.this, HomeActivity.class));
                            } else if(2 == status){

                            }
                        }
                    } else {
                        ToastUtil.show(loginAndRegisterResDtoResult.msg.message);
                    }
                }
                break;

            default:
                break;
        }
    }
}
