/*
 * Completes account registration for a user whose phone number, avatar, nickname and ids arrive as
 * intent extras. doAfterSetContentView reads those extras and initViews shows them, locking the
 * account field to the given number. Two text watchers keep the register button enabled only while
 * both password fields hold 8 to 16 characters; a click validates again, compares the two entries
 * and sends a register request through HttpTaskManager. Responses come back to onPostTaskExecute
 * keyed by task name: a successful registration saves the session and either opens HomeActivity
 * directly or first runs a second request and opens HomeActivity with the first program it
 * returns.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.adapter.base.SimpleTextWatcher;
import com.fenvolin.xiansubway.model.LoginSuccessResult;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramTypeResult;
import com.fenvolin.xiansubway.request.ApiV1AppRegisterPostReq;
import com.fenvolin.xiansubway.request.ProgramListPositionPostReq;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;

/**
 * @describe:账号注册
 */
public class XmRegisterActivity extends BaseActivity {
    private String phoneNum;
    private String avatarUrl;
    private String nickName;
    private String aliUid;
    private String jalrodexUid;
    private TextView tvUserName;
    private EditText etAccount;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private Button btnRegister;

    private ImageView headImage;

    /**
     * Fills the fields that initViews later puts on screen and that onClick sends with the
     * register request; with no intent they all stay null.
     */
    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        Intent intent = getIntent();
        if(null != intent){
            phoneNum = intent.getStringExtra("user_account");
            avatarUrl = intent.getStringExtra("user_avatar_url");
            nickName = intent.getStringExtra("user_nick_name");
            aliUid = intent.getStringExtra("user_uid");
            jalrodexUid = intent.getStringExtra("user_jalrodex_uid");
        }
        LogUtil.log("register", "phoneNum:"+phoneNum+" avatarUrl:"+avatarUrl+" nickName:"+nickName+" aliUid:"+aliUid+" jalrodexUid:"+jalrodexUid);
    }

    @Override
    protected void initViews() {
        etAccount = ((EditText) findViewById(R.id.et_account));
        etPassword = ((EditText) findViewById(R.id.et_password));
        etConfirmPassword = ((EditText) findViewById(R.id.et_confirm_password));
        btnRegister = ((Button) findViewById(R.id.btn_register));
        tvUserName = ((TextView) findViewById(R.id.user_name));
        headImage = (ImageView) findViewById(R.id.image);
        etAccount.setText(phoneNum);
        // The field is disabled so the number received from the intent is the account that gets
        // registered.
        etAccount.setEnabled(false);
        ImageLoader.loadAvatar(this,headImage,avatarUrl);
        tvUserName.setText(nickName);
        etPassword.requestFocus();
        // The activity itself handles the click in onClick.
        btnRegister.setOnClickListener(this);
        etPassword.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks its own new text together with the other field, so the
                // button reflects both fields whichever one was edited last; e.g. a 10-character
                // password with a 7-character confirmation keeps the button disabled until the
                // confirmation reaches 8.
                if (s.length() >= 8 && s.length() <= 16 &&
                        etConfirmPassword.getText().length() >= 8 && etConfirmPassword.getText().length() <= 16) {
                    btnRegister.setEnabled(true);
                    btnRegister.setBackgroundResource(R.drawable.selector_login);
                }else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
        etConfirmPassword.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 8 && s.length() <= 16 &&
                        etPassword.getText().length() >= 8 && etPassword.getText().length() <= 16) {
                    btnRegister.setEnabled(true);
                    btnRegister.setBackgroundResource(R.drawable.selector_login);
                }else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.drawable.shape_login_unenable);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_xm_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // The click checks both entries again with FormValidator before comparing them, so
                // the request is only built when both pass and match exactly.
                if (!FormValidator.isValidPassword(etPassword.getText().toString())
                        || !FormValidator.isValidPassword(etConfirmPassword.getText().toString())) {
                    ToastUtil.show("密码不少于8位多于16位");
                } else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    ToastUtil.show("两次密码输入不一致");
                } else {
                    // The request carries the uid and phone number from the intent, the typed
                    // password and the stored push token, which defaults to "" when none was
                    // saved.
                    ApiV1AppRegisterPostReq request = RequestFactory.createRegisterReq(aliUid, "xianmetro", "1", "", phoneNum, etPassword.getText().toString(), PrefsManager.getInstance().getString("user_push_token", ""));
                    // The task name "register" is what onPostTaskExecute switches on to route this
                    // response.
                    HttpTaskManager.getInstance().createTask("register").setListener(this).execute(request);
                }
                break;
        }
    }

    @Override
    public void onPostTaskExecute(Object result, String taskName) {
        super.onPostTaskExecute(result, taskName);
        switch (taskName) {
            case "register":
                if(result instanceof LoginSuccessResult){
                    LoginSuccessResult loginSuccessResult = (LoginSuccessResult) result;
                    // Registration counts as successful only when the code is "20000" and the
                    // success flag is true; any other outcome shows the server's message.
                    if ("20000".equals(loginSuccessResult.msg.code) && loginSuccessResult.success) {
                        UserSession.saveLoginInfo(loginSuccessResult.data);
                        String account = loginSuccessResult.data.mobile;
                        // The logging context is tagged with the registered mobile number and told
                        // of a user login event.
                        LoggerFactory.getLogContext().setUserId(account);
                        LoggerFactory.getLogContext().notifyClientEvent("userLogin", account);

                        // activeActivity is a nullable Boolean, so null is treated like false and
                        // leads straight to HomeActivity.
                        Boolean activeActivity = loginSuccessResult.data.activeActivity;
                        if(null != activeActivity && activeActivity){
                            // Navigation is deferred here: HomeActivity is opened only once the
                            // "programListQueryByPosition" response arrives.
                            ProgramListPositionPostReq request = RequestFactory.createProgramListPositionReq(12, 1);
                            HttpTaskManager.getInstance().createTask("programListQueryByPosition").setListener(this).execute(request);
                        }else {
                            startActivity(new Intent(this, HomeActivity.class));
                        }
                    }else {
                        ToastUtil.show(((LoginSuccessResult) result).msg.message);
                    }
                }
                break;
            case "programListQueryByPosition":
                if (result instanceof ProgramTypeResult) {
                    ProgramTypeResult programTypeResult = (ProgramTypeResult) result;
                    if ("20000".equals(programTypeResult.msg.code)) {
                        // With a null or empty program list nothing happens, so no screen is
                        // opened after this registration.
                        if (programTypeResult.data != null && programTypeResult.data.programList != null && programTypeResult.data.programList.size() != 0) {
                            ProgramDto programDto = programTypeResult.data.programList.get(0);
                            Intent intent = new Intent(XmRegisterActivity.this, HomeActivity.class);
                            // The first program's URL and title are passed to HomeActivity
                            // together with a flag marking the activity as active.
                            intent.putExtra("activityactived", true);
                            intent.putExtra("newbeelotteryurl", programDto.targetUrl);
                            intent.putExtra("newbeelotterytitle", programDto.title);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(programTypeResult.msg.message);
                    }
                }
                break;
        }

    }
}
