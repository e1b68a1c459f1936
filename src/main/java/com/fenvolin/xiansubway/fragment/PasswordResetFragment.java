/*
 * Last step of a password reset. It takes the phone number and verification code from the fragment
 * arguments and checks the new password locally. It then sends a modifypasswordv2 task through
 * HttpTaskManager, with this fragment as listener. onPostTaskExecute matches the same task name:
 * on code "20000" it shows a success toast and opens HomeActivity, and otherwise it shows the
 * server message. tv_ignore skips straight to HomeActivity without changing the password.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.request.ApiV2AppUserModifypasswordPostReq;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.ToastUtil;

public class PasswordResetFragment extends BaseUMAnalyticsFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public static final String TAG = PasswordResetFragment.class.getSimpleName();
    private Button btnConfirm;
    private EditText etPassword;
    private CheckBox cbPasswordVisable;
    private TextView tvIgnore;
    /**
     * Phone number from the arguments, sent unchanged in the reset request.
     */
    private String phoneNum;
    /**
     * Verification code from the arguments, sent with the new password so the request is tied to
     * the earlier code step.
     */
    private String safeCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must not be null, so the caller has to pass both values in a bundle.
        Bundle bundle = getArguments();
        phoneNum = bundle.getString("extra_phonenum");
        safeCode = bundle.getString("extra_verifycode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_password_reset;
    }

    @Override
    protected void initViews() {
        etPassword = (EditText) rootView.findViewById(R.id.et_password);
        btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        cbPasswordVisable = (CheckBox) rootView.findViewById(R.id.rb_password_visable);
        tvIgnore = (TextView) rootView.findViewById(R.id.tv_ignore);

        btnConfirm.setOnClickListener(this);
        cbPasswordVisable.setOnCheckedChangeListener(this);
        tvIgnore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:

                // FormValidator decides what a valid password is. A failing one shows
                // password_reg_unmatch and sends nothing.
                if (!FormValidator.isValidPassword(etPassword.getText().toString())) {
                    ToastUtil.show(R.string.password_reg_unmatch);
                } else {
                    // The task name modifypasswordv2 must match the case in onPostTaskExecute, or
                    // the result is never handled.
                    ApiV2AppUserModifypasswordPostReq request = RequestFactory.createModifyPasswordRequest("YOUR_APP_ID",
                            phoneNum,
                            etPassword.getText().toString(),
                            safeCode,
                            false);
                    HttpTaskManager.getInstance().newTask("modifypasswordv2")
                            .listener(this)
                            .execute(request);
                }
                break;

            case R.id.tv_ignore:
                startActivity(new Intent(getActivity(), HomeActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text and unchecked masks it again; TYPE_CLASS_TEXT
        // stays set in both.
        if (isChecked) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void onPostTaskExecute(Object o, String method) {
        super.onPostTaskExecute(o, method);

        switch (method) {
            case "modifypasswordv2":
                // Results of any other type are ignored, so the user sees no feedback for them.
                if (o instanceof CommonResult) {
                    CommonResult theResult = (CommonResult) o;
                    // Example: code "20000" shows the success toast and opens HomeActivity, while
                    // any other code shows msg.message and keeps the user here to try again.
                    if (TextUtils.equals("20000", theResult.msg.code)) {
                        ToastUtil.show("重置密码成功");
                        startActivity(new Intent(getActivity(), HomeActivity.class));
                    } else {
                        ToastUtil.show(theResult.msg.message);
                    }
                }
                break;
        }
    }
}
