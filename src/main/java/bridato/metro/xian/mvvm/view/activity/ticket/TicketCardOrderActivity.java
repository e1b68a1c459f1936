/*
 * Lists the user's ticket card orders. Tapping an item opens OrderDetailsActivity through an
 * activity-result launcher, and a RESULT_OK on return makes the list auto-refresh. The toolbar's
 * right button opens OrderListActivity.
 */
package bridato.metro.xian.mvvm.view.activity.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.adapter.TicketOrderAdapter;
import app.map.search.adapter.base.MultiTypeAdapter;
import app.viewmodel.TicketCardOrderViewModel;
import app.util.ActivityUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.TicketCardOrderBean;
import bridato.metro.xian.mvvm.view.activity.BaseListActivity;
import bridato.metro.xian.mvvm.view.activity.invoice.OrderListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 票卡订单Activity
 */
public final class TicketCardOrderActivity extends BaseListActivity<TicketCardOrderBean, TicketCardOrderViewModel> {
    /**
     * Registered in the instance initializer, so it exists at construction; AndroidX requires
     * registration before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    {
        // Refresh the list when the order details page returns RESULT_OK
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult it) {
                        // OrderDetailsActivity sets RESULT_OK in its initWidget, so returning from
                        // it refreshes the list; any other result code leaves the list as it is.
                        if (it.getResultCode() == Activity.RESULT_OK) {
                            getMRoot().refreshLayout.autoRefresh();
                        }
                    }
                });

        resultLauncher = registerForActivityResult;
    }

    public final ActivityResultLauncher<Intent> getResultLauncher() {
        return resultLauncher;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TextView rightBtnTitle = getToolbarBinding().rightBtnTitle;
        rightBtnTitle.setText(getString(R.string.ticket_card_order_right_title));
        getToolbarBinding().rightBtnTitle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtilsKt.jumpToActivity(TicketCardOrderActivity.this, OrderListActivity.class, null, false);
                    }
                }
        );
    }

    @Override
    public int getTitleRes() {
        return R.string.ticket_card_order_title;
    }

    @Override
    public Class<TicketCardOrderViewModel> provideViewModel() {
        return TicketCardOrderViewModel.class;
    }

    @Override
    public MultiTypeAdapter<TicketCardOrderBean> createAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(false, 1, null);
        // A single delegate renders the orders; its click callback puts the bean under
        // "orderDetails", the key OrderDetailsActivity reads.
        adapter.addDelegates(new TicketOrderAdapter(new Function1<TicketCardOrderBean, Unit>() {
            @Override
            public Unit invoke(TicketCardOrderBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderDetails", bean);
                // Launching through the registered launcher sends the page's result back to the
                // refresh callback above.
                ActivityUtilsKt.jumpToActivityForResult(
                        TicketCardOrderActivity.this,
                        OrderDetailsActivity.class,
                        bundle,
                        getResultLauncher());
                return Unit.INSTANCE;
            }
        }));
        return adapter;
    }
}
