/*
 * Lists the trips or orders covered by one invoice. initWidget reads the type, the receipt number
 * and an optional download URL from the intent, and closes the screen when the receipt number is
 * missing. It also picks one of two lazily built adapters by type. initData and pull-to-refresh
 * both ask InvoicedTripsViewModel for data with the same receipt number and type. subscribeUi
 * renders what the trips LiveData emits, ending the refresh and toggling the empty state.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.Trip;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.map.search.adapter.base.MultiTypeAdapter;
import app.ui.binding.InvoicedTripsBinding;
import app.viewmodel.InvoicedTripsViewModel;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;

public final class InvoicedTripsActivity extends BaseActivity<InvoicedTripsBinding, InvoicedTripsViewModel> {

    /**
     * Extra keys shared with InvoiceInfoActivity, which fills them when it opens this screen.
     */
    public static final String EXTRA_KEY_TYPE = "type";
    public static final String EXTRA_KEY_RECEIPT_NO = "receiptNo";
    public static final String EXTRA_KEY_USER_TRIP_URL = "userTripUrl";

    /**
     * 0 means trips and any other value means orders; this picks both the title and the adapter.
     */
    public int type;
    /**
     * Built on the first getValue. Both getters are called only for the matching type, so only one
     * of the two adapters is ever created.
     */
    public final Lazy<MultiTypeAdapter<Trip>> tripAdapter = LazyKt.lazy(
            TripListAdapterProvider.INSTANCE
    );
    public final Lazy<MultiTypeAdapter<Trip>> orderAdapter = LazyKt.lazy(
            OrderListAdapterProvider.INSTANCE
    );

    /**
     * Starts empty and is replaced only by a non-empty number; initData and refresh send it to the
     * view model.
     */
    public String receiptNo = "";

    @Override
    public int getTitleRes() {
        return R.string.invoice_trip;
    }

    @Override
    public Class<InvoicedTripsViewModel> provideViewModel() {
        return InvoicedTripsViewModel.class;
    }

    public final MultiTypeAdapter<Trip> getTripAdapter() {
        return tripAdapter.getValue();
    }

    public final MultiTypeAdapter<Trip> getOrderAdapter() {
        return orderAdapter.getValue();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        type = getIntent().getIntExtra(EXTRA_KEY_TYPE, 0);
        getMRootBar().topTitle.setText(
                getString(type == 0 ? R.string.invoice_trip : R.string.invoice_order));

        // A null or empty receipt number shows an error toast and finishes the screen before any
        // listener or adapter is set.
        String noNo = getIntent().getStringExtra(EXTRA_KEY_RECEIPT_NO);
        if (noNo == null || noNo.isEmpty()) {
            CommonUtilsKt.toast(getString(R.string.error_title_info));
            finish();
            return;
        }
        receiptNo = noNo;

        String tripUrl = getIntent().getStringExtra(EXTRA_KEY_USER_TRIP_URL);
        // With no URL the download link is hidden; otherwise a tap hands the URL to jumpToIntent.
        if (tripUrl == null || tripUrl.isEmpty()) {
            getMRoot().downloadTripsText.setVisibility(View.GONE);
        } else {
            getMRoot().downloadTripsText.setOnClickListener(view ->
                    ActivityUtilsKt.jumpToIntent(
                            this,
                            tripUrl,
                            R.string.delay_jump_to_browser_error
                    )
            );
        }

        getMRoot().listLayout.refreshLayout.setOnRefreshListener(it -> {
            InvoicedTripsViewModel viewModel = getViewModel();
            if (viewModel != null) {
                viewModel.getInvoicedTrips(receiptNo, type);
            }
        });
        // getInvoicedTrips takes no page argument, so load-more is off and only pull-to-refresh
        // reloads.
        getMRoot().listLayout.refreshLayout.setEnableLoadMore(false);

        getMRoot().listLayout.rvList.setLayoutManager(new LinearLayoutManager(this));
        // This must match the adapter that the observer below fills, which also picks by type.
        getMRoot().listLayout.rvList.setAdapter(type == 0 ? getTripAdapter() : getOrderAdapter());
    }

    @Override
    public void initData() {
        super.initData();
        InvoicedTripsViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getInvoicedTrips(receiptNo, type);
        }
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        InvoicedTripsViewModel viewModel = getViewModel();
        if (viewModel != null) {
            LiveData<ArrayList<Trip>> tripsLiveData = viewModel.getTripsLiveData();
            if (tripsLiveData != null) {
                tripsLiveData.observe(this, list -> {
                    // Runs on every emission, including the first load, so the refresh indicator
                    // stops whether data arrived or not.
                    getMRoot().listLayout.refreshLayout.finishRefresh();
                    // A null or empty list shows the empty-state view; a non-empty list hides it
                    // and goes to the adapter for the current type.
                    if (list == null || list.isEmpty()) {
                        getMRoot().emptyState.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        getMRoot().emptyState.getRoot().setVisibility(View.GONE);
                        if (type == 0) {
                            getTripAdapter().setData(list);
                        } else {
                            getOrderAdapter().setData(list);
                        }
                    }
                });
            }
        }
    }

    @Override
    public InvoicedTripsBinding provideBinding() {
        return InvoicedTripsBinding.inflate(getLayoutInflater());
    }
}
