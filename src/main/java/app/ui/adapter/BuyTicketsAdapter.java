/*
 * Shows one RecyclerView list built from two sources: the account's ticket cards followed by
 * ticket products that can be bought. updateTickets replaces both lists from a BuyTicketsBean and
 * redraws everything. getItemViewType splits positions at the card count, and onCreateViewHolder
 * builds the matching holder for each type. onBindViewHolder fills that holder and wires its
 * button to one of the two callbacks given at construction. Both lists belong to the adapter and
 * change only through updateTickets.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.ui.binding.TicketCardBagBinding;
import app.ui.binding.TicketItemBinding;
import app.util.ActivityUtilsKt;
import app.util2.ImageLoader;
import app.util2.UrlDecoder;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.BuyTicketsBean;
import bridato.metro.xian.data.ProductDetails;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BuyTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to format the fee string and as the image loader's context; views are inflated through
     * inflater instead.
     */
    public final Context context;
    /**
     * Receives the card whose details button was tapped.
     */
    public final Function1<AccountTicket, Unit> cardClickItem;
    /**
     * Refilled only by updateTickets; its size is the boundary between the two row types.
     */
    public final ArrayList<AccountTicket> cardList;
    public final LayoutInflater inflater;
    /**
     * Receives the product whose purchase button was tapped.
     */
    public final Function1<ProductDetails, Unit> productClickItem;
    /**
     * Product rows, indexed by adapter position minus cardList.size().
     */
    public final ArrayList<ProductDetails> productList;

    public BuyTicketsAdapter(Context context, Function1<? super AccountTicket, Unit> cardClickItem, Function1<? super ProductDetails, Unit> productClickItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cardClickItem, "cardClickItem");
        Intrinsics.checkNotNullParameter(productClickItem, "productClickItem");
        this.context = context;
        this.cardClickItem = (Function1<AccountTicket, Unit>) cardClickItem;
        this.productClickItem = (Function1<ProductDetails, Unit>) productClickItem;
        this.productList = new ArrayList<>();
        this.cardList = new ArrayList<>();
        // The inflater comes from the application instance rather than the context argument, so
        // layouts are inflated with the application's context.
        LayoutInflater from = LayoutInflater.from(BaseApplication.Companion.getInstance());
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(BaseApplication.instance)");
        this.inflater = from;
    }

    public final Function1<AccountTicket, Unit> getCardClickItem() {
        return this.cardClickItem;
    }

    public final Function1<ProductDetails, Unit> getProductClickItem() {
        return this.productClickItem;
    }

    public final void updateTickets(BuyTicketsBean buyTicketsBean) {
        Intrinsics.checkNotNullParameter(buyTicketsBean, "buyTicketsBean");
        // Both lists are cleared before refilling, so a bean with empty lists empties the adapter
        // rather than keeping the old rows.
        this.productList.clear();
        this.cardList.clear();
        if (!buyTicketsBean.getProductList().isEmpty()) {
            this.productList.addAll(buyTicketsBean.getProductList());
        }
        if (!buyTicketsBean.getCardList().isEmpty()) {
            this.cardList.addAll(buyTicketsBean.getCardList());
        }
        // A full refresh, because the row count and the card/product boundary may both have moved.
        notifyDataSetChanged();
    }

    /** Cards come first (type 0), then products (type 1). */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // With 2 cards and 3 products, positions 0 and 1 give 0 and positions 2 to 4 give 1.
        return i < this.cardList.size() ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Cards plus products; 0 before the first updateTickets call or when both lists are empty.
        return this.productList.size() + this.cardList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 0 gets the card layout and any other value gets the product layout, matching the
        // two values getItemViewType returns.
        if (i == 0) {
            TicketCardBagBinding cardBinding = TicketCardBagBinding.inflate(this.inflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(cardBinding, "ItemTicketCardBagBinding…mInflater, parent, false)");
            viewHolder = new TicketCardBagHolder(cardBinding);
        } else {
            TicketItemBinding itemBinding = TicketItemBinding.inflate(this.inflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "ItemBuyTicketsBinding.in…mInflater, parent, false)");
            viewHolder = new BuyTicketsHolder(itemBinding);
        }
        return viewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Works the type out again from the position, so the cast below matches the holder
        // onCreateViewHolder built for that type.
        if (getItemViewType(i) == 0) {
            // Card positions map directly onto cardList indices.
            final AccountTicket accountTicket = this.cardList.get(i);
            Intrinsics.checkNotNullExpressionValue(accountTicket, "cardList[position]");
            TicketCardBagHolder ticketCardBagHolder = (TicketCardBagHolder) viewHolder;
            TextView textView = ticketCardBagHolder.getBinding().ticketNameText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTicketName");
            textView.setText(accountTicket.getAccountName());
            TextView textView2 = ticketCardBagHolder.getBinding().validityTimeText;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvValidityTime");
            textView2.setText(accountTicket.getExpireTime());
            TextView textView3 = ticketCardBagHolder.getBinding().priceText;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvPrice");
            // The amount is boxed as a Float and passed as the format argument of the fee string.
            textView3.setText(this.context.getString(R.string.fee, Float.valueOf(accountTicket.getAmountExt())));
            ImageLoader imageLoader = ImageLoader.instance;
            Context context = this.context;
            // The stored product URL goes through UrlDecoder before ImageLoader loads it into the
            // icon, with the rounded placeholder resource.
            String decodeUrl = UrlDecoder.instance.decodeUrl(accountTicket.getProductUrl());
            AppCompatImageView appCompatImageView = ticketCardBagHolder.getBinding().ticketIconImage;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivTicketIcon");
            imageLoader.loadRounded(context, decodeUrl, appCompatImageView, 6, R.mipmap.ic_placeholder_image_rad_6);
            AppCompatTextView appCompatTextView = ticketCardBagHolder.getBinding().statusText;
            // The four state checks run in order and the first true one sets the text, colour and
            // background; if none is true, the status view keeps whatever it showed when it was
            // last bound.
            if (accountTicket.wjhTicket()) {
                appCompatTextView.setText(ActivityUtilsKt.getAppString(R.string.card_bag_status_wjh));
                appCompatTextView.setTextColor(ActivityUtilsKt.getColor(R.color.gray666666));
                appCompatTextView.setBackgroundResource(R.mipmap.ic_ticket_weijihuo_bg);
            } else if (accountTicket.yjhTicket()) {
                appCompatTextView.setText(ActivityUtilsKt.getAppString(R.string.card_bag_status_yjh));
                // -1 is the ARGB int 0xFFFFFFFF, which is opaque white; only the first state uses
                // a gray resource colour instead.
                appCompatTextView.setTextColor(-1);
                appCompatTextView.setBackgroundResource(R.mipmap.ic_ticket_yijihuo_bg);
            } else if (accountTicket.ygqTicket()) {
                appCompatTextView.setText(ActivityUtilsKt.getAppString(R.string.card_bag_status_ygq));
                appCompatTextView.setTextColor(-1);
                appCompatTextView.setBackgroundResource(R.mipmap.ic_ticket_yiguoqi_bg);
            } else if (accountTicket.ysxTicket()) {
                appCompatTextView.setText(ActivityUtilsKt.getAppString(R.string.card_bag_status_ysx));
                appCompatTextView.setTextColor(-1);
                appCompatTextView.setBackgroundResource(R.mipmap.ic_ticket_yishixiao_bg);
            }
            // The listener captures this card, so a tap reports the item bound here; binding the
            // holder again replaces the listener.
            ticketCardBagHolder.getBinding().ticketDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    BuyTicketsAdapter.this.getCardClickItem().invoke(accountTicket);
                }
            });
            // Returns here so the product branch below runs only for type 1 rows.
            return;
        }
        // Products start after the cards: with 2 cards, position 3 reads productList index 1.
        final ProductDetails productDetails = this.productList.get(i - this.cardList.size());
        Intrinsics.checkNotNullExpressionValue(productDetails, "productList[position - cardList.size]");
        BuyTicketsHolder buyTicketsHolder = (BuyTicketsHolder) viewHolder;
        TextView textView4 = buyTicketsHolder.getBinding().ticketName;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvTicketName");
        textView4.setText(productDetails.getProductName());
        TextView textView5 = buyTicketsHolder.getBinding().ticketPrice;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvTicketPrice");
        // The price is shown as the product supplies it, not through the fee string used for
        // cards.
        textView5.setText(productDetails.getProductPrice());
        ImageLoader imageLoader2 = ImageLoader.instance;
        Context context2 = this.context;
        String decodeUrl2 = UrlDecoder.instance.decodeUrl(productDetails.getProductUrl());
        AppCompatImageView appCompatImageView2 = buyTicketsHolder.getBinding().ticketImage;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.ivTicket");
        imageLoader2.loadRounded(context2, decodeUrl2, appCompatImageView2, 6, R.mipmap.ic_placeholder_image_rad_6);
        // Captures the product bound here, so a tap on purchase hands it to productClickItem.
        buyTicketsHolder.getBinding().ticketPurchase.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BuyTicketsAdapter.this.getProductClickItem().invoke(productDetails);
            }
        });
    }

    /**
     * Holder for type 1 rows; it keeps the inflated product binding so onBindViewHolder can reach
     * its views.
     */
    public static final class BuyTicketsHolder extends RecyclerView.ViewHolder {
        public final TicketItemBinding binding;

        public BuyTicketsHolder(TicketItemBinding ticketItemBinding) {
            super(ticketItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(ticketItemBinding, "binding");
            this.binding = ticketItemBinding;
        }

        public final TicketItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for type 0 rows; it keeps the card binding for onBindViewHolder.
     */
    public static final class TicketCardBagHolder extends RecyclerView.ViewHolder {
        public final TicketCardBagBinding binding;

        public TicketCardBagHolder(TicketCardBagBinding ticketCardBagBinding) {
            super(ticketCardBagBinding.getRoot());
            Intrinsics.checkNotNullParameter(ticketCardBagBinding, "binding");
            this.binding = ticketCardBagBinding;
        }

        public final TicketCardBagBinding getBinding() {
            return this.binding;
        }
    }
}
