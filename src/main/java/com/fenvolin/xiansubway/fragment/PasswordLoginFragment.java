/*
 * Password step of the login flow. The phone number arrives in the fragment arguments and is shown
 * read-only, and the user types a password with a visibility toggle. The login button sends a
 * userLoginV2 task through HttpTaskManager, with this fragment as listener. onPostTaskExecute
 * receives the result under the same task name. On success it stores the session, notifies other
 * parts of the app and opens HomeActivity; otherwise it shows the server message. tv_login_way
 * switches the host activity to its safe-code login fragment.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.LoginRegisterProcessActivity;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDto;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.util.AppDataHelper;
import com.fenvolin.xiansubway.util.CardInfoHelper;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.mpaas.mas.adapter.api.MPLogger;

import org.greenrobot.eventbus.EventBus;

public class PasswordLoginFragment extends BaseUMAnalyticsFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public static final String TAG = PasswordLoginFragment.class.getSimpleName();
    private TextView tvLoginWay;
    private Button btnLogin;
    private EditText etAccount;
    private EditText etPassword;
    private CheckBox cbPasswordVisable;
    /**
     * Phone number from the arguments. This value, not the disabled account field, is what the
     * login request sends.
     */
    private String phoneNum;
    /**
     * Channel type from the arguments. Bundle.getInt yields 0 when the key is absent.
     */
    private int channelType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must not be null here, so whoever creates this fragment has to supply the
        // bundle.
        Bundle bundle = getArguments();
        channelType = bundle.getInt("extra_channeltype");
        phoneNum = bundle.getString("extra_phonenum");
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.old_fragment_password_login;
    }

    @Override
    protected void initViews() {
        etAccount = (EditText) rootView.findViewById(R.id.et_account);
        etPassword = (EditText) rootView.findViewById(R.id.et_password);
        tvLoginWay = (TextView) rootView.findViewById(R.id.tv_login_way);
        btnLogin = (Button) rootView.findViewById(R.id.btn_login);
        cbPasswordVisable = (CheckBox) rootView.findViewById(R.id.rb_password_visable);

        etAccount.setText(phoneNum);
        // Disabled so the shown account always matches phoneNum, which is what gets sent.
        etAccount.setEnabled(false);

        tvLoginWay.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        cbPasswordVisable.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_way:
                ((LoginRegisterProcessActivity) getActivity()).showSafeCodeLoginFrag();
                break;

            case R.id.btn_login:
                // Only an empty password is rejected locally; no format rule is applied before
                // sending.
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.show("请输入密码");
                } else {
                    // The saved push token, or an empty string if none is stored, goes along with
                    // the credentials. The task name userLoginV2 must match the case in
                    // onPostTaskExecute, or the result is never handled.
                    ApiV2AppUserLoginPostReq loginRequest = RequestFactory.createLoginRequest("YOUR_APP_ID",
                            channelType,
                            1,
                            "",
                            phoneNum,
                            etPassword.getText().toString(),
                            PrefsManager.getInstance().getString("user_push_token", ""),
                            "");
                    HttpTaskManager.getInstance()
                            .newTask("userLoginV2")
                            .listener(this)
                            .execute(loginRequest);
                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The visible-password variation shows the typed text, and unchecking restores the
            // masking variation. TYPE_CLASS_TEXT is kept in both.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void onPostTaskExecute(Object o, String method) {
        super.onPostTaskExecute(o, method);

        switch (method) {
            case "userLoginV2":
                // A result of any other type is ignored without any message.
                if (o instanceof LoginAndRegisterResDtoResult) {
                    LoginAndRegisterResDtoResult theResult = (LoginAndRegisterResDtoResult) o;
                    // Only code "20000" counts as success; any other code shows msg.message and
                    // stays on this screen.
                    if (TextUtils.equals("20000", theResult.msg.code)) {
                        LoginAndRegisterResDto resDto = theResult.data;
                        // On success the session is saved first. Then log_in_event is posted, the
                        // analytics user id is set, and cached app and card data are cleared, all
                        // before HomeActivity starts.
                        UserSession.saveLoginInfo(resDto);
                        EventBus.getDefault().post(new EventMessage("log_in_event", null));
                        MPLogger.setUserId(resDto.loginAccount.loginAccountId);
                        LoggerFactory.getLogContext().notifyClientEvent("userLogin", resDto.loginAccount.loginName);
                        AppDataHelper.clear();
                        CardInfoHelper.reset();
                        LoginStateManager.getInstance().setLoggedIn(true);

                        startActivity(new Intent(getActivity(), HomeActivity.class));
                    } else {
                        ToastUtil.show(theResult.msg.message);
                    }
                }
                break;
        }
    }

}
