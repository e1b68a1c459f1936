/*
 * Shows the individual receipts of one invoice record passed in the "invoiceDetail" intent extra.
 * initWidget checks the extra and hands it to bindReceiptData. bindReceiptData fills the total and
 * the count, then calls addReceiptItem once per receipt to inflate a row into layoutInvoices.
 * receiptType, read from the record, is the only shared state and decides which order list the
 * back arrow opens.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import android.widget.LinearLayout;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.InvoiceHistoryData;
import bridato.metro.xian.data.ReceiptDetail;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.binding.ActivityInvoiceDetailBinding;
import app.ui.binding.ItemInvoiceDetailBinding;
import app.util2.ImageLoader;
import app.viewmodel.BaseViewModel;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;

public final class InvoiceDetailActivity extends BaseActivity<ActivityInvoiceDetailBinding, BaseViewModel> {

    /**
     * Copied from the record. 0 selects the travel-order list on back and any other value the
     * order list. It stays 0 when the extra is missing.
     */
    public int receiptType;

    @Override
    public int getTitleRes() {
        return R.string.invoice_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The key must match what the caller puts in the bundle, and InvoiceInfoActivity uses the
        // same "invoiceDetail" key. A missing extra, or one of another type, becomes null, which
        // shows an error toast and closes the screen before anything is bound.
        Serializable extra = getIntent().getSerializableExtra("invoiceDetail");
        InvoiceHistoryData invoice = extra instanceof InvoiceHistoryData ? (InvoiceHistoryData) extra : null;
        receiptType = invoice != null ? invoice.getReceiptType() : 0;
        if (invoice == null) {
            CommonUtilsKt.toast(getString(R.string.error_title_info));
            finish();
            return;
        }

        bindReceiptData(invoice);
    }

    public final void bindReceiptData(InvoiceHistoryData invoice) {
        // Amounts are divided by 100 as floats before formatting, so a stored 1250 is passed to
        // the fee string as 12.5.
        getMRoot().tvTotal.setText(getString(R.string.fee, invoice.getReceiptAmount() / 100F));

        ArrayList<ReceiptDetail> receiptDetails = invoice.getReceiptDetails();
        // With a null or empty list neither the count nor any rows are set, so the layout keeps
        // its own defaults.
        if (receiptDetails != null && !receiptDetails.isEmpty()) {
            getMRoot().tvInvoiceSucNum.setText(
                    getString(R.string.invoice_suc_num, invoice.getReceiptDetails().size()));

            for (ReceiptDetail receiptDetail : invoice.getReceiptDetails()) {
                addReceiptItem(receiptDetail);
            }
        }

        getMRoot().ivBack.setOnClickListener(view -> {
            // Reads the field at click time; initWidget filled it from the record.
            if (receiptType == 0) {
                ActivityUtilsKt.jumpToActivity(
                        this, TravelOrderListActivity.class, null, true
                );
            } else {
                ActivityUtilsKt.jumpToActivity(
                        this, OrderListActivity.class, null, true
                );
            }
        });
    }

    public final void addReceiptItem(ReceiptDetail receiptDetail) {
        // Each receipt gets a fresh row binding and rows are only ever appended, so binding the
        // same record twice would show every row twice.
        ItemInvoiceDetailBinding binding = ItemInvoiceDetailBinding.inflate(getLayoutInflater());

        String imgUrl = receiptDetail.getImgUrl();
        // Without an image URL no load starts and the image view keeps whatever the row layout
        // gives it.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            ImageLoader.instance.loadWithPlaceholder(
                    this,
                    receiptDetail.getImgUrl(),
                    binding.ivInvoice,
                    R.drawable.ic_invoice_detail_place_holder
            );
        }

        binding.tvInvoiceMainBodyInfo.setText(receiptDetail.getInvoiceSubjectName());

        binding.tvInvoiceContentInfo.setText(receiptDetail.getReceiptContent());

        float fee = receiptDetail.getReceiptAmount() / 100.0f;
        binding.tvInvoiceAmountInfo.setText(getString(R.string.fee_with_unit, fee));

        // Tapping a row hands its PDF URL to jumpToIntent; rows with a null or empty PDF URL
        // ignore taps.
        binding.getRoot().setOnClickListener(view -> {
            String pdfUrl = receiptDetail.getPdfUrl();
            if (pdfUrl != null && !pdfUrl.isEmpty()) {
                ActivityUtilsKt.jumpToIntent(this, pdfUrl, -1);
            }
        });

        // Rows fill the container's width and size to their own height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        getMRoot().layoutInvoices.addView(binding.getRoot(), params);
    }

    @Override
    public ActivityInvoiceDetailBinding provideBinding() {
        return ActivityInvoiceDetailBinding.inflate(getLayoutInflater());
    }
}
