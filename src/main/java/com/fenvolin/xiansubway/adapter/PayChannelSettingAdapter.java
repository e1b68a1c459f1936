/*
 * Drives a payment channel settings list with two row kinds: ordinary channel rows showing icon,
 * name and open status, and a default-channel row whose channel id is "-1". getItemViewType picks
 * the kind, getLayoutResId maps it to a layout for the base class, and bindViewData routes to the
 * matching binder. A tap on an ordinary row asks the PayChannelActionListener to open or close
 * that channel, while the default row asks it to set the default.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRecycleViewAdapter;
import com.fenvolin.xiansubway.helper.PayChannelActionListener;
import com.fenvolin.xiansubway.widget.CommonViewHolder;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付渠道Adapter
 */
public class PayChannelSettingAdapter extends BaseRecycleViewAdapter<ChannelInfoBody> {

    private final int TYPE_NORMAL_CHANNEL = 1;
    private final int TYPE_DEFAULT_CHANNEL = 2;

    private PayChannelActionListener mListener;

    public PayChannelSettingAdapter(Activity context, PayChannelActionListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Id "-1" marks the default-channel row; any other id, null included, is treated as an
        // ordinary channel.
        boolean isDefaultAddButton = TextUtils.equals(mData.get(position).getChannelId(), "-1");
        return isDefaultAddButton ? TYPE_DEFAULT_CHANNEL : TYPE_NORMAL_CHANNEL;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        switch (viewType) {
            case TYPE_DEFAULT_CHANNEL:
                return R.layout.rv_item_pay_channel_setting_default;
            case TYPE_NORMAL_CHANNEL:
            // Unknown view types fall back to the ordinary channel layout.
            default:
                return R.layout.rv_item_pay_channel_setting;
        }
    }

    @Override
    protected void bindViewData(CommonViewHolder viewHolder, final ChannelInfoBody data) {
        // The row kind is recomputed from the holder's current adapter position rather than passed
        // in by the base class.
        switch (getItemViewType(viewHolder.getAdapterPosition())) {
            case TYPE_NORMAL_CHANNEL:
                bindNormalChannelViewData(viewHolder, data);
                break;
            case TYPE_DEFAULT_CHANNEL:
                bindDefaultChannelViewData(viewHolder, data);
                break;
            default:
                break;
        }

    }

    private void bindNormalChannelViewData(CommonViewHolder viewHolder, final ChannelInfoBody data) {
        ImageView ivChannel = (ImageView) viewHolder.findViewById(R.id.iv_channel);
        TextView tvChannel = (TextView) viewHolder.findViewById(R.id.tv_channel);
        TextView tvStatus = (TextView) viewHolder.findViewById(R.id.tv_status);

        Glide.with(myActivity())
                .load(data.getPayIconUrl())
                .into(ivChannel);

        tvChannel.setText(data.getChannelName());

        // Flag "1" shows the opened text and color; any other value, null included, shows the
        // prompt to open in gray.
        if (TextUtils.equals("1", data.getAgentFlg())) {
            tvStatus.setTextColor(Color.parseColor("#8CBD56"));
            tvStatus.setText("已开通");
        } else {
            tvStatus.setTextColor(Color.parseColor("#C1C1C1"));
            tvStatus.setText("去开通");
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on ordinary rows do nothing.
                if (mListener != null) {
                    mListener.onCloseOrOpenClick(data);
                }
            }
        });
    }

    private void bindDefaultChannelViewData(CommonViewHolder viewHolder, final ChannelInfoBody data) {
        TextView tvChannel = (TextView) viewHolder.findViewById(R.id.tv_channel);
        tvChannel.setText(data.getChannelName());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSetDefaultClick();
            }
        });
    }

    /**
     * Returns a new list holding the same channel objects, so callers can reorder or trim it
     * without changing the adapter's rows.
     */
    public List<ChannelInfoBody> getData() {
        return new ArrayList<>(mData);
    }

}
