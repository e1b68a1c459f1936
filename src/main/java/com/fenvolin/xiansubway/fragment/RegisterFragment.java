/*
 * Handles the phone-and-verification-code step that comes before password setting, using a channel
 * type and phone number restored from saved state or taken from arguments. Channel type 0
 * pre-fills and locks the phone field; 1 and 2 switch the labels to binding. The code link
 * requests a verification code, and on success a 60-second countdown disables it. Confirm checks
 * the phone and code. For channel type 2 it first asks the server whether the mobile is already
 * bound and, if so, offers an unbind dialog. Every other path ends in
 * LoginRegisterProcessActivity.showPasswordSettingFrag with phone, code, channel type and user id.
 * All network calls go through HttpTaskManager and return in onPostTaskExecute, keyed by task
 * name.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.activity.LoginRegisterProcessActivity;
import com.fenvolin.xiansubway.model.CheckMobileBindChannel;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.model.MobileUnBind;
import com.fenvolin.xiansubway.model.UserTokenRspDto;
import com.fenvolin.xiansubway.request.ApiV1AppVerificationcodePostReq;
import com.fenvolin.xiansubway.request.ApiV3AppUserCheckmobileisbindPostReq;
import com.fenvolin.xiansubway.request.ApiV3AppUserUnbindmobilePostReq;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.widget.CustomDialog;

/**
 * 注册码
 */

public class RegisterFragment extends BaseUMAnalyticsFragment implements View.OnClickListener {

    public static final String TAG = RegisterFragment.class.getSimpleName();
    private EditText etAccount;
    private EditText etSafeCode;
    private Button btnRegister;
    private TextView tvSafeCode;
    /**
     * Created in initViews, cancelled and set to null in onDestroy; startCount checks for null
     * because of that.
     */
    private CountDownTimer countDownTimer;
    /**
     * Seconds shown on the code link. The first tick lowers 60 to 59, so the link reads "59s后可重发";
     * onFinish puts it back to 60 for the next send.
     */
    private int remainedTime = 60;
    private int channelType;
    private String phoneNum;
    private String userId;
    private TextView mTvTitle;
    private CustomDialog mUnBindDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, saved state wins over arguments; the keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            LogUtil.log(TAG, "savedInstanceState is null");
            Bundle data = getArguments();
            // A missing channel type reads as 0, which selects the pre-filled register layout in
            // onCreateView.
            channelType = data.getInt("extra_channeltype");
            phoneNum = data.getString("extra_phonenum");
            userId = data.getString("extra_userid");

        } else {
            LogUtil.log(TAG, "savedInstanceState is not null");
            channelType = savedInstanceState.getInt("extra_channeltype");
            phoneNum = savedInstanceState.getString("extra_phonenum");
            userId = savedInstanceState.getString("extra_userid");
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.old_fragment_register;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The return value is ignored and rootView is returned instead. The view fields used below
        // are assigned in initViews, so this relies on the base call having inflated rootView and
        // run initViews.
        super.onCreateView(inflater, container, savedInstanceState);
        // Channel type 0 locks the phone field to the passed number. Types 1 and 2 only change the
        // labels, and any other value keeps the layout's own text.
        if (channelType == 0) {
            etAccount.setText(phoneNum);
            etAccount.setEnabled(false);
            mTvTitle.setText(R.string.register);
            btnRegister.setText(R.string.register);
        } else if (channelType == 1 || channelType == 2) {
            mTvTitle.setText(R.string.bind_phone_num);
            btnRegister.setText(R.string.submit);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the same three keys that the else branch of onCreate reads back.
        outState.putString("extra_phonenum", phoneNum);
        outState.putInt("extra_channeltype", channelType);
        outState.putString("extra_userid", userId);
    }

    @Override
    protected void initViews() {
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        etAccount = (EditText) rootView.findViewById(R.id.et_account);
        etSafeCode = (EditText) rootView.findViewById(R.id.et_safecode);
        tvSafeCode = (TextView) rootView.findViewById(R.id.tv_safe_code);
        btnRegister = (Button) rootView.findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);
        tvSafeCode.setOnClickListener(this);
        // Runs 60 seconds with one tick per second; it is only started from startCount after the
        // server accepts a code request.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                --remainedTime;
                tvSafeCode.setText(remainedTime + "s后可重发");
                tvSafeCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSafeCode.setText("获取验证码");
                tvSafeCode.setEnabled(true);
                remainedTime = 60;
            }
        };

        // getContext is used here, so initViews must run while the fragment is attached.
        final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSafeCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus drives the soft keyboard: gaining focus forces it open, and losing focus
                // hides it for this field's window.
                if (hasFocus) {
                    // 显示软键盘
                    inputMethodManager.showSoftInput(etSafeCode, InputMethodManager.SHOW_FORCED);
                } else {
                    // 隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(etSafeCode.getWindowToken(), 0);
                }
            }
        });
        // Requesting focus fires the listener above, so the keyboard opens as soon as the view is
        // built.
        etSafeCode.requestFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden by a transaction, clearing focus hides the keyboard through
        // the focus listener; showing it again refocuses and reopens it.
        if (hidden){
            etSafeCode.clearFocus();
        }else {
            etSafeCode.requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        LoginRegisterProcessActivity activity = null;
        Bundle data = null;
        switch (view.getId()) {
            case R.id.btn_register:
                // The phone is checked first, then only that the code is non-empty; the code
                // itself is not verified locally.
                if (!FormValidator.isPhoneValid(etAccount.getText().toString())) {
                    ToastUtil.show(R.string.phone_num_reg_unmatch);
                } else if (TextUtils.isEmpty(etSafeCode.getText().toString())) {
                    ToastUtil.show(R.string.safe_code_not_empty);
                } else {
                    // Only channel type 2 goes through the server bind check; its answer continues
                    // under "check_mobile_bind_third_account".
                    if (channelType == 2) {
                        ApiV3AppUserCheckmobileisbindPostReq req = new ApiV3AppUserCheckmobileisbindPostReq();
                        CheckMobileBindChannel method = new CheckMobileBindChannel();
                        method.appId = "your_app_id";
                        // The channel type is sent as text, so 2 becomes "2".
                        method.channelType = channelType + "";
                        method.mobile = etAccount.getText().toString();
                        req._requestBody = method;
                        HttpTaskManager.getInstance().setTaskName("check_mobile_bind_third_account").setListener(this).execute(req);
                    } else {
                        // The hosting activity must be a LoginRegisterProcessActivity, or this
                        // cast fails.
                        activity = (LoginRegisterProcessActivity) getActivity();
                        data = new Bundle();
                        // These keys are the ones PasswordSettingFragment.onCreate reads.
                        data.putString(PasswordSettingFragment.Phone, etAccount.getText().toString());
                        data.putString(PasswordSettingFragment.SafeCode, etSafeCode.getText().toString());
                        data.putInt("extra_channeltype", channelType);
                        data.putString("extra_userid", userId);
                        activity.showPasswordSettingFrag(data);
                    }
                }
                break;
            case R.id.tv_safe_code:
                if (!FormValidator.isPhoneValid(etAccount.getText().toString())) {
                    ToastUtil.show(R.string.phone_num_reg_unmatch);
                } else {
                    // A non-matching phone sends nothing; otherwise the current text of the phone
                    // field is sent along with the literal "1".
                    ApiV1AppVerificationcodePostReq req = RequestFactory.buildVerificationCodeReq("your_app_id", etAccount.getText().toString(), "1");
                    HttpTaskManager.getInstance().setTaskName("verificationcode").setListener(this).execute(req);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPostTaskExecute(Object result, String taskName) {
        super.onPostTaskExecute(result, taskName);
        LoginRegisterProcessActivity activity = null;
        Bundle data;
        switch (taskName) {
            case "verificationcode":
                if (result instanceof CommonResult) {
                    CommonResult msg = (CommonResult) result;
                    if ("20000".equals(msg.msg.code)) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the link enabled for a retry.
                        startCount();
                        ToastUtil.show(getString(R.string.safe_code_send_success));
                    } else {
                        ToastUtil.show(msg.msg.message);
                    }
                }
                break;
            case "check_mobile_bind_third_account":
                if (result instanceof UserTokenRspDto) {
                    UserTokenRspDto dto = (UserTokenRspDto) result;
                    if ("20000".equals(dto.msg.code)) {
                        // True means the mobile is already bound, so the user is asked to unbind
                        // first; false goes straight on to password setting with the entered
                        // values.
                        if (dto.data) {
                            showUnBindMobileDialog();
                        } else {
                            activity = (LoginRegisterProcessActivity) getActivity();
                            data = new Bundle();
                            data.putString(PasswordSettingFragment.Phone, etAccount.getText().toString());
                            data.putString(PasswordSettingFragment.SafeCode, etSafeCode.getText().toString());
                            data.putInt("extra_channeltype", channelType);
                            data.putString("extra_userid", userId);
                            activity.showPasswordSettingFrag(data);
                        }
                    } else {
                        ToastUtil.show(dto.msg.message);
                    }
                }
                break;
            // Password setting follows only when the code is "20000" and data is true; any other
            // result shows the server message and leaves the user on this screen.
            case "unbind_third_account_mobile":
                if (result instanceof UserTokenRspDto) {
                    UserTokenRspDto dto = (UserTokenRspDto) result;
                    if ("20000".equals(dto.msg.code)) {
                        if (dto.data) {
                            activity = (LoginRegisterProcessActivity) getActivity();
                            data = new Bundle();
                            data.putString(PasswordSettingFragment.Phone, etAccount.getText().toString());
                            data.putString(PasswordSettingFragment.SafeCode, etSafeCode.getText().toString());
                            data.putInt("extra_channeltype", channelType);
                            data.putString("extra_userid", userId);
                            activity.showPasswordSettingFrag(data);
                        } else {
                            ToastUtil.show(dto.msg.message);
                        }
                    } else {
                        ToastUtil.show(dto.msg.message);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A late "verificationcode" result arriving after onDestroy finds the timer null and does
     * nothing.
     */
    private void startCount() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops pending ticks that would otherwise still update tvSafeCode after
            // the fragment is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showUnBindMobileDialog() {
        // The dialog is built once and reused. Its click handlers read etAccount and etSafeCode
        // when clicked, so a later show sends the current text, not the text at creation.
        if (mUnBindDialog == null) {
            mUnBindDialog = new CustomDialog(getActivity(), R.layout.dialog_confirm_common_new);
            // This local mTvTitle is the dialog's title view, not the fragment's field of the same
            // name.
            TextView mTvTitle = (TextView) mUnBindDialog.getView().findViewById(R.id.tv_title);
            TextView mTvTips = (TextView) mUnBindDialog.getView().findViewById(R.id.tv_content);
            mTvTitle.setText(R.string.unbind_mobile);
            mTvTips.setText(R.string.unbind_mobile_tips);
            View mLeft = mUnBindDialog.getView().findViewById(R.id.tv_cancel);
            View mRight = mUnBindDialog.getView().findViewById(R.id.tv_confirm);
            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUnBindDialog.dismiss();
                }
            });
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiV3AppUserUnbindmobilePostReq req = new ApiV3AppUserUnbindmobilePostReq();
                    MobileUnBind method = new MobileUnBind();
                    method.appId = "your_app_id";
                    method.channelType = channelType + "";
                    method.mobile = etAccount.getText().toString();
                    method.verifyCode = etSafeCode.getText().toString();
                    req._requestBody = method;
                    // RegisterFragment.this is needed because plain this here is the click
                    // listener, and the result must reach this fragment's onPostTaskExecute. The
                    // dialog closes right after sending, without waiting for the answer.
                    HttpTaskManager.getInstance().setTaskName("unbind_third_account_mobile").setListener(RegisterFragment.this).execute(req);
                    mUnBindDialog.dismiss();
                }
            });
        }
        mUnBindDialog.show();
    }

}
