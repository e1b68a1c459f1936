/*
 * Shows AccountTicket entries as cards with a name, expiry time, amount, rounded product image and
 * status label. bindViewHolder fills a TicketBagViewHolder. It takes the status label's text, text
 * colour and background from the first of four status checks on the ticket that returns true. Only
 * the details button reacts to taps, passing the ticket to the callback given at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.TicketCardBagBinding;
import app.util2.ImageLoader;
import app.util.ActivityUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.AccountTicket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TicketBagAdapter extends BaseAdapter2<AccountTicket> {
    public final Context context;
    public final Function1<AccountTicket, Unit> clickListener;

    public TicketBagAdapter(@NonNull Context context, @NonNull Function1<? super AccountTicket, Unit> onClickItem) {
        this.context = context;
        clickListener = (Function1<AccountTicket, Unit>) onClickItem;
    }

    /**
     * Static accessor exposing the callback to code that holds only the adapter.
     */
    public static final Function1 getClickListener(TicketBagAdapter adapter) {
        return adapter.clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        TicketCardBagBinding binding = TicketCardBagBinding.inflate(getInflater(), parent, false);
        return new TicketBagViewHolder(binding);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull final AccountTicket t) {
        // Unchecked cast: holder must be a TicketBagViewHolder, which createViewHolder always
        // returns; any other type throws ClassCastException.
        TicketBagViewHolder viewHolder = (TicketBagViewHolder) holder;

        TextView tvTicketName = viewHolder.getBinding().ticketNameText;
        tvTicketName.setText(t.getAccountName());

        TextView tvValidityTime = viewHolder.getBinding().validityTimeText;
        tvValidityTime.setText(t.getExpireTime());

        TextView tvPrice = viewHolder.getBinding().priceText;
        tvPrice.setText(t.getAmount());

        ImageLoader imageLoader = ImageLoader.instance;
        // The product URL, target image view, the value 6 and the mipmap resource are all handed
        // to ImageLoader.loadRounded.
        imageLoader.loadRounded(context, t.getProductUrl(), viewHolder.getBinding().ticketIconImage, 6, R.mipmap.ic_placeholder_image_rad_6);

        AppCompatTextView tvStatus = viewHolder.getBinding().statusText;
        // The checks run in this order and stop at the first match, so a ticket for which several
        // are true takes the earliest branch's text and background.
        if (t.wjhTicket()) {
            tvStatus.setText(ActivityUtilsKt.getAppString(R.string.card_bag_status_wjh));
            // Only this status uses gray666666 text. The other three use -1, which as an ARGB
            // colour int is opaque white, the same value as Color.WHITE.
            tvStatus.setTextColor(ActivityUtilsKt.getColor(R.color.gray666666));
            tvStatus.setBackgroundResource(R.mipmap.ic_ticket_weijihuo_bg);
        } else if (t.yjhTicket()) {
            tvStatus.setText(ActivityUtilsKt.getAppString(R.string.card_bag_status_yjh));
            tvStatus.setTextColor(-1);
            tvStatus.setBackgroundResource(R.mipmap.ic_ticket_yijihuo_bg);
        } else if (t.ygqTicket()) {
            tvStatus.setText(ActivityUtilsKt.getAppString(R.string.card_bag_status_ygq));
            tvStatus.setTextColor(-1);
            tvStatus.setBackgroundResource(R.mipmap.ic_ticket_yiguoqi_bg);
        } else if (t.ysxTicket()) {
            tvStatus.setText(ActivityUtilsKt.getAppString(R.string.card_bag_status_ysx));
            tvStatus.setTextColor(-1);
            tvStatus.setBackgroundResource(R.mipmap.ic_ticket_yishixiao_bg);
        }

        // Set on every bind, so a recycled card's button reports the ticket it now shows. Taps
        // elsewhere on the card are not handled here.
        viewHolder.getBinding().ticketDetailsButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                clickListener.invoke(t);
            }
        });

    }

    @Override
    public boolean matches(int position, @NonNull AccountTicket t) {
        return true;
    }

    public static final class TicketBagViewHolder extends RecyclerView.ViewHolder {
        public final TicketCardBagBinding binding;

        public TicketBagViewHolder(@NonNull TicketCardBagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final TicketCardBagBinding getBinding() {
            return binding;
        }
    }
}
