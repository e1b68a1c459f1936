/*
 * Shows the available payment channels as a list, one clickable row per PayWayBody, each labelled
 * "前往<channel name>支付". Rows are inflated from one layout, and the channel name is filled in at
 * bind time. A tap on a row's container is sent to the listener registered through
 * setOnItemClickerListener, along with the row position. getData returns the same list the adapter
 * reads from, so the caller can find the PayWayBody behind a reported position.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;

import java.util.List;
import java.util.Locale;

public class PayWayAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PayWayBody> mData;

    public PayWayAdapter(Context context, List<PayWayBody> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.old_item_pay_way, parent, false);
        return new PayWayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PayWayViewHolder payWayHolder = (PayWayViewHolder) holder;
        // Locale.CHINA is passed explicitly. Only %s is substituted, so the channel name appears
        // unchanged whatever the device locale is.
        payWayHolder.payWayText.setText(String.format(Locale.CHINA, "前往%s支付", mData.get(position).getChannelName()));
        payWayHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is dereferenced without a null check, so setOnItemClickerListener
                // must be called before any row can be tapped. The position is the value captured
                // when this row was last bound.
                mOnItemClickerListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class PayWayViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView payWayText;

        public PayWayViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            payWayText = itemView.findViewById(R.id.tv_pay_way);
        }
    }

    //==============================================================================================
    // item监听
    //==============================================================================================
    public interface PayWayItemClickListener {

        void onItemClick(View view, int position);
    }

    private PayWayItemClickListener mOnItemClickerListener;

    public void setOnItemClickerListener(PayWayItemClickListener listener) {

        mOnItemClickerListener = listener;
    }

    /**
     * Returns the adapter's own list rather than a copy. Edits made through it show up only after
     * the caller notifies the adapter.
     */
    public List<PayWayBody> getData() {
        return mData;
    }
}
