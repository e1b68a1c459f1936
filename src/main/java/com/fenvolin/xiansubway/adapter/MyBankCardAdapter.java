/*
 * Lists bank cards followed by one footer row for adding a card; with no cards only the footer
 * shows. View types are chosen by position: the index equal to the card count is the footer and
 * every lower index is a card. Card rows load an icon and a background image with Glide. Both row
 * kinds report taps to an optional CardActionListener. setData copies the list but sends no change
 * notification, so the caller refreshes the view.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.entity.UnionBankCard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyBankCardAdapter extends RecyclerView.Adapter {

    /**
     * Held weakly so the adapter does not keep the activity alive; Glide requests in bindData go
     * through get().
     */
    private WeakReference<Activity> mActivity;

    public MyBankCardAdapter(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    private List<UnionBankCard> mData = new ArrayList<>();

    /**
     * View type ids; in both switches any value other than FOOTER is handled as a card row.
     */
    private final int ITEM = 10;

    private final int FOOTER = 11;

    /**
     * May be null; both click handlers check it at tap time, so taps do nothing until a listener
     * is set.
     */
    private CardActionListener mClickListener;

    public void setClickListener(CardActionListener listener) {
        mClickListener = listener;
    }

    public interface CardActionListener {
        void onAddCardClick();

        void onBankCardClick(UnionBankCard card);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case FOOTER:
                View footer = LayoutInflater.from(context).inflate(R.layout.old_rv_item_bank_card_footer, parent, false);
                return new AddCardViewHolder(footer);
            // ITEM falls through to default, so an unknown type also gets a card holder.
            case ITEM:

            default:
                View item = LayoutInflater.from(context).inflate(R.layout.old_rv_item_bank_card, parent, false);
                return new BankCardViewHolder(item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case FOOTER:
                AddCardViewHolder add = (AddCardViewHolder) holder;
                add.bindClick();
                break;
            case ITEM:

            default:
                // Guard keeps a card bind from indexing past the data; with getItemViewType as
                // written only indices below the size reach this branch.
                if (position < mData.size()) {
                    UnionBankCard card = mData.get(position);
                    BankCardViewHolder item = (BankCardViewHolder) holder;
                    item.bindData(card);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 cards give positions 0 to 2 as ITEM and 3 as FOOTER; with no cards, position
        // 0 is the footer.
        return position == mData.size() ? FOOTER : ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the card count for the footer, so an empty list still yields one row.
        return (mData == null || mData.isEmpty()) ? 1 : mData.size() + 1;
    }

    private class AddCardViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout addCardLayout;

        private AddCardViewHolder(View itemView) {
            super(itemView);
            addCardLayout = (RelativeLayout) itemView.findViewById(R.id.rl_add_bank_card);
        }

        /**
         * The listener reads mClickListener when tapped, so a listener set after binding is still
         * used.
         */
        private void bindClick() {
            addCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onAddCardClick();
                    }
                }
            });
        }
    }

    private class BankCardViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout cardLayout;

        private ImageView bankTypeIcon;

        private TextView bankNameView, cardNoView, cardTypeView;

        private BankCardViewHolder(View itemView) {
            super(itemView);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bank_card);
            bankTypeIcon = (ImageView) itemView.findViewById(R.id.iv_bank_type);
            bankNameView = (TextView) itemView.findViewById(R.id.tv_bank_name);
            cardNoView = (TextView) itemView.findViewById(R.id.tv_card_no);
            cardTypeView = (TextView) itemView.findViewById(R.id.tv_card_type);
        }

        private void bindData(final UnionBankCard card) {
            Context context = itemView.getContext();
            // Only the last four digits are formatted into the bank_card_no_to_show string.
            cardNoView.setText(context.getString(R.string.bank_card_no_to_show, card.getLastFourNum()));
            cardTypeView.setText(card.getCardTypeStr());
            bankNameView.setText(card.getBankName());
            // The default icon shows while loading and again if the load fails.
            Glide.with(mActivity.get())
                    .load(card.getIconUrl())
                    .placeholder(R.mipmap.ic_bank_type_def)
                    .error(R.mipmap.ic_bank_type_def)
                    .into(bankTypeIcon);
            // The background goes onto the layout rather than an ImageView, so a custom target
            // applies the loaded image, the error default, or the placeholder when the request is
            // cleared on recycling.
            Glide.with(mActivity.get())
                    .load(card.getBackUrl())
                    .placeholder(R.mipmap.bg_bank_card_def)
                    .error(R.mipmap.bg_bank_card_def)
                    .into(new CustomViewTarget<View, android.graphics.drawable.Drawable>(cardLayout) {
                        @Override
                        public void onResourceReady(android.graphics.drawable.Drawable resource,
                                Transition<? super android.graphics.drawable.Drawable> transition) {
                            cardLayout.setBackground(resource);
                        }

                        @Override
                        public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                            cardLayout.setBackground(errorDrawable);
                        }

                        @Override
                        protected void onResourceCleared(android.graphics.drawable.Drawable placeholder) {
                            cardLayout.setBackground(placeholder);
                        }
                    });
            // Captures the card from this bind, so a recycled row reports its current card.
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onBankCardClick(card);
                    }
                }
            });
        }
    }

    public void setData(List<UnionBankCard> list) {
        // Copies into the adapter's own list; null leaves only the footer row.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
    }
}
