/*
 * Lets the user fill in the missing entry or exit station of a journey passed in the intent under
 * "journey". initWidget works out which end is missing, records the matching device order number,
 * sets isRepairStart, and wires that end's view to open a station chooser through stationLauncher.
 * The launcher callback writes the chosen station into the view and into lineNo and stationNo. The
 * confirm button requires stationNo before it calls the view model's repair. subscribeUi watches
 * the repair result and closes the screen with RESULT_OK.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;

import com.fenvolin.xiansubway.R;

import app.ui.binding.ActivityCareRepairBinding;
import app.viewmodel.JourneyRepairViewModel;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.JourneyList;
import bridato.metro.xian.data.Station;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import java.io.Serializable;

/**
 * 漏刷漏补
 */
public final class CareJourneyRepairActivity extends BaseActivity<ActivityCareRepairBinding, JourneyRepairViewModel> {
    /**
     * Tells the shared result callback which side of the journey the chosen station fills. It is
     * set in initWidget, before any chooser can be opened.
     */
    public boolean isRepairStart;
    /**
     * These start as empty strings so the confirm handler can call length() on stationNo before
     * any station has been chosen.
     */
    public String deviceOrderNo = "";
    public String lineNo = "";
    public String stationNo = "";

    /**
     * Registered as a field initialiser because the activity result API requires registration
     * before the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> stationLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // A result other than RESULT_OK, or data from which no station can be read,
                    // leaves the views and the stored line and station unchanged.
                    Station station = CareStationQueryActivity.Companion.getStationFromResult(result.getData());
                    if (station != null) {
                        if (isRepairStart) {
                            getMRoot().tvRepairStart.setText(station.getStationName());
                            getMRoot().viewRepairStart.setVisibility(View.GONE);
                        } else {
                            getMRoot().tvRepairEnd.setText(station.getStationName());
                            getMRoot().viewRepairEnd.setVisibility(View.GONE);
                        }
                        lineNo = station.getLineNo();
                        stationNo = station.getStationNo();
                    }
                }
            });

    @Override
    public void initWidget() {
        super.initWidget();
        Serializable extra = getIntent().getSerializableExtra("journey");
        JourneyList journey = extra instanceof JourneyList ? (JourneyList) extra : null;
        // A journey that is neither single-out nor single-in gets no chooser. Its stationNo stays
        // empty, so confirm only shows the choose-station toast.
        if (journey != null) {
            if (journey.isSingleOut()) {
                deviceOrderNo = journey.getOutDeviceOrderNo();
                // A single-out journey lacks its entry, so the start side becomes selectable while
                // the known exit station is shown as the end.
                isRepairStart = true;
                getMRoot().tvRepairStart.setOnClickListener(view ->
                        CareStationQueryActivity.Companion.launchChooser(
                                CareJourneyRepairActivity.this,
                                true,
                                stationLauncher
                        )
                );
                getMRoot().viewRepairStart.setVisibility(View.VISIBLE);
                getMRoot().tvRepairEnd.setText(journey.getOutStationName());
            } else if (journey.isSingleIn()) {
                deviceOrderNo = journey.getInDeviceOrderNo();
                isRepairStart = false;
                getMRoot().tvRepairEnd.setOnClickListener(view ->
                        CareStationQueryActivity.Companion.launchChooser(
                                CareJourneyRepairActivity.this,
                                true,
                                stationLauncher
                        )
                );
                getMRoot().viewRepairEnd.setVisibility(View.VISIBLE);
                getMRoot().tvRepairStart.setText(journey.getInStationName());
            }
            getMRoot().tvRepairConfirm.setOnClickListener(view -> {
                // Confirming before a station is chosen shows a toast and skips the repair call.
                if (stationNo.length() == 0) {
                    CommonUtilsKt.showToast(getString(R.string.choose_station));
                    return;
                }
                JourneyRepairViewModel viewModel = getViewModel();
                if (viewModel != null) {
                    viewModel.repair(deviceOrderNo, lineNo, stationNo);
                }
            });
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.repair_title;
    }

    @Override
    public Class<JourneyRepairViewModel> provideViewModel() {
        return JourneyRepairViewModel.class;
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        JourneyRepairViewModel viewModel = getViewModel();
        if (viewModel != null) {
            LiveData<Boolean> repairResult = viewModel.getMRepairResult();
            if (repairResult != null) {
                // The observer does not inspect the emitted value. Every emission shows the
                // success toast, sets RESULT_OK for the caller and finishes the activity.
                repairResult.observe(this, result -> {
                    CommonUtilsKt.showToast(getString(R.string.success_repair));
                    setResult(Activity.RESULT_OK);
                    finish();
                });
            }
        }
    }

    @Override
    public ActivityCareRepairBinding provideBinding() {
        return ActivityCareRepairBinding.inflate(getLayoutInflater());
    }
}
