/*
 * Lists trips for invoicing on top of BaseAdapter2, which supplies the items, the inflater and the
 * create and bind calls. Each row shows the time, both stations, the amount and a family-ticket
 * tag. When the adapter is selectable, a tap on a row goes to SelectClickListener. That listener
 * edits selectedOrderNos and totalAmount directly and then calls onSelectionChanged.
 * clearSelection, reloadSelection and getSelectionState reset, fill and read that running
 * selection.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.InvoiceJourneyItemBinding;
import app.util.ActivityUtilsKt;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.Trip;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceAdapter extends BaseAdapter2<Trip> {
    /**
     * Order numbers of the selected trips; SelectClickListener adds and removes entries here.
     */
    public final ArrayList<String> selectedOrderNos;
    public final boolean selectable;
    /**
     * Called with the row position and its new selected state after a tap; it may be null, and is
     * then skipped.
     */
    public final Function2<Integer, Boolean, Unit> onSelectionChanged;
    /**
     * Sum of the selected trips' raw amounts, in the units bindViewHolder divides by 100 for
     * display; for example, 350 and 120 give 470.
     */
    public int totalAmount;

    public InvoiceAdapter(boolean z, Function2<? super Integer, ? super Boolean, Unit> pVar) {
        super();
        this.selectable = z;
        this.onSelectionChanged = (Function2<Integer, Boolean, Unit>) pVar;
        this.selectedOrderNos = new ArrayList<>();
    }

    /** Default-argument constructor: bit 2 of the mask leaves the selection callback unset. */
    public InvoiceAdapter(boolean z, Function2 pVar, int mask, DefaultConstructorMarker marker) {
        this(z, (mask & 2) != 0 ? null : pVar);
    }

    public final void clearSelection() {
        // Resets only the adapter's bookkeeping; each Trip keeps its own selected flag.
        this.selectedOrderNos.clear();
        this.totalAmount = 0;
    }

    public final Pair<ArrayList<String>, Integer> getSelectionState() {
        // The pair holds the adapter's own list, not a copy, so later selection changes show
        // through it.
        return new Pair<>(this.selectedOrderNos, Integer.valueOf(this.totalAmount));
    }

    public final String stationOrPlaceholder(String str) {
        // Null and empty station names both become the empty_station string, so the row does not
        // show a blank.
        return str == null || str.length() == 0 ? ActivityUtilsKt.getAppString(R.string.empty_station) : str;
    }

    @Override // app.map.search.adapter.base.BaseAdapter2
    public boolean matches(int i, Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "t");
        // Accepts every trip.
        return true;
    }

    @Override // app.map.search.adapter.base.BaseAdapter2
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int i, final Trip trip) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(trip, "t");
        // A holder of any other type is left unbound.
        if (!(viewHolder instanceof InvoiceHolder)) {
            viewHolder = null;
        }
        final InvoiceHolder invoiceHolder2 = (InvoiceHolder) viewHolder;
        if (invoiceHolder2 == null) {
            return;
        }
        TextView textView = invoiceHolder2.getBinding().tvInvoiceTime;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvInvoiceTime");
        textView.setText(trip.getTradeTime());
        TextView textView2 = invoiceHolder2.getBinding().tvInvoiceStart;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvInvoiceStart");
        textView2.setText(stationOrPlaceholder(trip.getInStationName()));
        TextView textView3 = invoiceHolder2.getBinding().tvInvoiceEnd;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvInvoiceEnd");
        textView3.setText(stationOrPlaceholder(trip.getOutStationName()));
        TextView textView4 = invoiceHolder2.getBinding().tvInvoiceMoney;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvInvoiceMoney");
        // Amounts are stored as integers and divided by 100 before formatting, so 350 is passed as
        // 3.5.
        textView4.setText(BaseApplication.Companion.getInstance().getString(R.string.fee, Float.valueOf(trip.getTotalAmount() / 100.0f)));
        TextView textView5 = invoiceHolder2.getBinding().tvFamilyTicket;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvFamilyTicket");
        textView5.setVisibility(trip.isFamilyTicket() ? View.VISIBLE : View.GONE);
        // In selectable mode the indicator mirrors the trip's flag, and a tap on the row goes to a
        // SelectClickListener that carries this holder, trip and position. Otherwise the indicator
        // is hidden and no tap listener is set here.
        if (this.selectable) {
            View view = invoiceHolder2.getBinding().viewSelected;
            Intrinsics.checkNotNullExpressionValue(view, "binding.viewSelected");
            view.setSelected(trip.isSelected());
            invoiceHolder2.getBinding().getRoot().setOnClickListener(new SelectClickListener(invoiceHolder2, this, trip, i));
            return;
        }
        View view2 = invoiceHolder2.getBinding().viewSelected;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.viewSelected");
        view2.setVisibility(View.GONE);
    }

    public final void reloadSelection() {
        // Starts from empty and then adds every item's order number and amount, so the result
        // matches having every row selected; the Trip flags are not changed and no redraw is
        // requested.
        clearSelection();
        Iterable<Trip> items = getItems();
        if (items != null) {
            for (Trip trip : items) {
                this.selectedOrderNos.add(trip.getOrderNo());
                this.totalAmount += trip.getTotalAmount();
            }
        }
    }

    @Override // app.map.search.adapter.base.BaseAdapter2
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Every row uses the same journey layout, whatever view type is passed.
        InvoiceJourneyItemBinding binding = InvoiceJourneyItemBinding.inflate(getInflater(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemInvoiceJourneyBindin…mInflater, parent, false)");
        return new InvoiceHolder(binding);
    }

    /**
     * Keeps the inflated binding so bindViewHolder and SelectClickListener can reach the row's
     * views.
     */
    public static final class InvoiceHolder extends RecyclerView.ViewHolder {
        public final InvoiceJourneyItemBinding binding;

        public InvoiceHolder(InvoiceJourneyItemBinding invoiceJourneyItemBinding) {
            super(invoiceJourneyItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(invoiceJourneyItemBinding, "binding");
            this.binding = invoiceJourneyItemBinding;
        }

        public final InvoiceJourneyItemBinding getBinding() {
            return this.binding;
        }
    }
}
