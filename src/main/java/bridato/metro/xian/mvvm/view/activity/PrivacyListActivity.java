/*
 * Shows four privacy categories, and tapping one opens a DialogPrivacy tagged with a category code
 * from "1" to "4". When the dialog reports a position, the view model is asked to fetch collected
 * data for that code and position. The LiveData result observed in subscribeUi is pushed into the
 * dialog held in privacyDialog. That field is the only state linking the click path to the
 * observer.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ui.binding.PrivacyListBinding;
import app.viewmodel.PrivacyViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.PrivacyData;
import bridato.metro.xian.widget.DialogPrivacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PrivacyListActivity extends BaseActivity<PrivacyListBinding, PrivacyViewModel> {

    /**
     * Null until the first tap. It still points at the last dialog after that dialog closes, and
     * it is replaced on the next show.
     */
    public DialogPrivacy privacyDialog;

    @Override
    public int getTitleRes() {
        return R.string.privacy_list;
    }

    @Override
    public Class<PrivacyViewModel> provideViewModel() {
        return PrivacyViewModel.class;
    }

    @Override
    public PrivacyListBinding provideBinding() {
        return PrivacyListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // One listener serves all four rows and maps the clicked view to a category code; for
        // example, the phone row gives "3". Any other view falls through and nothing happens.
        setOnClickListener(new View[]{getMRoot().tvPrivacyName, getMRoot().tvPrivacyCert, getMRoot().tvPrivacyPhone, getMRoot().tvPrivacyLocation}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Intrinsics.areEqual(v, getMRoot().tvPrivacyName)) {
                    showPrivacyDialog("1");
                } else if (Intrinsics.areEqual(v, getMRoot().tvPrivacyCert)) {
                    showPrivacyDialog("2");
                } else if (Intrinsics.areEqual(v, getMRoot().tvPrivacyPhone)) {
                    showPrivacyDialog("3");
                } else if (Intrinsics.areEqual(v, getMRoot().tvPrivacyLocation)) {
                    showPrivacyDialog("4");
                }
            }
        });
    }

    /**
     * Does nothing while the previous dialog is still visible, so dialogs never stack. Otherwise
     * it builds a fresh dialog whose callback sends this category code plus the reported position
     * to the view model.
     */
    public final void showPrivacyDialog(String type) {
        if (privacyDialog != null && privacyDialog.isVisible()) {
            return;
        }
        final String privacyType = type;
        DialogPrivacy dialog = new DialogPrivacy(privacyType, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                if (getViewModel() != null) {
                    getViewModel().fetchCollectData(privacyType, position);
                }
                return Unit.INSTANCE;
            }
        });
        dialog.show(getSupportFragmentManager(), "privacy");
        // Stored after show, so both the visibility guard above and the observer in subscribeUi
        // work on this instance.
        privacyDialog = dialog;
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        if (getViewModel() == null) return;
        LiveData<ArrayList<PrivacyData>> collectData = getViewModel().getCollectData();
        if (collectData == null) return;
        // Tied to the activity's lifecycle, so updates stop once it is destroyed. Each new list
        // replaces the dialog's data. If no dialog has been opened yet, the update is dropped.
        collectData.observe(this, new Observer<ArrayList<PrivacyData>>() {
            @Override
            public void onChanged(ArrayList<PrivacyData> it) {
                if (privacyDialog != null) {
                    privacyDialog.setData(it);
                }
            }
        });
    }
}
