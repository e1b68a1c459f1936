/*
 * Lists ticket card orders on top of BaseAdapter2, which supplies the items, the inflater and the
 * create and bind calls. createViewHolder inflates the order layout. bindViewHolder fills in the
 * time, product name, order number, price and coloured status. A tap anywhere on the row passes
 * that order to the callback given at construction.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.TicketOrderBinding;
import app.util.ActivityUtilsKt;

import bridato.metro.xian.data.TicketCardOrderBean;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TicketOrderAdapter extends BaseAdapter2<TicketCardOrderBean> {

    /**
     * Receives the order whose row was tapped; the constructor requires it to be non-null.
     */
    public final Function1<TicketCardOrderBean, Unit> onItemClick;

    public TicketOrderAdapter(Function1<? super TicketCardOrderBean, Unit> onClickItem) {
        super();
        Intrinsics.checkNotNullParameter(onClickItem, "onClickItem");
        onItemClick = (Function1<TicketCardOrderBean, Unit>) onClickItem;
    }

    public final Function1<TicketCardOrderBean, Unit> getOnItemClick() {
        return onItemClick;
    }

    @Override
    public boolean matches(int i, TicketCardOrderBean ticketCardOrderBean) {
        Intrinsics.checkNotNullParameter(ticketCardOrderBean, "t");
        // Accepts every order.
        return true;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int i, TicketCardOrderBean t) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(t, "t");
        // Direct cast: only holders made by createViewHolder are expected, and any other type
        // throws ClassCastException.
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        TextView tvTime = orderViewHolder.getBinding().tvTime;
        Intrinsics.checkNotNullExpressionValue(tvTime, "holder.binding.tvTime");
        tvTime.setText(t.getOrderTime());
        TextView tvTicketName = orderViewHolder.getBinding().tvTicketName;
        Intrinsics.checkNotNullExpressionValue(tvTicketName, "holder.binding.tvTicketName");
        tvTicketName.setText(t.getCardProductName());
        TextView tvTicketNumber = orderViewHolder.getBinding().tvTicketNumber;
        Intrinsics.checkNotNullExpressionValue(tvTicketNumber, "holder.binding.tvTicketNumber");
        tvTicketNumber.setText(t.getOrderNo());
        TextView tvTicketPrice = orderViewHolder.getBinding().tvTicketPrice;
        Intrinsics.checkNotNullExpressionValue(tvTicketPrice, "holder.binding.tvTicketPrice");
        // The integer amount is divided by 100 and shown with two decimals, so 1250 becomes 12.50;
        // String.format uses the default locale, which decides the decimal separator.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(t.getTotalAmount() / 100.0f)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        tvTicketPrice.setText(format);
        TextView tvStatus = orderViewHolder.getBinding().tvStatus;
        Intrinsics.checkNotNullExpressionValue(tvStatus, "holder.binding.tvStatus");
        tvStatus.setText(t.getPayStatusDesc());
        // The value from getStatusColor is resolved through ActivityUtilsKt.getColor into the
        // status text colour.
        orderViewHolder.getBinding().tvStatus.setTextColor(ActivityUtilsKt.getColor(t.getStatusColor()));
        // The listener captures this order, so a tap reports the item bound here; binding the
        // holder again replaces it.
        orderViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TicketOrderAdapter.this.getOnItemClick().invoke(t);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        TicketOrderBinding binding = TicketOrderBinding.inflate(getInflater(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemTicketCardOrderBindi…mInflater, parent, false)");
        return new OrderViewHolder(binding);
    }

    /**
     * Holds the inflated order binding for bindViewHolder.
     */
    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final TicketOrderBinding binding;

        public OrderViewHolder(TicketOrderBinding ticketOrderBinding) {
            super(ticketOrderBinding.getRoot());
            Intrinsics.checkNotNullParameter(ticketOrderBinding, "binding");
            this.binding = ticketOrderBinding;
        }

        public final TicketOrderBinding getBinding() {
            return this.binding;
        }
    }
}
