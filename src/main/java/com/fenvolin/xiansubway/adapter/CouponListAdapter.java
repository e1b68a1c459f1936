/*
 * Shows a list of coupon and card entries, picking one of two row layouts for each entry by its
 * type and filling the row from the shared data list. Row views get their click handlers once,
 * when they are created. Each handler finds its entry through a position tag that binding writes
 * onto the clicked view, then passes the entry to the registered ItemClickListener. When the
 * enable flag is false, every row is dimmed with a shadow. A per-entry showRule flag keeps the
 * rule panel open or closed across rebinding.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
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
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.CouponListRspThreeDto;
import com.fenvolin.xiansubway.views.roundcornerlayout.RCImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; only
     * TYPE_ITEM_COUPON is checked explicitly, so any other value builds a card row.
     */
    private final static int TYPE_ITEM_COUPON = 1;
    private final static int TYPE_ITEM_CARD = 2;

    private Context mContext;
    /**
     * Held by reference, not copied: the constructor and setData share the caller's list, and
     * onDetachedFromRecyclerView empties that same list.
     */
    private List<CouponListRspThreeDto> mData;

    private ItemClickListener onItemClickListner;
    public void setOnItemClickListner(ItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public CouponListAdapter(@NonNull Context context) {
        this.mContext = context;
    }

    public CouponListAdapter(@NonNull Context context, List<CouponListRspThreeDto> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Defaults to false, so rows show their shadow overlay until setEnable(true) is called; a
     * change takes effect only when rows are next bound.
     */
    private boolean isEnable;
    public void setEnable(boolean enable) {
        isEnable = enable;
    }
    /**
     * Swaps the list without any notify call, so rows redraw only after the caller notifies the
     * adapter.
     */
    public void setData(List<CouponListRspThreeDto> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final RecyclerView.ViewHolder holder;
        // Here i is the view type from getItemViewType, not a position.
        if (i == TYPE_ITEM_COUPON) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.old_coupon_list_item, viewGroup, false);
            final CouponViewHolder couponViewHolder = new CouponViewHolder(view);
            holder = couponViewHolder;
            couponViewHolder.ivCouponLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the keyed tag written in onBindViewHolder, so a
                    // click resolves to the entry last bound into this recycled holder.
                    int position  = (int) v.getTag(R.id.coupon_logo);
                    CouponListRspThreeDto couponListRspThreeDto = mData.get(position);
                    if (onItemClickListner != null){
                        onItemClickListner.onItemClick(v, position, couponListRspThreeDto);
                    }
                }
            });
            couponViewHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail label uses the plain, unkeyed tag while the logo uses the
                    // R.id.coupon_logo key, so binding must set both.
                    int position  = (int) v.getTag();
                    CouponListRspThreeDto couponListRspThreeDto = mData.get(position);
                    if (onItemClickListner != null){
                        onItemClickListner.onItemDetailClick(v, position, couponListRspThreeDto);
                    }
                }
            });
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.old_card_list_item, viewGroup, false);
            final CardViewHolder cardViewHolder = new CardViewHolder(view);
            holder = cardViewHolder;
            cardViewHolder.ivCardLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position  = (int) v.getTag(R.id.coupon_logo);
                    CouponListRspThreeDto couponListRspThreeDto = mData.get(position);
                    if (onItemClickListner != null){
                        onItemClickListner.onItemClick(v, position, couponListRspThreeDto);
                    }
                }
            });
            cardViewHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position  = (int) v.getTag();
                    CouponListRspThreeDto couponListRspThreeDto = mData.get(position);
                    if (onItemClickListner != null){
                        onItemClickListner.onItemDetailClick(v, position, couponListRspThreeDto);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Both branches read the same entry; the holder's class, fixed by the view type at
        // creation, decides which fields get filled.
        final CouponListRspThreeDto item = mData.get(i);
        if (viewHolder instanceof CouponViewHolder) {
            final CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
            // With a null or empty URL, clearing first cancels any Glide load still pending from
            // the previous entry in this recycled view, so it cannot overwrite the placeholder.
            if (!TextUtils.isEmpty(item.iconUrl)) {
                Glide.with(mContext).load(item.iconUrl).into(couponViewHolder.ivCouponLogo);
            } else {
                Glide.with(mContext).clear(couponViewHolder.ivCouponLogo);
                couponViewHolder.ivCouponLogo.setImageResource(R.mipmap.ic_placeholder_image_rad_6);
            }
            couponViewHolder.tvName.setText(item.couponName);
            // Both times pass through formatTime, which cuts them to the date part.
            couponViewHolder.tvAvailableDate.setText(String.format("有效期：%s—%s", formatTime(item.startTime), formatTime(item.endTime)));
            // The amount is taken as an int count of fen and shown in yuan, for example 1250 shows
            // as 12.50.
            couponViewHolder.tvPrice.setText(String.format("%s", fomatAmount(item.amount.intValue())));

            couponViewHolder.tvDetail.setTag(i);
            String couponStatus = item.couponStatus;
            // Status "1" shows the details label, "2" shows used, and any other value, null
            // included, shows expired.
            if (TextUtils.equals("1",couponStatus)) {
                couponViewHolder.tvDetail.setText("卡券详情");
            } else if (TextUtils.equals("2",couponStatus)) {
                couponViewHolder.tvDetail.setText("已使用");
            } else {
                couponViewHolder.tvDetail.setText("已过期");
            }
            couponViewHolder.ivCouponLogo.setTag(R.id.coupon_logo, i);

            couponViewHolder.shadow.setVisibility(isEnable ? View.GONE : View.VISIBLE);

            // showRule lives on the entry rather than on the holder, so a recycled view restores
            // the open or closed state of whichever entry it now shows.
            couponViewHolder.frRule.setVisibility(item.showRule ? View.VISIBLE: View.GONE);
            Drawable drawable = mContext.getResources().getDrawable(item.showRule ?R.drawable.arrow_up_white: R.drawable.arrow_down_white);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            couponViewHolder.tvServiceRegulations.setCompoundDrawables(null,null,drawable,null);
            // Replaced on every bind so that it captures the current entry and holder; it flips
            // showRule and redraws only this row's panel and arrow, without notifying the adapter.
            couponViewHolder.tvServiceRegulations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.showRule = !item.showRule;
                    couponViewHolder.frRule.setVisibility(item.showRule ? View.VISIBLE: View.GONE);
                    Drawable drawable = mContext.getResources().getDrawable(item.showRule ?R.drawable.arrow_up_white: R.drawable.arrow_down_white);
                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                    couponViewHolder.tvServiceRegulations.setCompoundDrawables(null,null,drawable,null);
                }
            });
            // Concatenating with an empty string turns any useRule value into text.
            couponViewHolder.tvRuleInfo.setText(""+item.useRule);
        } else if (viewHolder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            if (!TextUtils.isEmpty(item.iconUrl)) {
                Glide.with(mContext).load(item.iconUrl).into(cardViewHolder.ivCardLogo);
            } else {
                Glide.with(mContext).clear(cardViewHolder.ivCardLogo);
                cardViewHolder.ivCardLogo.setImageResource(R.mipmap.ic_placeholder_image_rad_6);
            }
            cardViewHolder.tvName.setText(item.couponName);
            // Card rows show only the end of validity, not a start–end range.
            cardViewHolder.tvAvailableDate.setText(String.format("有效期至%s", formatTime(item.endTime)));
            cardViewHolder.tvDetail.setTag(i);
            String couponStatus = item.couponStatus;
            if (TextUtils.equals("1",couponStatus)) {
                cardViewHolder.tvDetail.setText("卡片详情");
            } else if (TextUtils.equals("2",couponStatus)) {
                cardViewHolder.tvDetail.setText("已使用");
            } else {
                cardViewHolder.tvDetail.setText("已过期");
            }
            cardViewHolder.ivCardLogo.setTag(R.id.coupon_logo, i);

            // Card rows have no price or rule panel; only the shadow follows isEnable.
            cardViewHolder.shadow.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 分单位转元
     */
    private String fomatAmount(int amount) {
        // Dividing a whole number by 100 always gives an exact decimal, so divide without a scale
        // does not throw; the "0.00" pattern then pads to two places, for example 5 becomes 0.05
        // and 300 becomes 3.00.
        BigDecimal price = new BigDecimal(amount).divide(new BigDecimal("100"));
        DecimalFormat d = new DecimalFormat("0.00");
        String sPrice = d.format(price);
        return sPrice;
    }


    private String formatTime(String dateTime) {
        // Starts as the input so that any exception returns the string unchanged.
        String result = dateTime;
        try {
            // Reads input in "yyyy-MM-dd HH:mm" form and writes back only the date part; input
            // that parse rejects goes to the catch.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = sdf.parse(dateTime);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            result = sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals accepts a null couponType, and such an entry counts as a card.
        return TextUtils.equals("1",mData.get(position).couponType)? TYPE_ITEM_COUPON: TYPE_ITEM_CARD;
    }

    @Override
    public int getItemCount() {
        // Returns 0 both before any data is set and after detaching has dropped the list.
        return mData == null? 0: mData.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After this the adapter reports zero rows, and because the list is cleared in place, the
        // caller's own list is emptied too.
        this.mContext = null;
        if (this.mData != null) {
            this.mData.clear();
            this.mData = null;
        }
    }

    /**
     * Looks up each row view once, so binding avoids repeated findViewById calls.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder{
        TextView tvPrice;
        RCImageView ivCouponLogo;
        ImageView ivCouponIcon;
        TextView tvName;
        TextView tvAvailableDate;
        TextView tvDetail;
        View shadow;

        TextView tvServiceRegulations;
        FrameLayout frRule;
        TextView tvRuleInfo;
        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCouponLogo = itemView.findViewById(R.id.iv_coupon_logo);
            ivCouponIcon = itemView.findViewById(R.id.iv_coupon_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvAvailableDate = itemView.findViewById(R.id.tv_available_date);
            tvServiceRegulations = itemView.findViewById(R.id.tv_service_ragulations);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            shadow = itemView.findViewById(R.id.shadow);

            frRule = itemView.findViewById(R.id.fr_rule);
            tvRuleInfo = itemView.findViewById(R.id.tv_rule_info);

        }
    }
    /**
     * Built from a different layout that reuses the tv_name, tv_available_date, tv_detail and
     * shadow ids.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder{
        RCImageView ivCardLogo;
        TextView tvName;
        TextView tvAvailableCount;
        TextView tvAvailableDate;
        TextView tvDetail;
        View shadow;
        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCardLogo = itemView.findViewById(R.id.iv_card_logo);
            shadow = itemView.findViewById(R.id.shadow);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAvailableCount = itemView.findViewById(R.id.tv_available_count);
            tvAvailableDate = itemView.findViewById(R.id.tv_available_date);
            tvDetail = itemView.findViewById(R.id.tv_detail);

        }
    }

    /**
     * Logo and detail-label callbacks; each receives the clicked view, the position last bound to
     * that view, and the entry at that position in the current list.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int positon, CouponListRspThreeDto couponListRspThreeDto);
        void onItemDetailClick(View view, int positon, CouponListRspThreeDto couponListRspThreeDto);
    }
}
