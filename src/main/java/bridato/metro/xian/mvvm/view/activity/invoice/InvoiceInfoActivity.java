/*
 * Shows the header of one invoice record and links to its trips, its receipts, or reissuing it.
 * initWidget reads the record from the "invoiceDetail" extra, picks the trip or order title from
 * its receiptType, and calls bindInvoice. bindInvoice fills each text field, mostly through
 * placeholderIfEmpty, and wires one click listener to three views. The optional "canReopen" flag
 * only greys out and disables the reissue button. receiptType, kept in a field, selects strings
 * and is forwarded to the next screens.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.InvoiceHistoryData;
import bridato.metro.xian.data.ReceiptDetail;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.binding.ActivityInvoiceInfoBinding;
import app.util2.CipherHelper;
import app.viewmodel.BaseViewModel;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;

public final class InvoiceInfoActivity extends BaseActivity<ActivityInvoiceInfoBinding, BaseViewModel> {

    /**
     * Intent flag a caller can set to false to block reissuing; when it is absent the button stays
     * enabled.
     */
    public static final String EXTRA_KEY_CAN_REOPEN = "canReopen";

    public int receiptType;

    @Override
    public int getTitleRes() {
        return R.string.invoice_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Serializable extra = getIntent().getSerializableExtra("invoiceDetail");
        InvoiceHistoryData invoice = extra instanceof InvoiceHistoryData ? (InvoiceHistoryData) extra : null;
        receiptType = invoice != null ? invoice.getReceiptType() : 0;
        // The title is set before the null check, so with no record the trip title is chosen from
        // the default type 0.
        getMRoot().invoiceTripTitle.setText(
                getString(receiptType == 0 ? R.string.invoice_trip : R.string.invoice_order));
        if (invoice == null) {
            CommonUtilsKt.toast(getString(R.string.error_empty_reopen));
            finish();
            return;
        }

        bindInvoice(invoice);

        // The default of true means only an explicit false disables the button, and a disabled
        // view gets no click events.
        if (!getIntent().getBooleanExtra(EXTRA_KEY_CAN_REOPEN, true)) {
            getMRoot().tvReopen.setEnabled(false);
            getMRoot().tvReopen.setBackgroundTintList(
                    ColorStateList.valueOf(getColor(R.color.gray999999)));
        }
    }

    public final void bindInvoice(InvoiceHistoryData invoice) {
        // Personal invoices hide the whole enterprise group, so its tax, bank, phone and address
        // fields are left unset.
        if (invoice.isPersonal()) {
            getMRoot().groupEnterprise.setVisibility(View.GONE);
        } else {
            getMRoot().groupEnterprise.setVisibility(View.VISIBLE);
            getMRoot().tvInvoiceTaxNumber.setText(placeholderIfEmpty(invoice.getBuyerTaxNum()));
            getMRoot().tvBankInfo.setText(placeholderIfEmpty(invoice.getBuyerAccountBank()));
            getMRoot().tvBankAccountInfo.setText(placeholderIfEmpty(invoice.getBuyerAccountNo()));
            // The company phone goes through CipherHelper.decrypt only when it is non-empty; null
            // or empty shows the placeholder text instead.
            String buyerTel = invoice.getBuyerTel();
            getMRoot().tvCompanyPhoneInfo.setText(
                    buyerTel == null || buyerTel.isEmpty()
                            ? placeholderIfEmpty("")
                            : CipherHelper.Companion.decrypt(invoice.getBuyerTel())
            );
            getMRoot().tvCompanyAddressInfo.setText(placeholderIfEmpty(invoice.getBuyerAddress()));
        }

        // Buyer name and time are shown as they are, with no placeholder, unlike the fields around
        // them.
        getMRoot().tvInvoiceTitleInfo.setText(invoice.getBuyerName());
        getMRoot().tvRemark.setText(placeholderIfEmpty(invoice.getRemark()));
        getMRoot().tvTime.setText(invoice.getReceiptTime());

        getMRoot().tvAmount.setText(
                getString(R.string.fee_with_unit, invoice.getReceiptAmount() / 100F));

        // The text is HTML-formatted. Type 0 uses the journey string and other types the order
        // string, and both take orderQuantity.
        getMRoot().tvJourney.setText(Html.fromHtml(
                getString(
                        receiptType == 0 ? R.string.journey_num : R.string.order_invoice_order_num_html,
                        invoice.getOrderQuantity()
                )
        ));

        ArrayList<ReceiptDetail> receiptDetails = invoice.getReceiptDetails();
        // Receipt count, 0 when the list is null; for example, three receipts pass 3 to the
        // invoice_num string.
        getMRoot().tvDetail.setText(Html.fromHtml(
                getString(
                        R.string.invoice_num,
                        receiptDetails != null ? receiptDetails.size() : 0
                )
        ));

        getMRoot().tvEmail.setText(placeholderIfEmpty(invoice.getBuyerEmail()));
        String buyerPhone = invoice.getBuyerPhone();
        // Same rule as the company phone: decrypt only a non-empty value, otherwise show the
        // placeholder.
        getMRoot().tvPhone.setText(
                buyerPhone == null || buyerPhone.isEmpty()
                        ? placeholderIfEmpty("")
                        : CipherHelper.Companion.decrypt(invoice.getBuyerPhone())
        );

        // One listener serves three views and tells them apart by identity, so any view added to
        // the array below also needs its own branch here.
        View.OnClickListener listener = view -> {
            if (view == getMRoot().tvJourney) {
                Bundle bundle = new Bundle();
                // These keys are the constants InvoicedTripsActivity reads back; an empty receipt
                // number makes that screen close at once.
                bundle.putInt(InvoicedTripsActivity.EXTRA_KEY_TYPE, receiptType);
                bundle.putString(
                        InvoicedTripsActivity.EXTRA_KEY_RECEIPT_NO,
                        invoice.getReceiptNo()
                );
                bundle.putString(
                        InvoicedTripsActivity.EXTRA_KEY_USER_TRIP_URL,
                        invoice.getUserTripUrl()
                );
                ActivityUtilsKt.jumpToActivity(
                        this, InvoicedTripsActivity.class, bundle, false);
            } else if (view == getMRoot().tvDetail) {
                Bundle bundle = new Bundle();
                // Uses the same key InvoiceDetailActivity reads, so the whole record is passed on.
                bundle.putSerializable("invoiceDetail", invoice);
                ActivityUtilsKt.jumpToActivity(
                        this, InvoiceDetailActivity.class, bundle, false);
            } else if (view == getMRoot().tvReopen) {
                Bundle bundle = new Bundle();
                // The reissue screen gets the type, a reopen flag set to true, and the record
                // under "invoiceInfo".
                bundle.putInt("type", receiptType);
                bundle.putBoolean("isReopen", true);
                bundle.putSerializable("invoiceInfo", invoice);
                ActivityUtilsKt.jumpToActivity(
                        this, InvoiceActivity.class, bundle, false);
            }
        };

        setOnClickListener(
                new View[]{getMRoot().tvJourney, getMRoot().tvDetail, getMRoot().tvReopen},
                listener
        );
    }

    /**
     * Turns null and "" into the placeholder string; any other text, even whitespace, passes
     * through unchanged.
     */
    public final String placeholderIfEmpty(String text) {
        return text == null || text.isEmpty() ? getString(R.string.placeholder_text) : text;
    }

    @Override
    public ActivityInvoiceInfoBinding provideBinding() {
        return ActivityInvoiceInfoBinding.inflate(getLayoutInflater());
    }
}
