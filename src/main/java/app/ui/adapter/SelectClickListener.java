/*
 * Handles a tap on one selectable invoice row; InvoiceAdapter.bindViewHolder creates a new
 * listener on each bind. onClick flips the trip's flag and the row's indicator. It then updates
 * the adapter's selectedOrderNos and totalAmount in place and reports the change through the
 * adapter's callback.
 */
package app.ui.adapter;

import android.view.View;

import bridato.metro.xian.data.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Toggles a trip's selection and keeps the adapter's selected order numbers and total in step. */
public final class SelectClickListener implements View.OnClickListener {
    public final InvoiceAdapter.InvoiceHolder invoiceHolder;
    public final InvoiceAdapter adapter;
    public final Trip trip;
    /**
     * Adapter position at bind time, passed unchanged to onSelectionChanged.
     */
    public final int position;

    public SelectClickListener(InvoiceAdapter.InvoiceHolder invoiceHolder, InvoiceAdapter invoiceAdapter, Trip trip, int i) {
        this.invoiceHolder = invoiceHolder;
        this.adapter = invoiceAdapter;
        this.trip = trip;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.trip.isSelected()) {
            this.trip.setSelected(false);
            View view2 = this.invoiceHolder.getBinding().viewSelected;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.viewSelected");
            view2.setSelected(false);
            // Removes the order number and subtracts the amount; for example, a total of 800 with
            // a 300 trip drops to 500.
            this.adapter.selectedOrderNos.remove(this.trip.getOrderNo());
            this.adapter.totalAmount = this.adapter.totalAmount - this.trip.getTotalAmount();
        } else {
            this.trip.setSelected(true);
            View view3 = this.invoiceHolder.getBinding().viewSelected;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.viewSelected");
            view3.setSelected(true);
            // The contains check stops an order number from being added, and its amount counted,
            // twice.
            if (!this.adapter.selectedOrderNos.contains(this.trip.getOrderNo())) {
                this.adapter.selectedOrderNos.add(this.trip.getOrderNo());
                this.adapter.totalAmount = this.adapter.totalAmount + this.trip.getTotalAmount();
            }
        }
        Function2 onSelectionChanged = this.adapter.onSelectionChanged;
        // Skipped when the adapter was built without a callback.
        if (onSelectionChanged != null) {
            Unit unit = (Unit) onSelectionChanged.invoke(Integer.valueOf(this.position), Boolean.valueOf(this.trip.isSelected()));
        }
    }
}
