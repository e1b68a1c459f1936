/*
 * Lets the user pick a start and an end station and shows the fare between them. Tapping either
 * station field records in isSelectingStart which end is being chosen, then opens the station
 * chooser through stationPickerLauncher. The result callback writes the station's line and name as
 * text and its number as the view's tag. Once both tags are set, queryPrice asks the view model
 * for the fare, and subscribeUi displays each non-null price the view model publishes.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ui.binding.ActivityCarePriceQueryBinding;
import app.viewmodel.PriceQueryViewModel;
import app.util.CommonUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.Station;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * @describe 关怀模式票价查询
 */
public final class CarePriceQueryActivity extends BaseActivity<ActivityCarePriceQueryBinding, PriceQueryViewModel> {

    /**
     * Tells the shared result callback which field a returned station fills. It is set just before
     * each chooser launch and starts as the start field.
     */
    public boolean isSelectingStart = true;
    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity is started.
     */
    public final ActivityResultLauncher<Intent> stationPickerLauncher;


    public CarePriceQueryActivity() {
        super();
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        // -1 is Activity.RESULT_OK, so a cancelled chooser changes nothing.
                        if (it.getResultCode() == -1) {
                            Intent data = it.getData();
                            Station station = CareStationQueryActivity.Companion.getStationFromResult(data);
                            // A result with no station leaves both fields as they were.
                            if (station != null) {
                                String text = getString(R.string.show_station,
                                        station.getLineName(), station.getStationName());
                                Intrinsics.checkNotNullExpressionValue(text, "getString(\n             \u2026ame\n                    )");
                                // The station number stored in this view's tag is what queryPrice
                                // later reads back.
                                AppCompatTextView station2 = isSelectingStart ?
                                        getMRoot().startStation : getMRoot().endStation;
                                //站点名称
                                station2.setText(text);
                                //站点编号
                                station2.setTag(station.getStationNo());

                                // The query waits until both ends have been picked, so the first
                                // pick only fills its own field.
                                if (getMRoot().startStation.getTag() != null && getMRoot().endStation.getTag() != null) {
                                    queryPrice();
                                }
                            }
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026}\n            }\n        }");
        this.stationPickerLauncher = launcher;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View it) {

                if (Intrinsics.areEqual(it, getMRoot().startStation)) {
                    isSelectingStart = true;
                    CareStationQueryActivity.Companion.launchChooser(
                            CarePriceQueryActivity.this,
                            false,
                            stationPickerLauncher);
                } else if (Intrinsics.areEqual(it, getMRoot().endStation)) {
                    isSelectingStart = false;
                    CareStationQueryActivity.Companion.launchChooser(
                            CarePriceQueryActivity.this,
                            false,
                            stationPickerLauncher);
                } else if(Intrinsics.areEqual(it, getMRoot().take)){
                    //乘地铁
                    CareMainActivity.Companion.jumpTo(CarePriceQueryActivity.this, 1);
                }
            }
        };
        // All three buttons share one listener. The take button calls
        // CareMainActivity.Companion.jumpTo with index 1, which opens the main screen's QR code
        // page.
        setOnClickListener(new View[]{getMRoot().startStation, getMRoot().endStation, getMRoot().take}, clickListener);
    }


    @Override
    public int getTitleRes() {
        return R.string.price_query;
    }


    @Override
    public Class<PriceQueryViewModel> provideViewModel() {
        return PriceQueryViewModel.class;
    }


    public void queryPrice() {
        Object startNo = getMRoot().startStation.getTag();
        // The tag must be a non-empty String. Anything else, including no pick yet, shows the
        // field's hint as a toast and stops the query.
        String startStation = startNo instanceof String ? (String) startNo : null;
        if (startStation == null || startStation.length() == 0) {
            TextView textView = getMRoot().startStation;
            Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvPriceQueryStartStation");
            CommonUtilsKt.showToast(textView.getHint().toString());
            return;
        }

        Object endNo = getMRoot().endStation.getTag();
        String endStation = endNo instanceof String ? (String) endNo : null;
        if (endStation == null || endStation.length() == 0) {
            TextView textView = getMRoot().endStation;
            Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvPriceQueryEndStation");
            CommonUtilsKt.showToast(textView.getHint().toString());
            return;
        }

        //去查询价格
        PriceQueryViewModel viewModel = getViewModel();
        // Reached only when both station numbers are present. The query is skipped if there is no
        // view model.
        if (viewModel != null) {
            viewModel.queryPrice(startStation, endStation);
        }

    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();

        PriceQueryViewModel viewModel = getViewModel();
        if (viewModel != null) {
            LiveData<Float> price = viewModel.getPrice();
            if (price != null) {
                price.observe(this, new Observer<Float>() {
                    @Override
                    public void onChanged(Float it) {
                        // Null prices are ignored, so the last result stays on screen.
                        if (it != null) {
                            TextView textView = getMRoot().result;
                            Intrinsics.checkNotNullExpressionValue(textView, "mRoot.tvPriceQueryResult");
                            // The value is divided by 100 before formatting, so a price of 350 is
                            // shown as 3.5 in the fee string.
                            textView.setText(getString(R.string.fee, it / 100.0F));
                        }
                    }
                });
            }
        }
    }


    @Override
    public ActivityCarePriceQueryBinding provideBinding() {
        ActivityCarePriceQueryBinding inflate = ActivityCarePriceQueryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityCarePriceQueryBi\u2026g.inflate(layoutInflater)");
        return inflate;
    }

}
