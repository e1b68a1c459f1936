/*
 * Lists subway trip orders. Each row shows the entry time, the entry and exit stations, a status
 * label and the price. Failed orders get a red "支付失败" label and a grey price. Other orders show an
 * uncompleted or completed string depending on orderType. A tap on a row is reported through
 * mOnItemClickListener, inherited from BaseRvAdapter, with the bound position and 0.
 * changeMoreStatus simply redraws every row.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.model.SubwayOrder;

import java.text.DecimalFormat;
import java.util.List;

public class RecordsRvAdapter extends BaseRvAdapter {
    private List<SubwayOrder> recordInfos;

    public RecordsRvAdapter(Context context, List<SubwayOrder> recordInfos) {
        super(context);
        this.recordInfos = recordInfos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        return new RecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        SubwayOrder subwayOrder = recordInfos.get(position);
        String payWay = subwayOrder.orderTag;
        String recordQueryData = subwayOrder.inboundTime;
        String startStopName = subwayOrder.inboundStationName;
        String terminalStopName = subwayOrder.outboundStationName;
        // Null and empty strings both display as "".
        recordViewHolder.recordTimeText.setText(TextUtils.isEmpty(recordQueryData) ? "" : recordQueryData);
        recordViewHolder.startStopText.setText(TextUtils.isEmpty(startStopName) ? "" : startStopName);
        recordViewHolder.terminalStopText.setText(TextUtils.isEmpty(terminalStopName) ? "" : terminalStopName);
        if (subwayOrder.checkFailedOrder) {
            recordViewHolder.orderTypeText.setText("支付失败");
            recordViewHolder.orderTypeText.setTextColor(Color.parseColor("#F91F1F"));
            recordViewHolder.priceText.setTextColor(Color.parseColor("#DFDFDF"));
        } else {
            // Only orderType 1 counts as uncompleted, and every other value is shown as completed.
            recordViewHolder.orderTypeText.setText(recordInfos.get(position).orderType == 1 ? R.string.order_type_uncompleted : R.string.order_type_completed);
            recordViewHolder.orderTypeText.setTextColor(Color.parseColor("#C0C0C0"));
            recordViewHolder.priceText.setTextColor(Color.parseColor("#383838"));
        }
        DecimalFormat df = new DecimalFormat("##0.00");
        // payPrice is in hundredths of a yuan. For example, 350 gives 3.5, which is formatted as
        // "3.50元", and because ##0.00 keeps one integer digit, 5 gives "0.05元". Integer.valueOf
        // throws NumberFormatException when payPrice is not numeric.
        recordViewHolder.priceText.setText(String.format("%s元", df.format(Integer.valueOf(subwayOrder.payPrice) / 100f)));
        recordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnItemClickListener is used without a null check, and the second argument is
                // always 0 here.
                mOnItemClickListener.onClick(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordInfos.size();
    }

    /**
     * newStatus is ignored, and every row is rebound.
     */
    public void changeMoreStatus(int newStatus) {
        notifyDataSetChanged();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        TextView recordTimeText;
        TextView startStopText;
        TextView terminalStopText;
        TextView orderTypeText;
        TextView priceText;
        View itemContainer;

        RecordViewHolder(View v) {
            super(v);

            // itemContainer is looked up here, but the click handler is attached to itemView.
            itemContainer = v.findViewById(R.id.ll_item_record);
            recordTimeText = (TextView) v.findViewById(R.id.record_time);
            startStopText = (TextView) v.findViewById(R.id.start_stop);
            terminalStopText = (TextView) v.findViewById(R.id.terminal_stop);
            orderTypeText = (TextView) v.findViewById(R.id.order_type);
            priceText = v.findViewById(R.id.tv_price);
        }

    }
}
