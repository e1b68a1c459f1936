/*
 * Lists payment channels with their names and an opened or not-opened status. Row taps go to the
 * base class's click listener with the position and the container's id. The list is held by
 * reference.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;

import java.util.List;

public class PayChannelAdapter extends BaseRvAdapter {
    /**
     * Values of ChannelInfoBody's agent flag; only AGENT_OPEN is checked when binding.
     */
    public static final String AGENT_CLOSE = "0";
    public static final String AGENT_OPEN = "1";
    private List<ChannelInfoBody> mData;

    public PayChannelAdapter(Context context, List<ChannelInfoBody> list) {
        super(context);
        mData = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_chanel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        channelViewHolder.name.setText(mData.get(position).getChannelName());
        // Reads as opened only when the flag equals AGENT_OPEN. Any other value, null included,
        // shows not opened, and calling equals on the constant means a null flag causes no
        // exception.
        channelViewHolder.status.setText(AGENT_OPEN.equals(mData.get(position).getAgentFlg()) ? "已开通" : "未开通");
        channelViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView status;
        /**
         * This container is the click target, so its id is what the listener receives.
         */
        LinearLayout container;

        ChannelViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_channel_name);
            status = itemView.findViewById(R.id.tv_open_status);
            container = itemView.findViewById(R.id.ll_pay_channel_container);


        }
    }

}
