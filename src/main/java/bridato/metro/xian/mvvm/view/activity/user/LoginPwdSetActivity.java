/*
 * Password-setting screen reached with a mobileNo extra: the user can set a password, which goes
 * to LoginViewModel.setPwd, or skip. A successful set, observed through getPwdSetSuccess, and a
 * skip both end at PendingJumpHelper's pending target. passwordVisible tracks the eye-toggle
 * state, which togglePasswordVisibility keeps in step with the icon and the field's masking.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ui.binding.PwdSettingBinding;
import app.viewmodel.LoginViewModel;
import app.util.CommonUtilsKt;
import app.util.PendingJumpHelper;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPwdSetActivity extends BaseActivity<PwdSettingBinding, LoginViewModel> {

    public boolean passwordVisible;
    /**
     * Replaced by the intent's mobileNo in initWidget, falling back to an empty string when the
     * extra is missing, so setPwd never receives null from here.
     */
    public String mobileNo = "";

    @Override
    public void initWidget() {
        super.initWidget();
        String stringExtra = getIntent().getStringExtra("mobileNo");
        if (stringExtra == null) {
            stringExtra = "";
        }
        mobileNo = stringExtra;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (Intrinsics.areEqual(view, getMRoot().pswSwitch)) {
                    togglePasswordVisibility();
                } else if (Intrinsics.areEqual(view, getMRoot().confirm)) {
                    EditText etPwd = getMRoot().etPwd;
                    Editable text = etPwd.getText();
                    String pwd = text != null ? text.toString() : null;
                    // Rejects null, empty and anything isValidPassword refuses, showing the
                    // pwd_error_tips toast before the ViewModel is called.
                    if (pwd == null || pwd.length() == 0 || !CommonUtilsKt.isValidPassword(pwd)) {
                        CommonUtilsKt.showToast(getString(R.string.pwd_error_tips));
                        return;
                    }
                    LoginViewModel loginViewModel = getViewModel();
                    if (((loginViewModel != null))) {
                        loginViewModel.setPwd(pwd, mobileNo);
                    }
                } else if (Intrinsics.areEqual(view, getMRoot().skip)) {
                    PendingJumpHelper.INSTANCE.jumpToPendingTarget(LoginPwdSetActivity.this);
                }
            }
        };

        setOnClickListener(new View[]{getMRoot().pswSwitch, getMRoot().confirm, getMRoot().skip}, clickListener);
    }

    /**
     * Flips the flag, then swaps the icon and the masking together so that they never disagree.
     */
    public final void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        getMRoot().pswSwitch.setImageResource(
                passwordVisible ? R.drawable.svg_ic_login_psw_show : R.drawable.svg_ic_login_psw_hidden
        );
        EditText etPwd = getMRoot().etPwd;
        // The length is read before the transformation method is swapped, because the swap can
        // move the cursor; the cursor is then put back at the end of the text.
        int textLength = etPwd.getText().length();
        EditText etPwd2 = getMRoot().etPwd;
        etPwd2.setTransformationMethod(
                passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()
        );
        getMRoot().etPwd.setSelection(textLength);
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        LoginViewModel viewModel = getViewModel();
        if (((viewModel == null))) {
            return;
        }
        LiveData<Boolean> pwdSetSuccess = viewModel.getPwdSetSuccess();
        // A null LiveData means no observer at all. Success shows success_set and then leaves via
        // the pending target, the same exit the skip button takes without setting a password.
        if (((pwdSetSuccess != null))) {
            pwdSetSuccess.observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean aBoolean) {
                    CommonUtilsKt.showToast(getString(R.string.success_set));
                    PendingJumpHelper.INSTANCE.jumpToPendingTarget(LoginPwdSetActivity.this);
                }
            });
        }
    }

    @Override
    public Class<LoginViewModel> provideViewModel() {
        return LoginViewModel.class;
    }

    @Override
    public PwdSettingBinding provideBinding() {
        PwdSettingBinding binding = PwdSettingBinding.inflate(getLayoutInflater());
        return binding;
    }
}
