/*
 * Lets the user complete a journey that has only an entry or only an exit record by choosing the
 * missing station. initWidget reads the journey extra, stores the device order number of the
 * recorded side, and makes the missing side open the station picker through stationQueryLauncher.
 * The picker's result callback fills in the missing side and stores lineNo and stationNo. The
 * confirm button sends those, together with deviceOrderNo, to the view model's repair call.
 * subscribeUi observes the repair result and then closes the screen with RESULT_OK.
 */
package bridato.metro.xian.mvvm.view.activity.journey;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenvolin.xiansubway.R;

import app.ui.binding.RepairActivityBinding;
import app.util.CommonUtilsKt;
import app.viewmodel.JourneyRepairViewModel;

import bridato.metro.xian.data.JourneyList;
import bridato.metro.xian.data.Station;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import java.io.Serializable;

public final class JourneyRepairActivity extends BaseActivity<RepairActivityBinding, JourneyRepairViewModel> {
    /**
     * These three start empty and form the repair request; an empty stationNo is what makes the
     * confirm button ask for a station.
     */
    public String deviceOrderNo = "";
    public String lineNo = "";
    public String stationNo = "";

    /**
     * True when the start station is missing, so a picked station fills the start field; false
     * sends it to the end field.
     */
    public boolean isRepairStart;
    public final ActivityResultLauncher<Intent> stationQueryLauncher;

    public JourneyRepairActivity() {
        // The launcher is registered in the constructor because AndroidX requires
        // registerForActivityResult to be called before the activity is started; registering later
        // throws.
        stationQueryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Cancelled picks, and results without a station, leave the fields and the stored
                // line and station numbers unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Station station = StationQueryActivity.Companion.getStationResult(result.getData());
                    if (station != null) {
                        if (isRepairStart) {
                            getMRoot().repairStart.setText(station.getStationName());
                            getMRoot().repairStartIndicator.setVisibility(View.GONE);
                        } else {
                            getMRoot().repairEnd.setText(station.getStationName());
                            getMRoot().repairEndIndicator.setVisibility(View.GONE);
                        }
                        // Picking again overwrites lineNo and stationNo, so only the last choice
                        // is sent.
                        lineNo = station.getLineNo();
                        stationNo = station.getStationNo();
                    }
                }
            }
        });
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
    public RepairActivityBinding provideBinding() {
        return RepairActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Serializable extra = getIntent().getSerializableExtra("journey");
        JourneyList journey = extra instanceof JourneyList ? (JourneyList) extra : null;
        if (journey != null) {
            // Exit-only journeys need their start repaired and entry-only ones their end; the exit
            // check comes first. A journey that is neither gets no picker, so stationNo stays
            // empty and confirm only shows the choose-station toast.
            if (journey.isSingleOut()) {
                deviceOrderNo = journey.getOutDeviceOrderNo();
                isRepairStart = true;
                getMRoot().repairStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StationQueryActivity.Companion.launch(JourneyRepairActivity.this, true, stationQueryLauncher);
                    }
                });
                getMRoot().repairStartIndicator.setVisibility(View.VISIBLE);
                getMRoot().repairEnd.setText(journey.getOutStationName());
            } else if (journey.isSingleIn()) {
                deviceOrderNo = journey.getInDeviceOrderNo();
                isRepairStart = false;
                getMRoot().repairEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StationQueryActivity.Companion.launch(JourneyRepairActivity.this, true, stationQueryLauncher);
                    }
                });
                getMRoot().repairEndIndicator.setVisibility(View.VISIBLE);
                getMRoot().repairStart.setText(journey.getInStationName());
            }
            getMRoot().repairConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only stationNo is checked; the picker callback always sets it together with
                    // lineNo.
                    if (stationNo.length() == 0) {
                        CommonUtilsKt.showToast(getString(R.string.choose_station));
                        return;
                    }
                    JourneyRepairViewModel viewModel = getViewModel();
                    // With a null view model the click does nothing, not even show a toast.
                    if (viewModel != null) {
                        viewModel.repair(deviceOrderNo, lineNo, stationNo);
                    }
                }
            });
        }
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        JourneyRepairViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // The observer is tied to this activity's lifecycle, so it receives values only while
            // the activity is started and is removed when it is destroyed.
            LiveData repairResult = viewModel.getMRepairResult();
            if (repairResult != null) {
                repairResult.observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        // Any emitted value, whatever its content, shows the success toast,
                        // returns RESULT_OK to the caller and closes the screen.
                        CommonUtilsKt.showToast(getString(R.string.success_repair));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        }
    }
}
