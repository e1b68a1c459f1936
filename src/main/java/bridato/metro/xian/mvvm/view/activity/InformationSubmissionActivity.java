/*
 * Collects an ID number and a name, validates them, and either shows a toast for the first problem
 * found or sends both values to the view model's realName call. Validation runs on the submit
 * button's tap. When the view model's submit-success data emits, the activity shows a success
 * toast, returns RESULT_OK and finishes. Binding and view model come from the provide methods at
 * the end.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.InformationSubmissionBinding;
import app.util2.IdNumberValidator;
import app.viewmodel.InformationSubmissionViewModel;
import app.util.CommonUtilsKt;

import com.fenvolin.xiansubway.R;

public final class InformationSubmissionActivity extends BaseActivity<
        InformationSubmissionBinding, InformationSubmissionViewModel> {
    @Override
    public int getTitleRes() {
        return R.string.information_submission_activity_title;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only taps on the submit button trigger validation, checked by view identity.
                if (it == getMRoot().submit) {
                    submitInformation();
                }
            }
        };
        setOnClickListener(new View[]{getMRoot().submit}, listener);
    }

    public final void submitInformation() {
        Editable editable = getMRoot().idInput.getText();
        String idNumber = editable != null ? editable.toString() : null;
        // Zero means no error, since valid Android resource ids are never zero; any other value is
        // the message to show.
        int tipRes = 0;
        // Checks run in a fixed order: empty ID, invalid ID, then empty name. For example, a valid
        // ID with an empty name shows only the name hint, and the name is not read until the ID
        // passes.
        if (idNumber == null || idNumber.length() == 0) {
            tipRes = R.string.information_submission_id_input_hint;
        } else if (!IdNumberValidator.INSTANCE.isValid(idNumber)) {
            tipRes = R.string.information_submission_id_input_error;
        } else {
            Editable nameEditable = getMRoot().nameInput.getText();
            String name = nameEditable != null ? nameEditable.toString() : null;
            if (name == null || name.length() == 0) {
                tipRes = R.string.information_submission_name_input_hint;
            } else {
                InformationSubmissionViewModel viewModel = getViewModel();
                if (viewModel != null) {
                    // Values go to the view model exactly as typed, without trimming.
                    viewModel.realName(idNumber, name);
                }
            }
        }
        // A toast appears only when a check set a message; a successful submission shows nothing
        // here and waits for the success observer.
        if (tipRes != 0) {
            CommonUtilsKt.showToast(getString(tipRes));
        }
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        InformationSubmissionViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getSubmitSuccess().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean success) {
                    CommonUtilsKt.showToast(InformationSubmissionActivity.this.getString(R.string.information_submission_success));
                    InformationSubmissionActivity.this.setResult(RESULT_OK);
                    InformationSubmissionActivity.this.finish();
                }
            });
        }
    }

    @Override
    public Class<InformationSubmissionViewModel> provideViewModel() {
        return InformationSubmissionViewModel.class;
    }

    @Override
    public InformationSubmissionBinding provideBinding() {
        InformationSubmissionBinding inflate = InformationSubmissionBinding.inflate(getLayoutInflater());
        return inflate;
    }
}
