/*
 * Lists Trip records and can let the user select trips, keeping a running list of selected order
 * numbers and a total amount. In selectable mode each row click goes to a TripClickListener. That
 * listener flips the trip's isSelected flag, edits selectedOrderNos and totalAmount directly, then
 * reports the change through selectionListener. recalculateSelection rebuilds both values from the
 * current items, clearSelection empties them, and getSelectionState returns them as a pair.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.InvoiceItemBinding;
import app.util.ActivityUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.Trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TripAdapter extends BaseAdapter2<Trip> {

    /**
     * Order numbers of the selected trips; TripClickListener adds and removes entries here
     * directly.
     */
    public final ArrayList<String> selectedOrderNos;
    public final Function2<Integer, Boolean, Unit> selectionListener;
    public final boolean selectable;
    /**
     * Sum of getTotalAmount over the selected trips, kept in the same unscaled units that rows
     * divide by 100 for display.
     */
    public int totalAmount;

    public TripAdapter(boolean selectable, Function2<? super Integer, ? super Boolean, Unit> onSelectionListener) {
        this.selectable = selectable;
        this.selectionListener = (Function2<Integer, Boolean, Unit>) onSelectionListener;
        selectedOrderNos = new ArrayList<>();
    }

    // Default-argument constructor: bit 2 of the mask leaves the listener out.
    public TripAdapter(boolean selectable, Function2 onSelectionListener, int defaultMask, DefaultConstructorMarker marker) {
        this(selectable, (defaultMask & 2) != 0 ? null : onSelectionListener);
    }

    /**
     * Null or empty strings become the R.string.empty_station text; bindViewHolder applies this to
     * the order status name.
     */
    public final String orEmptyStationText(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return ActivityUtilsKt.getAppString(R.string.empty_station);
        }
        return str;
    }

    /**
     * Resets only the adapter's list and total. Each Trip's isSelected flag is untouched, so
     * rebinding still marks those trips selected.
     */
    public final void clearSelection() {
        this.selectedOrderNos.clear();
        this.totalAmount = 0;
    }

    @NotNull
    public final Pair<ArrayList<String>, Integer> getSelectionState() {
        // The pair holds the live list, not a copy, so later selection changes show through it.
        return TuplesKt.to(this.selectedOrderNos, this.totalAmount);
    }

    public final void recalculateSelection() {
        // Rebuilds the totals from the items whose isSelected is set, and leaves
        // those flags unchanged. Order numbers are added without a duplicate check.
        clearSelection();
        Collection items = getItems();
        if (items != null) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                Trip trip = (Trip) iterator.next();
                if (!trip.isSelected()) continue;
                this.selectedOrderNos.add(trip.getOrderNo());
                this.totalAmount += trip.getTotalAmount();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        InvoiceItemBinding viewBinding = InvoiceItemBinding.inflate(getInflater(), parent, false);

        return new TripViewHolder(viewBinding);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Trip t) {
        TripViewHolder viewHolder = (holder instanceof TripViewHolder
                                           ? (TripViewHolder) holder
                                           : null);
        if (viewHolder != null) {

            TextView tvInvoiceTime = viewHolder.getBinding().invoiceTime;
            tvInvoiceTime.setText(t.getTradeTime());

            TextView tvInvoiceMoney = viewHolder.getBinding().invoiceMoney;
            // The amount is divided by 100 before formatting with R.string.fee; for example, 350
            // becomes 3.5f.
            tvInvoiceMoney.setText(BaseApplication.Companion.getInstance().getString(R.string.fee, Float.valueOf(((float) t.getTotalAmount()) / 100.0f)));

            TextView tvInvoiceName = viewHolder.getBinding().invoiceName;
            tvInvoiceName.setText(orEmptyStationText(t.getOrderStatusName()));

            // Only selectable adapters show the selection state and wire row clicks; otherwise the
            // selection view is hidden and no click listener is set.
            if (selectable) {
                View viewSelected = viewHolder.getBinding().selectedView;
                viewSelected.setSelected(t.isSelected());

                // A new listener per bind captures this row's holder, trip and position, so a
                // recycled view toggles the trip it currently shows.
                viewHolder.getBinding().getRoot().setOnClickListener(new TripClickListener(viewHolder, this, t, position));
            } else {
                View viewSelected = viewHolder.getBinding().selectedView;
                viewSelected.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean matches(int position, Trip t) {
        return true;
    }

    public static final class TripViewHolder extends RecyclerView.ViewHolder {
        public final InvoiceItemBinding binding;

        public TripViewHolder(InvoiceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final InvoiceItemBinding getBinding() {
            return binding;
        }
    }
}
