/*
 * Builds a mixed card-pack list in a RecyclerView from BaseCardPackItem entries, where each item's
 * getType value picks both the row layout and the holder: types 1 to 3 give a group header row, 4
 * a metro card, 5 a special ticket card and 6 a coupon. onCreateViewHolder attaches the logo and
 * detail-button listeners for types 5 and 6 once per holder. Those listeners read the row position
 * back from view tags that each bind call rewrites. Header taps open the coupon list screen, and a
 * metro card tap saves the preferred card mode and opens the home screen's subway tab.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.CouponListActivity;
import com.fenvolin.xiansubway.activity.SelfCardProtocolActivity;
import com.fenvolin.xiansubway.entity.mycardspack.BaseCardPackItem;
import com.fenvolin.xiansubway.model.CommonCardDataDto;
import com.fenvolin.xiansubway.model.CouponListRspThreeDto;
import com.fenvolin.xiansubway.views.MetroCardView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CardsPackAdapter extends RecyclerView.Adapter<CardsPackAdapter.BaseCardViewHolder> {

    /**
     * Held weakly so the adapter does not keep the activity reachable on its own;
     * onCreateViewHolder inflates every row from whatever mActivity.get() returns at that moment.
     */
    private WeakReference<Activity> mActivity;
    /**
     * The adapter owns this list: setData copies entries in, so later changes to the caller's list
     * are not seen until setData is called again.
     */
    private List<BaseCardPackItem> mData = new ArrayList<>();

    /**
     * Receives logo and detail-button taps for type 5 and 6 rows; while it is null those taps do
     * nothing.
     */
    private OnCouponItemClickListener onCouponItemClickListner;

    public void setOnCouponItemClickListner(OnCouponItemClickListener onCouponItemClickListner) {
        this.onCouponItemClickListner = onCouponItemClickListner;
    }

    public interface OnCouponItemClickListener {
        void onItemClick(View view, int position, CouponListRspThreeDto couponCard);

        void onItemDetailClick(View view, int position, CouponListRspThreeDto couponCard);
    }

    public CardsPackAdapter(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Replaces the contents, and a null argument just empties the list. No notify call is made
     * here, so the caller has to notify the adapter for the RecyclerView to redraw.
     */
    public void setData(List<BaseCardPackItem> data) {
        this.mData.clear();
        if (data != null) {
            this.mData.addAll(data);
        }
    }

    @NonNull
    @Override
    public BaseCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item's own getType value from getItemViewType; types 1, 2 and 3 share
        // one header layout and differ only in how EmptyCardViewHolder binds them.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
                View itemView = LayoutInflater.from(mActivity.get()).inflate(R.layout.rv_item_my_card_pack_empty, parent, false);
                return new EmptyCardViewHolder(itemView);
            case 4:
                View itemView2 = LayoutInflater.from(mActivity.get()).inflate(R.layout.old_item_metro_card, parent, false);
                return new MetroCardViewHolder(itemView2);
            case 5:
                View itemView1 = LayoutInflater.from(mActivity.get()).inflate(R.layout.rv_item_card_pack_special_card, parent, false);
                SpecialCardViewHolder specialCardViewHolder = new SpecialCardViewHolder(itemView1);
                // Listeners are attached once per holder, not per bind, so they can't capture a
                // position; they read it from the tag that SpecialCardViewHolder.bind stores under
                // R.id.coupon_logo and look the item up in mData at click time.
                specialCardViewHolder.logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag(R.id.coupon_logo);
                        if (onCouponItemClickListner != null) {
                            onCouponItemClickListner.onItemClick(v, position, mData.get(position).getCouponCard());
                        }
                    }
                });
                // The detail button reads the plain tag set by setTag(position), not the keyed one
                // used by the logo, so both tags have to stay in step with bind.
                specialCardViewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        if (onCouponItemClickListner != null) {
                            onCouponItemClickListner.onItemDetailClick(v, position, mData.get(position).getCouponCard());
                        }
                    }
                });
                return specialCardViewHolder;
            case 6:
                View itemView3 = LayoutInflater.from(mActivity.get()).inflate(R.layout.rv_item_my_card_pack_coupon, parent, false);
                CouponCardViewHolder couponCardViewHolder = new CouponCardViewHolder(itemView3);
                // Same wiring as type 5, relying on CouponCardViewHolder.bind to set the same
                // keyed logo tag and plain detail-button tag.
                couponCardViewHolder.logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag(R.id.coupon_logo);
                        if (onCouponItemClickListner != null) {
                            onCouponItemClickListner.onItemClick(v, position, mData.get(position).getCouponCard());
                        }
                    }
                });
                couponCardViewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        if (onCouponItemClickListner != null) {
                            onCouponItemClickListner.onItemDetailClick(v, position, mData.get(position).getCouponCard());
                        }
                    }
                });
                return couponCardViewHolder;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCardViewHolder baseCardViewHolder, int position) {
        // The position is passed through so holders with click listeners can tag their views with
        // it.
        baseCardViewHolder.bind(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so onCreateViewHolder builds a holder
        // only for values 1 to 6.
        return mData.get(position).getType();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Base for all four row kinds: each layout here is expected to contain tv_title and
     * tv_card_num, which back title and cardCount, and context is taken from the item view for
     * starting activities.
     */
    static abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {

        protected Context context;
        protected TextView title;
        protected TextView cardCount;

        public BaseCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            title = itemView.findViewById(R.id.tv_title);
            cardCount = itemView.findViewById(R.id.tv_card_num);
        }

        public abstract void bind(BaseCardPackItem data, int position);
    }

    static class EmptyCardViewHolder extends BaseCardViewHolder {

        public EmptyCardViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final BaseCardPackItem data, int position) {
            // Type 1 hides the count, while types 2 and 3 show it; for example, a group count of 3
            // reads "3张".
            boolean showCardCount = data.getType() != 1;
            title.setText(data.getGroupTitle());
            cardCount.setVisibility(showCardCount ? View.VISIBLE : View.GONE);
            cardCount.setText(String.format("%d张", data.getGroupCount()));
            // INVISIBLE, not GONE, keeps the header's space when no title is shown; the coupon and
            // special card rows use GONE instead.
            title.setVisibility(data.isShowTitle() ? View.VISIBLE : View.INVISIBLE);
            // Type 1 headers ignore taps. Type 2 passes "2" and opens the card list, and type 3
            // passes "1" and opens the coupon list, following launchCouponList's mapping.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = data.getType();
                    switch (type) {
                        case 1:
                            break;
                        case 2:
                            // 跳转到特殊票种卡列表
                            launchCouponList("2");
                            break;
                        case 3:
                            // 跳转到优惠券列表
                            launchCouponList("1");
                            break;
                        default:
                            break;
                    }
                }
            });
            // The count label repeats the title's routing, so tapping either one opens the same
            // list.
            cardCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = data.getType();
                    switch (type) {
                        case 1:
                            break;
                        case 2:
                            // 跳转到特殊票种卡列表
                            launchCouponList("2");
                            break;
                        case 3:
                            // 跳转到优惠券列表
                            launchCouponList("1");
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * Only the exact string "1" selects coupons; any other value, including null, selects
         * cards, and the list is always opened with isavailable set to true.
         */
        private void launchCouponList(String type) {
            Intent intent = new Intent(context, CouponListActivity.class);
            intent.putExtra("data_type", TextUtils.equals("1", type) ? "coupon" : "card");
            intent.putExtra("isavailable", true);
            context.startActivity(intent);
        }

    }

    /**
     * Binds a metro card entry taken from getMetroCard; the group count label is always hidden for
     * this row.
     */
    static class MetroCardViewHolder extends BaseCardViewHolder {

        private MetroCardView cardView;
        TextView cardNumber;

        public MetroCardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.metro_card_view);
            cardNumber = itemView.findViewById(R.id.tv_cardnum);
        }

        @Override
        public void bind(BaseCardPackItem data, int position) {
            final CommonCardDataDto item = data.getMetroCard();
            title.setText(data.getGroupTitle());
            cardCount.setText(data.getGroupCount() + "张");
            cardCount.setVisibility(View.GONE);
            cardNumber.setText(item.cardNo);
            // Only a tap reported for the tv_disable_state child does anything, opening
            // SelfCardProtocolActivity; any other view id is ignored.
            cardView.setOnCardClickListener(new MetroCardView.OnCardClickListener() {
                @Override
                public void onCardClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_disable_state:
                            context.startActivity(new Intent(context, SelfCardProtocolActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });
            // A non-empty card number hides the disabled state, may mark the card as selected and
            // adds a tap that switches mode. An empty or null number only sets the card type on
            // the view, and no click listener is added here.
            if (!TextUtils.isEmpty(item.cardNo)) {
                cardView.hideDisableState();
                // mark the card as selected when its type fits the current card mode
                int state = CardStore.getCardMode();
                // Each of modes 1, 2 and 3 is paired with its own check on cardType; for example,
                // in mode 2 the view is selected only if isModeTwoCard(cardType) is true, and any
                // other mode value selects nothing.
                if ((state == 1 && CardStore.isModeOneCard(item.cardType))
                        || (state == 2 && CardStore.isModeTwoCard(item.cardType))
                        || (state == 3 && CardStore.isModeThreeCard(item.cardType))) {
                    cardView.setSelected(true);
                }
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preferred mode is saved and the refresh flag is raised before
                        // HomeActivity is launched with navigate_tab_name set to subway_tab.
                        CardStore.saveCardMode(CardStore.getPreferredCardMode());
                        LoginStateManager.getInstance().setNeedRefresh(true);
                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("navigate_tab_name", "subway_tab");
                        context.startActivity(intent);
                    }
                });
            } else {
                cardView.setCardType(item.cardType);
            }

        }
    }

    /**
     * Binds a special ticket card from getCouponCard with its remaining uses and end date; the
     * group title and count are shown only when isShowTitle is true.
     */
    static class SpecialCardViewHolder extends BaseCardViewHolder {

        ImageView logo;
        TextView name;
        TextView availableCount;
        TextView availableDate;
        TextView detailButton;

        private SpecialCardViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
            availableCount = itemView.findViewById(R.id.tv_available_count);
            availableDate = itemView.findViewById(R.id.tv_available_date);
            detailButton = itemView.findViewById(R.id.tv_detail);
        }

        @Override
        public void bind(BaseCardPackItem data, int position) {
            title.setText(data.getGroupTitle());
            cardCount.setText(data.getGroupCount() + "张");
            title.setVisibility(data.isShowTitle() ? View.VISIBLE : View.GONE);
            cardCount.setVisibility(data.isShowTitle() ? View.VISIBLE : View.GONE);
            final CouponListRspThreeDto cardItem = data.getCouponCard();
            // A null or empty icon URL starts no load and shows the default logo.
            if (!TextUtils.isEmpty(cardItem.iconUrl)) {
                // When the card's URL is non-empty, Glide loads the icon into the logo view.
                Glide.with(context).load(cardItem.iconUrl).into(logo);
            } else {
                Glide.with(context).clear(logo);
                logo.setImageResource(R.mipmap.coupon_pack);
            }
            name.setText(cardItem.couponName);
            // remainTimes is formatted with %d; for example, 5 reads "剩余5次".
            availableCount.setText(String.format("剩余%d次", cardItem.remainTimes));
            availableDate.setText(String.format("有效期至：%s", formatDate(cardItem.endTime)));
            // These are the tags the listeners from onCreateViewHolder read back, so they are
            // rewritten on every bind as holders get reused for other positions.
            logo.setTag(R.id.coupon_logo, position);
            detailButton.setTag(position);
            // Title and count open the coupon list for this card's couponType, where "1" means
            // coupons and any other value means cards.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchCouponList(cardItem.couponType);
                }
            });
            cardCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchCouponList(cardItem.couponType);
                }
            });
        }

        private void launchCouponList(String type) {
            Intent intent = new Intent(context, CouponListActivity.class);
            intent.putExtra("data_type", TextUtils.equals("1", type) ? "coupon" : "card");
            intent.putExtra("isavailable", true);
            context.startActivity(intent);
        }

        /**
         * Keeps only the year-month-day part of a "yyyy-MM-dd HH:mm" string. If parsing throws,
         * including for a null input, the stack trace is printed and the input comes back
         * unchanged.
         */
        private String formatDate(String dateString) {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                dateString = sdf2.format(sdf1.parse(dateString));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return dateString;
        }
    }

    /**
     * Binds a coupon with its amount, validity range and a collapsible usage-rule panel. The
     * panel's open state is kept on the coupon object itself (showRule), not in the holder, so it
     * follows the data when holders are reused.
     */
    static class CouponCardViewHolder extends BaseCardViewHolder {

        ImageView logo;
        TextView name;
        ImageView icon;
        TextView price;
        TextView availableDate;
        TextView ruleToggle;
        TextView detailButton;
        FrameLayout ruleContainer;
        TextView ruleInfo;

        public CouponCardViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
            icon = itemView.findViewById(R.id.iv_icon);
            price = itemView.findViewById(R.id.tv_price);
            availableDate = itemView.findViewById(R.id.tv_available_date);
            ruleToggle = itemView.findViewById(R.id.tv_rule);
            detailButton = itemView.findViewById(R.id.tv_detail);
            ruleContainer = itemView.findViewById(R.id.fr_rule);
            ruleInfo = itemView.findViewById(R.id.tv_rule_info);
        }

        @Override
        public void bind(BaseCardPackItem data, int position) {
            title.setText(data.getGroupTitle());
            cardCount.setText(data.getGroupCount() + "张");
            title.setVisibility(data.isShowTitle() ? View.VISIBLE : View.GONE);
            cardCount.setVisibility(data.isShowTitle() ? View.VISIBLE : View.GONE);
            final CouponListRspThreeDto couponItem = data.getCouponCard();
            if (!TextUtils.isEmpty(couponItem.iconUrl)) {
                Glide.with(context).load(couponItem.iconUrl).into(logo);
            } else {
                Glide.with(context).clear(logo);
                logo.setImageResource(R.mipmap.coupon_pack);
            }
            name.setText(couponItem.couponName);
            // amount is passed to formatPrice as an int of hundredths and shown with two decimals;
            // for example, 250 becomes "2.50".
            price.setText(String.format("%s", formatPrice(couponItem.amount)));
            // Both ends of the range are trimmed to their date part by formatDate and joined with
            // a dash.
            availableDate.setText(String.format("有效期：%s—%s", formatDate(couponItem.startTime), formatDate(couponItem.endTime)));
            logo.setTag(R.id.coupon_logo, position);
            detailButton.setTag(position);

            // The arrow is derived from showRule on every bind, because a reused holder may still
            // show another coupon's open or closed state.
            Drawable drawable = context.getResources().getDrawable(couponItem.showRule ? R.drawable.arrow_up_white : R.drawable.arrow_down_white);
            // setCompoundDrawables uses the drawable's existing bounds, which start at zero size,
            // so they are set to the intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ruleToggle.setCompoundDrawables(null, null, drawable, null);

            ruleToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flips showRule on the shared coupon object and updates the panel and
                    // arrow directly, without asking the adapter to rebind the row.
                    boolean show = !couponItem.showRule;
                    couponItem.showRule = show;
                    ruleContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                    Drawable drawable = context.getResources().getDrawable(show ? R.drawable.arrow_up_white : R.drawable.arrow_down_white);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ruleToggle.setCompoundDrawables(null, null, drawable, null);
                }
            });
            // The panel's visibility is also restored from showRule on each bind, matching the
            // arrow set above.
            ruleContainer.setVisibility(couponItem.showRule ? View.VISIBLE : View.GONE);
            ruleInfo.setText(couponItem.useRule + "");
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchCouponList(couponItem.couponType);
                }
            });
            cardCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchCouponList(couponItem.couponType);
                }
            });
        }

        /**
         * Same mapping as the other holders: "1" opens coupons, any other value opens cards, and
         * isavailable is set to true.
         */
        private void launchCouponList(String type) {
            Intent intent = new Intent(context, CouponListActivity.class);
            intent.putExtra("data_type", TextUtils.equals("1", type) ? "coupon" : "card");
            intent.putExtra("isavailable", true);
            context.startActivity(intent);
        }

        /**
         * Divides by 100 in BigDecimal, which always gives an exact result here, so divide without
         * a scale cannot throw. For example, 5 gives "0.05" and 1000 gives "10.00".
         */
        private String formatPrice(int price) {
            BigDecimal priceDecimal = new BigDecimal(price);
            BigDecimal unit = new BigDecimal("100");
            priceDecimal = priceDecimal.divide(unit);
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(priceDecimal);
        }

        /**
         * Same trimming as the special card holder: the date part of a "yyyy-MM-dd HH:mm" string,
         * or the input unchanged when parsing throws.
         */
        private String formatDate(String dateString) {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                dateString = sdf2.format(sdf1.parse(dateString));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return dateString;
        }

    }
}
