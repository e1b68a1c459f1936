/*
 * Lists notification messages. Each row shows the subtitle field as its title, optional message
 * content, the creation time, and a type label plus icon chosen from the message's subwayTag. Taps
 * go to an optional NotificationClickListener with the view and position. addData appends with a
 * range insert, while refreshData replaces the list and redraws everything; both write into the
 * list passed to the constructor.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.MessageListDto;
import com.fenvolin.xiansubway.util.DateUtil;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Tag values compared with messageExtDto.subwayTag when choosing a row's type label and icon.
     */
    public static String TYPE_COMMON = "6";
    public static String TYPE_ACTIVITY = "3";
    public static String TYPE_ORDER = "1";
    public static final int STATUS_UNREAD = 0;
    public static final int STATUS_READ = 1;
    private Context mContext;
    private List<MessageListDto> mData;

    /**
     * Optional; taps are ignored while it is null.
     */
    private NotificationClickListener mOnItemClickListener;


    public NotificationAdapter(Context mContext, List<MessageListDto> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(mView, mContext);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MessageListDto item = mData.get(position);
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        viewHolder.title.setText(item.subTitle);
        // Content shows only when both the ext data and its message content exist; otherwise the
        // subtitle is hidden, so a recycled row does not keep text from an earlier message.
        if (item.messageExtDto != null && item.messageExtDto.messageContent != null) {
            viewHolder.subtitle.setText(item.messageExtDto.messageContent);
            viewHolder.subtitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        viewHolder.time.setText(DateUtil.formatDateTime(item.createTime));
        viewHolder.container.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

        // Without ext data, the type title and icon stay cleared for this row.
        viewHolder.typeTitle.setText("");
        viewHolder.icon.setImageDrawable(null);
        if (item.messageExtDto == null) {
            return;
        }

        // subwayTag must be non-null whenever ext data exists. Tags 3, 1 and 8 show the order
        // title and icon. Tag 7 shows the order title with the metro icon. Unknown tags leave
        // them cleared.
        if (item.messageExtDto.subwayTag.equals(TYPE_COMMON)) {
            // Tag 6 is the only case that takes its label from a string resource; every other
            // matched tag uses the same literal label.
            viewHolder.typeTitle.setText(mContext.getString(R.string.xian_metro_notification));
            viewHolder.icon.setImageResource(R.mipmap.ic_notice_metro);
        } else if (item.messageExtDto.subwayTag.equals(TYPE_ACTIVITY)) {
            viewHolder.typeTitle.setText("乘车订单");
            viewHolder.icon.setImageResource(R.mipmap.ic_notice_order);
        } else if (item.messageExtDto.subwayTag.equals(TYPE_ORDER)) {
            viewHolder.typeTitle.setText("乘车订单");
            viewHolder.icon.setImageResource(R.mipmap.ic_notice_order);
        } else if (item.messageExtDto.subwayTag.equals("8")) {
            viewHolder.typeTitle.setText("乘车订单");
            viewHolder.icon.setImageResource(R.mipmap.ic_notice_order);
        } else if (item.messageExtDto.subwayTag.equals("7")) {
            viewHolder.typeTitle.setText("乘车订单");
            viewHolder.icon.setImageResource(R.mipmap.ic_notice_metro);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends at the end and announces only the new range, so existing rows are not rebound. For
     * example, 10 existing rows plus 5 new ones notify inserts at positions 10 to 14.
     */
    public void addData(List<MessageListDto> data) {
        int origin = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(origin, data.size());
    }

    /**
     * Replaces the contents of the same list object and redraws every row, because old positions
     * no longer match.
     */
    public void refreshData(List<MessageListDto> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up all row views once, so binding does no view searches.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView subtitle;
        TextView time;
        TextView typeTitle;
        ImageView icon;
        ConstraintLayout container;

        public NotificationViewHolder(View itemView, Context context) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_notification_container);
            icon = itemView.findViewById(R.id.iv_notification);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
            typeTitle = itemView.findViewById(R.id.tv_type_title);
            time = itemView.findViewById(R.id.tv_time);
        }

    }

    /**
     * The bind-time lambdas read this field on each tap, so a listener set after rows are bound
     * still receives their taps.
     */
    public void setOnItemClickListener(NotificationClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface NotificationClickListener {
        void onItemClick(View view, int position);
    }


}
