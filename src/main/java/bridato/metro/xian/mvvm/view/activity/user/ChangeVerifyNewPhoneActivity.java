/*
 * Drives the screen where a user enters a new phone number and an SMS code to change the account's
 * phone. Clicks check the fields locally and then hand off to ChangeViewModel through sendSmsCode
 * and changePhone. LiveData from the same view model flows back into the get-code label's
 * countdown text, its enabled state and its resend text. A verified code is routed to
 * VerifyPhoneSuccessObserver, which ends the flow. When getViewModel returns null, every
 * view-model call is skipped.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fenvolin.xiansubway.R;

import app.ui.binding.ActivityChangeVerifyNewPhoneBinding;
import app.viewmodel.ChangeViewModel;
import app.util.CommonUtilsKt;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeVerifyNewPhoneActivity extends BaseActivity<ActivityChangeVerifyNewPhoneBinding, ChangeViewModel> {

    @Override
    public int getTitleRes() {
        return R.string.verify_new_phone;
    }

    @Override
    public ActivityChangeVerifyNewPhoneBinding provideBinding() {
        ActivityChangeVerifyNewPhoneBinding inflate = ActivityChangeVerifyNewPhoneBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityChangeVerifyNewP\u2026g.inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public Class<ChangeViewModel> provideViewModel() {
        return ChangeViewModel.class;
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        ChangeViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // Each tick redraws the get-code label with the remaining value formatted into
            // sms_count_down_tips; for example, 42 fills the template with 42.
            viewModel.getCountdownSeconds().observe(this, new Observer<Long>() {
                public final void onChanged(Long it) {
                    TextView textView = getMRoot().tvVnpGetCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvVnpGetCode");
                    textView.setText(getString(R.string.sms_count_down_tips, it));
                }
            });
            // checkNotNullExpressionValue runs before unboxing, so a null posted to this LiveData
            // throws a NullPointerException instead of leaving the label's state unchanged.
            viewModel.getResendEnabled().observe(this, new Observer<Boolean>() {
                public final void onChanged(Boolean enable) {
                    TextView textView = getMRoot().tvVnpGetCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvVnpGetCode");
                    Intrinsics.checkNotNullExpressionValue(enable, "enable");
                    textView.setEnabled(enable.booleanValue());
                }
            });
            // Any emission, true or false, resets the label text to get_code_again. The observer
            // above controls whether the label is enabled.
            viewModel.getTimerFinished().observe(this, new Observer<Boolean>() {
                public final void onChanged(Boolean it) {
                    TextView textView = getMRoot().tvVnpGetCode;
                    Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvVnpGetCode");
                    textView.setText(getString(R.string.get_code_again));
                }
            });
            // VerifyPhoneSuccessObserver shares this view model, so its logout acts on the same
            // instance that verified the code.
            viewModel.getCodeVerified().observe(this, new VerifyPhoneSuccessObserver<>(viewModel, this));

        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // One listener serves both clickable labels. It dispatches on view identity and does
        // nothing for any other view.
        View.OnClickListener listener = (View v) -> {
            if (Intrinsics.areEqual(v, getMRoot().tvVnpGetCode)) {
                EditText editText = getMRoot().etVnpPhone;
                Intrinsics.checkNotNullExpressionValue(editText, "mRoot.etVnpPhone");
                Editable text = editText.getText();
                String str = null;
                if (text != null) {
                    str = text.toString();
                }
                String phone = str;
                // A null, empty or isValidPhone-rejected number stops here with a toast, so no SMS
                // request is sent.
                if (phone == null || phone.length() == 0 || !CommonUtilsKt.isValidPhone(phone)) {
                    CommonUtilsKt.showToast(getString(R.string.please_enter_the_correct_phone_number));
                    return;
                }
                ChangeViewModel viewModel = getViewModel();
                if (viewModel != null) {
                    // The second argument is a fixed string that differs from the ones the login
                    // and bind screens send.
                    viewModel.sendSmsCode(phone, "4220");
                    return;
                }
                return;
            }
            // code doubles as the toast message for both validation failures on the commit path,
            // and it is shown only when a check fails.
            String code;
            if (Intrinsics.areEqual(v, getMRoot().tvVnpCommit)) {
                EditText editText2 = getMRoot().etVnpPhone;
                Intrinsics.checkNotNullExpressionValue(editText2, "mRoot.etVnpPhone");
                Editable text2 = editText2.getText();
                String str2 = null;
                if (text2 != null) {
                    str2 = text2.toString();
                }
                String phone2 = str2;
                if (phone2 == null || phone2.length() == 0 || !CommonUtilsKt.isValidPhone(phone2)) {
                    code = getString(R.string.please_enter_the_correct_phone_number);
                } else {
                    EditText editText3 = getMRoot().etVnpCode;
                    Intrinsics.checkNotNullExpressionValue(editText3, "mRoot.etVnpCode");
                    Editable text3 = editText3.getText();
                    String str3 = null;
                    if (text3 != null) {
                        str3 = text3.toString();
                    }
                    String code2 = str3;
                    // An empty code toasts the code field's hint text, so the layout must give
                    // that field a hint; a null hint would throw on toString.
                    if (code2 == null || code2.length() == 0) {
                        EditText editText4 = getMRoot().etVnpCode;
                        Intrinsics.checkNotNullExpressionValue(editText4, "mRoot.etVnpCode");
                        code = editText4.getHint().toString();
                    } else {
                        ChangeViewModel viewModel2 = getViewModel();
                        if (viewModel2 != null) {
                            // The arguments go code first, then phone, which is the reverse of the
                            // bind screen's bindPhone call.
                            viewModel2.changePhone(code2, phone2);
                            return;
                        }
                        return;
                    }
                }
                CommonUtilsKt.showToast(code);
            }
        };
        // Only these two views get the listener, matching the two branches it handles.
        setOnClickListener(new View[]{getMRoot().tvVnpGetCode, getMRoot().tvVnpCommit}, listener);
    }
}
