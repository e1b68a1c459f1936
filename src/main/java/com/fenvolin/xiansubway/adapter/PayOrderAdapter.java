/*
 * Shows payment channel names in an order the user can rearrange. onItemMove swaps two entries in
 * the backing list and tells RecyclerView the row moved, keeping the list's order matched to the
 * screen. getData returns that live list, so the caller can read the chosen order.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.listener.ItemMoveListener;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;

import java.util.Collections;
import java.util.List;

public class PayOrderAdapter extends BaseRvAdapter implements ItemMoveListener {
    /**
     * The same list object the caller passed in; reordering writes straight into it.
     */
    private List<ChannelInfoBody> mData;

    public PayOrderAdapter(Context context, List<ChannelInfoBody> list) {
        super(context);
        mData = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        orderViewHolder.name.setText(mData.get(position).getChannelName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onItemMove(int oldPosition, int newPosition) {
        // 交换数据位置
        Collections.swap(mData, oldPosition, newPosition);
        // 刷新位置交换
        notifyItemMoved(oldPosition, newPosition);
    }

    public void onItemDismiss(int position) {

    }

    /**
     * Null or empty input is ignored; otherwise the items are appended and every row is redrawn.
     */
    public void addData(List<ChannelInfoBody> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes reach the adapter's rows
     * after the next notify.
     */
    public List<ChannelInfoBody> getData() {
        return mData;
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        OrderViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_channel_name);
        }
    }

}
