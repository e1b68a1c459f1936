/*
 * Shown after an invoice is issued. It offers a link to the main screen and a link to the invoice
 * history, which gets the receipt type read from the "type" extra. It also reroutes the back key
 * to the order list that matches that type.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import android.os.Bundle;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.mvvm.view.activity.MainActivity;

import app.ui.binding.InvoiceSuccessBinding;
import app.viewmodel.BaseViewModel;
import app.util.ActivityUtilsKt;

public final class InvoiceSuccessActivity extends BaseActivity<InvoiceSuccessBinding, BaseViewModel> {

    public int receiptType;

    @Override
    public int getTitleRes() {
        return R.string.invoice;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Defaults to 0 when the extra is absent, which makes back open the travel-order list.
        receiptType = getIntent().getIntExtra("type", 0);
        getMRoot().invoiceToTakeText.setOnClickListener(view ->
                MainActivity.Companion.start(
                        this,
                        2
                )
        );

        getMRoot().invoiceHistoryText.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Passes the type on so the history screen gets the same receipt type.
            bundle.putInt("type", receiptType);
            ActivityUtilsKt.jumpToActivity(
                    this,
                    InvoiceHistoryActivity.class,
                    bundle,
                    true
            );
        });
    }

    /**
     * Replaces the default back action without calling the superclass handler. Type 0 goes to the
     * travel-order list and any other type to the order list.
     */
    @Override
    public void onBackPressed() {
        if (receiptType == 0) {
            ActivityUtilsKt.jumpToActivity(
                    this, TravelOrderListActivity.class, null, false
            );
        } else {
            ActivityUtilsKt.jumpToActivity(
                    this, OrderListActivity.class, null, false
            );
        }
    }

    @Override
    public InvoiceSuccessBinding provideBinding() {
        return InvoiceSuccessBinding.inflate(getLayoutInflater());
    }
}
