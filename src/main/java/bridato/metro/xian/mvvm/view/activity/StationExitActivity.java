/*
 * Lets the user pick a station through StationQueryActivity and then submit a repair request for
 * it through the view model. The result callback fills the lineNo and stationNo fields, and the
 * submit click reads them. The submit button stays disabled and faded until a valid station comes
 * back.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.binding.StationExitBinding;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;
import app.viewmodel.StationExitViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.Station;
import bridato.metro.xian.mvvm.view.activity.journey.StationQueryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StationExitActivity extends BaseActivity<StationExitBinding, StationExitViewModel> {

    /**
     * An empty string means no station has been chosen. The submit click checks only lineNo for
     * this.
     */
    public String lineNo = "";
    public String stationNo = "";

    @Override
    public int getTitleRes() {
        return R.string.station_exit_title;
    }

    @Override
    public Class<StationExitViewModel> provideViewModel() {
        return StationExitViewModel.class;
    }

    @Override
    public StationExitBinding provideBinding() {
        return StationExitBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Starts disabled because nothing has been chosen yet.
        updateSupplementButton(false);

        setOnClickListener(new View[]{getMRoot().selectSiteText, getMRoot().supplementRegistrationButton}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Intrinsics.areEqual(v, getMRoot().selectSiteText)) {
                    // Opens the query screen with isReturn true and isRepair false. Its answer
                    // comes back through exitLauncher, not through this listener.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isReturn", true);
                    bundle.putBoolean("isRepair", false);
                    ActivityUtilsKt.jumpToActivityForResult(StationExitActivity.this, StationQueryActivity.class, bundle, exitLauncher);
                } else if (Intrinsics.areEqual(v, getMRoot().supplementRegistrationButton)) {
                    // Guards against submitting with no station: it shows a toast and sends
                    // nothing.
                    if (lineNo.length() == 0) {
                        CommonUtilsKt.showToast(getString(R.string.choose_station));
                        return;
                    }
                    StationExitViewModel vm = getViewModel();
                    if (vm != null) {
                        vm.repair(lineNo, stationNo);
                    }
                }
            }
        });
    }

    /**
     * Enabled state and alpha always change together: 1.0 when the button is usable, 0.3 when it
     * is disabled.
     */
    public final void updateSupplementButton(boolean hasSelection) {
        if (hasSelection) {
            getMRoot().supplementRegistrationButton.setEnabled(true);
            getMRoot().supplementRegistrationButton.setAlpha(1.0F);
        } else {
            getMRoot().supplementRegistrationButton.setEnabled(false);
            getMRoot().supplementRegistrationButton.setAlpha(0.3F);
        }
    }

    /**
     * Registered in a field initializer so registration happens while the activity is being
     * constructed. The Activity Result API throws if registration happens after the activity is
     * started.
     */
    public final ActivityResultLauncher<Intent> exitLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult it) {
                            // A cancel or any other result code leaves the previous selection and
                            // button state unchanged.
                            if (it.getResultCode() == Activity.RESULT_OK) {
                                Station station = StationQueryActivity.Companion.getStationResult(it.getData());
                                // A result with no station also keeps the previous selection.
                                if (station == null) return;
                                updateSupplementButton(true);
                                lineNo = station.getLineNo();
                                stationNo = station.getStationNo();
                                // The label comes from the show_station format, filled with the
                                // line name and then the station name.
                                String name = getString(R.string.show_station, station.getLineName(), station.getStationName());
                                getMRoot().selectSiteText.setText(name);
                            }
                        }
                    }
            );
}
