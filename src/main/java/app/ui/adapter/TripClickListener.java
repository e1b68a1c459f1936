/*
 * Toggles one Trip's selection when its row is tapped. It keeps the row's selection view, the
 * trip's isSelected flag and TripAdapter's order list and total in step. It then notifies the
 * adapter's listener with the position captured at bind time and the new selected state.
 */
package app.ui.adapter;

import android.view.View;

import bridato.metro.xian.data.Trip;

import kotlin.jvm.functions.Function2;

public final class TripClickListener implements View.OnClickListener {
    public final TripAdapter.TripViewHolder viewHolder;
    public final TripAdapter adapter;
    public final Trip trip;
    public final int position;

    public TripClickListener(TripAdapter.TripViewHolder viewHolder, TripAdapter adapter, Trip trip, int position) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.trip = trip;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (trip.isSelected()) {
            trip.setSelected(false);
            View viewSelected = viewHolder.getBinding().selectedView;
            viewSelected.setSelected(false);
            // Removes the first matching order number and subtracts the trip's amount. For
            // example, with trips of 200 and 150 selected the total of 350 drops to 200 when the
            // second is deselected.
            adapter.selectedOrderNos.remove(trip.getOrderNo());
            adapter.totalAmount -= trip.getTotalAmount();
        } else {
            trip.setSelected(true);
            View viewSelected = viewHolder.getBinding().selectedView;
            viewSelected.setSelected(true);
            // The contains check keeps an order number from being listed or counted twice.
            if (!adapter.selectedOrderNos.contains(trip.getOrderNo())) {
                adapter.selectedOrderNos.add(trip.getOrderNo());
                adapter.totalAmount += trip.getTotalAmount();
            }
        }
        Function2 listener = adapter.selectionListener;
        if (listener != null) {
            listener.invoke(position, trip.isSelected());
        }

    }
}
