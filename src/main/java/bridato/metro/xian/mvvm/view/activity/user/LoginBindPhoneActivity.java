/*
 * Collects a phone number and an SMS code and submits them through LoginViewModel.bindPhone. Both
 * clicks check the number with isValidPhone, and on failure they show a toast instead of calling
 * the view model. The view model's LiveData updates the get-code label's countdown, whether it can
 * be clicked, and its resend text. The operation result either resumes a pending jump or opens
 * LoginPwdSetActivity with the number currently in the phone field.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fenvolin.xiansubway.R;

import app.ui.binding.ActivityLoginBindBinding;
import app.viewmodel.LoginViewModel;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;
import app.util.PendingJumpHelper;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginBindPhoneActivity extends BaseActivity<ActivityLoginBindBinding, LoginViewModel> {

    @Override
    public ActivityLoginBindBinding provideBinding() {
        ActivityLoginBindBinding inflate = ActivityLoginBindBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityLoginBindBinding.inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public Class<LoginViewModel> provideViewModel() {
        return LoginViewModel.class;
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        LoginViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // This uses the same LoginViewModel streams as LoginActivity, so the label behaves the
            // same way: each value is formatted into sms_count_down_tips.
            viewModel.getCountdownSeconds().observe(this, new Observer<Long>() {
                public final void onChanged(Long it) {
                    TextView textView = getMRoot().tvGetAuthCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvGetAuthCode");
                    textView.setText(getString(R.string.sms_count_down_tips, it));
                }
            });
            // A null value throws in checkNotNullExpressionValue before setEnabled runs.
            viewModel.getCountdownFinished().observe(this, new Observer<Boolean>() {
                public final void onChanged(Boolean enable) {
                    TextView textView = getMRoot().tvGetAuthCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvGetAuthCode");
                    Intrinsics.checkNotNullExpressionValue(enable, "enable");
                    textView.setEnabled(enable.booleanValue());
                }
            });
            // Any emission restores the get_code_again text, whatever its value.
            viewModel.getResendEnabled().observe(this, new Observer<Boolean>() {
                public final void onChanged(Boolean it) {
                    TextView textView = getMRoot().tvGetAuthCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvGetAuthCode");
                    textView.setText(getString(R.string.get_code_again));
                }
            });
            // The branching matches LoginActivity, except that the number comes from the phone
            // field rather than from an Intent.
            viewModel.getMOperationResult().observe(this, new Observer<Boolean>() {
                public final void onChanged(Boolean isInitPw) {
                    Intrinsics.checkNotNullExpressionValue(isInitPw, "isInitPw");
                    if (isInitPw) {
                        PendingJumpHelper.INSTANCE.jumpToPendingTarget(LoginBindPhoneActivity.this);
                        return;
                    }
                    LoginBindPhoneActivity loginBindPhoneActivity = LoginBindPhoneActivity.this;
                    Bundle bundle = new Bundle();
                    // The number is read from the field when the result arrives, not when submit
                    // was pressed, so any edit made while waiting is what gets passed. Null text
                    // yields an empty string.
                    EditText editText = getMRoot().etBindPhone;
                    Intrinsics.checkNotNullExpressionValue(editText, "mRoot.etBindPhone");
                    String str = "";
                    Editable text = editText.getText();
                    if (text != null) {
                        str = text.toString();
                    }
                    bundle.putString("mobileNo", str);
                    ActivityUtilsKt.jumpToActivity(loginBindPhoneActivity, LoginPwdSetActivity.class, bundle, false);
                }
            });
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Dispatches by view identity, and clicks on any other view do nothing.
        View.OnClickListener listener = (View v) -> {
            if (Intrinsics.areEqual(v, getMRoot().tvGetAuthCode)) {
                EditText editText = getMRoot().etBindPhone;
                Intrinsics.checkNotNullExpressionValue(editText, "mRoot.etBindPhone");
                Editable text = editText.getText();
                String str = null;
                if (text != null) {
                    str = text.toString();
                }
                String phone = str;
                if (phone == null || phone.length() == 0 || !CommonUtilsKt.isValidPhone(phone)) {
                    CommonUtilsKt.showToast(getString(R.string.please_enter_the_correct_phone_number));
                    return;
                }
                LoginViewModel viewModel = getViewModel();
                if (viewModel != null) {
                    // The fixed second argument differs from the values LoginActivity and
                    // ChangeVerifyNewPhoneActivity send.
                    viewModel.getSMSCode(phone, "4210");
                    return;
                }
                return;
            }

            if (Intrinsics.areEqual(v, getMRoot().tvSubmit)) {
                EditText editText2 = getMRoot().etBindPhone;
                Intrinsics.checkNotNullExpressionValue(editText2, "mRoot.etBindPhone");
                Editable text2 = editText2.getText();
                String str2 = null;
                if (text2 != null) {
                    str2 = text2.toString();
                }
                String phone2 = str2;
                // The number is checked again on submit because the user may have changed it since
                // requesting the code.
                if (phone2 == null || phone2.length() == 0 || !CommonUtilsKt.isValidPhone(phone2)) {
                    CommonUtilsKt.showToast(getString(R.string.please_enter_the_correct_phone_number));
                } else {
                    EditText editText3 = getMRoot().etBindCode;
                    Intrinsics.checkNotNullExpressionValue(editText3, "mRoot.etBindCode");
                    Editable text3 = editText3.getText();
                    String str3 = null;
                    if (text3 != null) {
                        str3 = text3.toString();
                    }
                    String code = str3;
                    // An empty code toasts the code field's hint, so that field must have a
                    // non-null hint.
                    if (code == null || code.length() == 0) {
                        EditText editText4 = getMRoot().etBindCode;
                        Intrinsics.checkNotNullExpressionValue(editText4, "mRoot.etBindCode");
                        CommonUtilsKt.showToast(editText4.getHint().toString());
                    } else {
                        LoginViewModel viewModel2 = getViewModel();
                        if (viewModel2 != null) {
                            // Phone goes first, then code.
                            viewModel2.bindPhone(phone2, code);
                        }
                    }
                }
            }
        };
        setOnClickListener(new View[]{getMRoot().tvGetAuthCode, getMRoot().tvSubmit}, listener);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
