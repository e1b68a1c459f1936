/*
 * Shows prize records as coupon tickets under one header row: position 0 is the header and each
 * later position p shows record p - 1. For a ticket, the type 9 program list from
 * LoginStateManager is searched for programs whose title equals the record's prizeId, and a match
 * supplies the category icon and the validity text. When that list is present, a zero price is
 * shown as a free ride with the prize name and no price block, and ticket taps go to the base
 * adapter's listener with the record index.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.model.PrizeRecord;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramTypeDto;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.ImageLoader;

import java.util.List;

public class CouponAdapter extends BaseRvAdapter {
    /**
     * The head type is -1 so it cannot equal the ticket type 2; onCreateViewHolder builds a ticket
     * holder for any view type other than -1.
     */
    private int Item_Type_Head = -1;
    private int Item_Type_Ticket = 2;
    private List<PrizeRecord> ticketInfos;

    public CouponAdapter(Context context, List<PrizeRecord> information) {
        super(context);
        this.ticketInfos = information;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == Item_Type_Head) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_head, parent, false);
            viewHolder = new CouponHeadViewHolder(item);
        } else {
            View rewardItem = LayoutInflater.from(context).inflate(R.layout.item_card_ticket, parent, false);
            viewHolder = new CouponTicketViewHolder(rewardItem);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == Item_Type_Head) {
            CouponHeadViewHolder headView = (CouponHeadViewHolder) holder;
            headView.headImage.setImageResource(R.mipmap.coupon_pack);
            headView.title.setText("优惠券");
            // The count is the record count, not getItemCount; for example, 3 records give "3张"
            // while the list has 4 rows.
            headView.cardCount.setText(String.format("%s张", ticketInfos.size()));
        } else if (getItemViewType(position) == Item_Type_Ticket) {
            CouponTicketViewHolder view = (CouponTicketViewHolder) holder;
            // The price is set here first and set again by showTicket for records with a non-zero
            // price.
            view.amount.setText(String.valueOf(ticketInfos.get(position - 1).prizePrice));
            ProgramTypeDto dto = LoginStateManager.getInstance().getProgramType(9);
            // Without type 9 program data the bind stops here, so the icon, validity, free-ride
            // layout, purpose text and click listener below are not set for this row.
            if (dto == null || dto.programList == null || dto.programList.size() == 0) {
                return;
            }
            // Every program whose title equals prizeId is applied in turn, so when several match,
            // the last one's icon and description are what remain shown.
            for (ProgramDto programDto : dto.programList) {
                if (programDto.title.equals(ticketInfos.get(position - 1).prizeId)) {
                    String iconUrl = programDto.iconUrl;
                    ImageLoader.loadImage(AppContextHolder.getContext(), view.categoryIcon, iconUrl);
                    view.validity.setText(programDto.programDescription);
                }
            }
            // A price of 0 marks a free ride: the title shows the prize name and the price block
            // is hidden; any other price only sets the amount text.
            if (ticketInfos.get(position - 1).prizePrice == 0) {
                showFreeRide(view, ticketInfos.get(position - 1));
            } else {
                showTicket(view, ticketInfos.get(position - 1));
            }
            view.purpose.setText(ticketInfos.get(position - 1).prizeShopname);
            view.ticketContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the record index (position minus one, skipping the
                    // header) and the id of the tapped view.
                    mOnItemClickListener.onClick(position - 1, v.getId());
                }
            });
        }
    }

    private void showTicket(CouponTicketViewHolder view, PrizeRecord info) {
        view.amount.setText(String.valueOf(info.prizePrice));
    }

    private void showFreeRide(CouponTicketViewHolder view, PrizeRecord record) {
        view.title.setText(record.prizeName);
        view.prizeContainer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty record list still shows the header with a count
        // of 0.
        return ticketInfos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? Item_Type_Head : Item_Type_Ticket;
    }

    class CouponTicketViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryIcon;
        TextView title;
        TextView amount;
        ViewGroup prizeContainer;
        TextView purpose;
        TextView validity;
        View ticketContainer;

        public CouponTicketViewHolder(View itemView) {
            super(itemView);
            categoryIcon = itemView.findViewById(R.id.iv_categroy);
            title = itemView.findViewById(R.id.tv_ticket_title);
            amount = itemView.findViewById(R.id.tv_amount);
            prizeContainer = itemView.findViewById(R.id.ll_prize);
            purpose = itemView.findViewById(R.id.tv_purpose);
            validity = itemView.findViewById(R.id.tv_effectiveness);
            ticketContainer = itemView.findViewById(R.id.ll_card_ticket);
        }
    }

    class CouponHeadViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView title;
        TextView cardCount;

        public CouponHeadViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_head);
            title = itemView.findViewById(R.id.tv_title);
            cardCount = itemView.findViewById(R.id.tv_card_num);
        }
    }
}
