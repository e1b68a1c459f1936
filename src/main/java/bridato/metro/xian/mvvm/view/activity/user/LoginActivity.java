/*
 * Handles phone-based sign-in and sign-up for a number passed in through the launching Intent,
 * switching between password entry and SMS-code entry. initData accepts the phone extra or
 * finishes the screen. initWidget reads isRegistered, which decides whether submit calls login or
 * register, and it forces code mode for new accounts. switchLoginMode and togglePswVisibility keep
 * the input field, its hint, its filters and the two toggle views in step with isCodeMode and
 * isPswVisible. LoginViewModel's LiveData drives the get-code label, and its operation result
 * chooses between the pending-jump target and LoginPwdSetActivity.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.fenvolin.xiansubway.R;

import app.ui.binding.LoginBinding;
import app.viewmodel.LoginViewModel;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;
import app.util.PendingJumpHelper;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoginActivity extends BaseActivity<LoginBinding, LoginViewModel> {

    /**
     * True while the single input field takes an SMS code. It starts false, meaning password mode,
     * and only switchLoginMode flips it.
     */
    public boolean isCodeMode;
    /**
     * Whether the password is shown in clear text. switchLoginMode resets it to false, so the eye
     * icon and the masking always start out agreeing.
     */
    public boolean isPswVisible;

    /**
     * Holds the validated phone from initData. If the extra was rejected it stays empty, and the
     * activity is already finishing.
     */
    public String phone = "";
    /**
     * Read again from the Intent in initWidget. Because the default is true, a missing extra is
     * treated as an existing account.
     */
    public boolean isRegistered = true;

    @Override
    public void initData() {
        String stringExtra = getIntent().getStringExtra("phone");
        // A missing, empty or isValidPhone-failing extra gets a toast and closes the screen,
        // because every later request uses this number.
        if (stringExtra == null || stringExtra.length() == 0 || !CommonUtilsKt.isValidPhone(stringExtra)) {
            CommonUtilsKt.showToast(getString(R.string.error_phone));
            finish();
        } else {
            phone = stringExtra;
            TextView textView = getMRoot().tvLoginPhone;
            Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvLoginPhone");
            textView.setText(stringExtra);
        }
    }

    @Override
    public LoginBinding provideBinding() {
        LoginBinding inflate = LoginBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "LoginBinding.inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public Class<LoginViewModel> provideViewModel() {
        return LoginViewModel.class;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isRegistered = getIntent().getBooleanExtra("isRegistered", true);
        // For a new account, the title and the submit label both become the register text. The
        // mode switch is hidden so the user cannot return to password mode. One switchLoginMode
        // call then flips isCodeMode from false to true.
        if (!isRegistered) {
            String title= getString(R.string.register);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.register)");
            TextView tvLoginTitle=getMRoot().tvLoginTitle;
            Intrinsics.checkNotNullExpressionValue(tvLoginTitle, "mRoot.tvLoginTitle");
            tvLoginTitle.setText(title);
            TextView tvLogin=getMRoot().tvLogin;
            Intrinsics.checkNotNullExpressionValue(tvLogin, "mRoot.tvLogin");
            tvLogin.setText(title);
            AppCompatTextView tvLoginSwitch=getMRoot().tvLoginSwitch;
            Intrinsics.checkNotNullExpressionValue(tvLoginSwitch, "mRoot.tvLoginSwitch");
            tvLoginSwitch.setVisibility(View.GONE);
            switchLoginMode();
        }
        View.OnClickListener listener = new View.OnClickListener() {
            public final void onClick(View v) {
                if (Intrinsics.areEqual(v, getMRoot().ivLoginBack)) {
                    LoginActivity.this.onBackPressed();
                } else if (Intrinsics.areEqual(v, getMRoot().tvLoginSwitch)) {
                    LoginActivity.this.switchLoginMode();
                } else if (Intrinsics.areEqual(v, getMRoot().loginPswSwitch)) {
                    LoginActivity.this.togglePswVisibility();
                } else if (Intrinsics.areEqual(v, getMRoot().tvGetAuthCode)) {
                    LoginViewModel viewModel = getViewModel();
                    if (viewModel != null) {
                        // This uses the phone from the Intent, not an editable field. The second
                        // argument is a fixed string that differs from the other two screens.
                        viewModel.getSMSCode(phone, "4200");
                    }
                } else if (Intrinsics.areEqual(v, getMRoot().tvLogin)) {
                    LoginActivity loginActivity = LoginActivity.this;
                    EditText editText = getMRoot().etLoginPsw;
                    Intrinsics.checkNotNullExpressionValue(editText, "mRoot.etLoginPsw");
                    // Empty input toasts the field's hint instead of submitting. Non-empty input
                    // goes to the callback below.
                    loginActivity.submitIfNotEmpty(editText, new Function1<String, Unit>() {
                        public final Unit invoke(String psw) {
                            Intrinsics.checkNotNullParameter(psw, "it");
                            // Registered users log in, and isCodeMode tells the view model whether
                            // the text is a password or a code. Otherwise register receives it; on
                            // that path initWidget has already switched to code mode and hidden
                            // the toggle.
                            if (isRegistered) {
                                LoginViewModel viewModel = getViewModel();
                                if (viewModel != null) {
                                    viewModel.login(phone, psw, isCodeMode);
                                    return Unit.INSTANCE;
                                }
                                return Unit.INSTANCE;
                            }
                            LoginViewModel viewModel2 = getViewModel();
                            if (viewModel2 != null) {
                                viewModel2.register(phone, psw);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        };
        setOnClickListener(new View[]{getMRoot().ivLoginBack, getMRoot().tvLoginSwitch, getMRoot().loginPswSwitch, getMRoot().tvGetAuthCode, getMRoot().tvLogin}, listener);
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        LoginViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getCountdownSeconds().observe(this, new Observer<Long>() {
                public final void onChanged(Long it) {
                    TextView textView = getMRoot().tvGetAuthCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvGetAuthCode");
                    textView.setText(getString(R.string.sms_count_down_tips, it));
                }
            });
            // This stream sets whether the get-code label can be clicked. A null value throws in
            // checkNotNullExpressionValue before setEnabled runs.
            viewModel.getCountdownFinished().observe(this, new Observer<Boolean>() {
                public final void onChanged(Boolean enable) {
                    TextView textView = getMRoot().tvGetAuthCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvGetAuthCode");
                    Intrinsics.checkNotNullExpressionValue(enable, "enable");
                    textView.setEnabled(enable.booleanValue());
                }
            });
            // Each emission restores the get_code_again text, whatever its value.
            viewModel.getResendEnabled().observe(this, new Observer<Boolean>() {
                public final void onChanged(Boolean it) {
                    TextView textView = getMRoot().tvGetAuthCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvGetAuthCode");
                    textView.setText(getString(R.string.get_code_again));
                }
            });
            // A true result hands off to PendingJumpHelper. A false result opens
            // LoginPwdSetActivity with the Intent phone stored under mobileNo.
            viewModel.getMOperationResult().observe(this, new Observer<Boolean>() {
                public final void onChanged(Boolean isInitPw) {
                    Intrinsics.checkNotNullExpressionValue(isInitPw, "isInitPw");
                    if (isInitPw) {
                        PendingJumpHelper.INSTANCE.jumpToPendingTarget(LoginActivity.this);
                    } else {
                        LoginActivity loginActivity = LoginActivity.this;
                        Bundle bundle = new Bundle();
                        bundle.putString("mobileNo", phone);
                        ActivityUtilsKt.jumpToActivity(loginActivity, LoginPwdSetActivity.class, bundle, false);
                    }
                }
            });
        }
    }

    /**
     * Any non-empty text, including whitespace, is passed to onSubmit. Empty text toasts the hint,
     * which is login_code_hint or login_pw_hint once switchLoginMode has run, and otherwise the
     * layout's hint.
     */
    public final void submitIfNotEmpty(EditText view, Function1<? super String, Unit> onSubmit) {
        EditText editText = view;
        String input = editText.getText().toString();
        if (input.length() > 0) {
            onSubmit.invoke(input);
        } else {
            CommonUtilsKt.showToast(editText.getHint().toString());
        }
    }

    public final void switchLoginMode() {
        // The state is flipped first because every setting below reads the new isCodeMode.
        isCodeMode = !isCodeMode;
        isPswVisible = false;
        AppCompatTextView tvLoginSwitch = getMRoot().tvLoginSwitch;
        Intrinsics.checkNotNullExpressionValue(tvLoginSwitch, "mRoot.tvLoginSwitch");
        tvLoginSwitch.setText(this.getString(this.isCodeMode ? R.string.login_by_pw : R.string.login_by_code));
        EditText editText = getMRoot().etLoginPsw;
        Intrinsics.checkNotNullExpressionValue(editText, "mRoot.etLoginPsw");
        // Clearing the field keeps a half-typed password from being submitted as a code, or the
        // reverse.
        editText.getText().clear();
        // 2 is InputType.TYPE_CLASS_NUMBER, for digit-only codes. 129 is TYPE_CLASS_TEXT (1) plus
        // TYPE_TEXT_VARIATION_PASSWORD (128).
        editText.setInputType(this.isCodeMode ? 2 : 129);
        editText.setHint(this.getString(this.isCodeMode ? R.string.login_code_hint : R.string.login_pw_hint));
        // Code mode shows the text plainly. Password mode masks it, which matches isPswVisible
        // having just been reset to false.
        editText.setTransformationMethod(this.isCodeMode ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // This replaces any existing filters with a single length cap from integer resources, and
        // the cap differs for codes and passwords.
        editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(this.getResources().getInteger(this.isCodeMode ? R.integer.max_length_code : R.integer.max_length_pw))});
        TextView textView = getMRoot().tvGetAuthCode;
        Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvGetAuthCode");
        // Only one of the get-code label and the eye icon is visible at a time. The icon is then
        // reset to the hidden image to match the masked field.
        textView.setVisibility(this.isCodeMode ? View.VISIBLE : View.GONE);
        ImageView imageView = getMRoot().loginPswSwitch;
        Intrinsics.checkNotNullExpressionValue(imageView, "mRoot.loginPswSwitch");
        imageView.setVisibility(this.isCodeMode ? View.GONE : View.VISIBLE);
        getMRoot().loginPswSwitch.setImageResource(R.drawable.svg_ic_login_psw_hidden);
    }

    public final void togglePswVisibility() {
        isPswVisible = !isPswVisible;
        getMRoot().loginPswSwitch.setImageResource(isPswVisible ? R.drawable.svg_ic_login_psw_show : R.drawable.svg_ic_login_psw_hidden);
        EditText editText = getMRoot().etLoginPsw;
        Intrinsics.checkNotNullExpressionValue(editText, "mRoot.etLoginPsw");
        // The length is taken before the transformation changes so the cursor can be put back at
        // the end of the text afterward.
        int length = editText.getText().length();
        editText.setTransformationMethod(isPswVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        getMRoot().etLoginPsw.setSelection(length);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
