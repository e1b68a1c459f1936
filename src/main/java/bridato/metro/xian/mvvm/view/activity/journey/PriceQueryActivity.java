/*
 * Lets the user pick a start and an end station and shows the fare between them. Each station
 * comes back from StationQueryActivity through stationLauncher, and its number is stored as the
 * tag of the matching TextView. Once both tags are set, queryPrice asks PriceQueryViewModel for
 * the fare, and subscribeUi shows the price LiveData in resultText. The startStationSelected flag
 * is shared between the click listener and the result callback: a click sets it before launching
 * the picker, and it decides which field the returned station fills.
 */
package bridato.metro.xian.mvvm.view.activity.journey;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;

import com.fenvolin.xiansubway.R;

import app.ui.binding.PriceQueryBinding;
import app.util.CommonUtilsKt;
import app.viewmodel.PriceQueryViewModel;

import bridato.metro.xian.data.Station;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.mvvm.view.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PriceQueryActivity extends BaseActivity<PriceQueryBinding, PriceQueryViewModel> {
    /**
     * Which field the next picker result fills. The click listener sets it just before launching,
     * so a result always goes to the field that was last tapped.
     */
    public boolean startStationSelected = true;
    public final ActivityResultLauncher<Intent> stationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), it -> {
        if (it.getResultCode() == Activity.RESULT_OK) {
            // Results without RESULT_OK, or with no parseable station, are ignored and leave both
            // fields unchanged.
            Station station = StationQueryActivity.Companion.getStationResult(it.getData());
            if (station != null) {
                String stationName = getString(R.string.show_station, station.getLineName(), station.getStationName());

                TextView text;
                if (startStationSelected) {
                    getMRoot().startStation.setText(stationName);
                    text = getMRoot().startStation;
                } else {
                    getMRoot().endStation.setText(stationName);
                    text = getMRoot().endStation;
                }

                // The tag, not the displayed text, carries the station number, so queryPrice never
                // has to parse the label.
                text.setTag(station.getStationNo());
                // A fare is requested only when both fields hold a station; picking again later
                // replaces one tag and queries again.
                if (getMRoot().startStation.getTag() != null && getMRoot().endStation.getTag() != null) {
                    queryPrice();
                }
            }
        }
    });

    @Override
    public void initWidget() {
        super.initWidget();
        // Only the two station fields open the picker; takeText jumps to MainActivity instead, and
        // any other view does nothing.
        View.OnClickListener listener = it -> {
            if (it.equals(getMRoot().startStation)) {
                startStationSelected = true;
            } else if (it.equals(getMRoot().endStation)) {
                startStationSelected = false;
            } else if (it.equals(getMRoot().takeText)) {
                MainActivity.Companion.start(this, 2);
                return;
            } else {
                return;
            }
            StationQueryActivity.Companion.launch(this, false, stationLauncher);
        };
        setOnClickListener(new View[]{getMRoot().startStation, getMRoot().endStation, getMRoot().takeText}, listener);
    }

    @Override
    public int getTitleRes() {
        return R.string.price_query;
    }

    @Override
    public Class<PriceQueryViewModel> provideViewModel() {
        return PriceQueryViewModel.class;
    }

    /**
     * Reads both station numbers back from the view tags. A tag that is missing, not a String, or
     * empty stops the query and shows that field's hint as a toast, with the start field checked
     * first.
     */
    public final void queryPrice() {
        Object tag = getMRoot().startStation.getTag();
        String startStationNo = tag instanceof String ? (String) tag : null;
        if (startStationNo == null || startStationNo.length() == 0) {
            CommonUtilsKt.showToast(getMRoot().startStation.getHint().toString());
            return;
        }
        Object tag1 = getMRoot().endStation.getTag();
        String endStationNo = tag1 instanceof String ? (String) tag1 : null;
        if (endStationNo == null || endStationNo.length() == 0) {
            CommonUtilsKt.showToast(getMRoot().endStation.getHint().toString());
            return;
        }
        PriceQueryViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.queryPrice(startStationNo, endStationNo);
        }
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        PriceQueryViewModel viewModel = getViewModel();
        if (viewModel != null) {
            LiveData<Float> price = viewModel.getPrice();
            if (price != null) {
                // Observation is bound to this activity's lifecycle, so updates stop when it is
                // destroyed; null values leave the previous result on screen.
                price.observe(this, it -> {
                    if (it != null) {
                        // The value is divided by 100 before formatting, so an emitted 300 is
                        // passed to the fee string as 3.0.
                        getMRoot().resultText.setText(getString(R.string.fee, it / 100.0F));
                    }
                });
            }
        }
    }

    @Override
    public PriceQueryBinding provideBinding() {
        PriceQueryBinding inflate = PriceQueryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityPriceQueryBinding.inflate(layoutInflater)");
        return inflate;
    }
}
