/*
 * Binds one taxi step of a route plan into a step row: a transfer line leading into the step, an
 * entrance row for the journey start, and the taxi's pick-up name, ride time and drop-off name. It
 * relies on mDepName and mArrName, inherited from PlanDetailStepListAdapter.StepViewHolder, for
 * the trip's start and end names. For a non-first step it uses the next step to describe the
 * transfer.
 */
package com.fenvolin.xiansubway.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.TaxiItem;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.LinePlanInfo;
import com.fenvolin.xiansubway.util.BusRouteUtils;
import com.fenvolin.xiansubway.util.DurationFormatter;

public class TaxiViewHolder extends PlanDetailStepListAdapter.StepViewHolder {
    LinearLayout llEntrance;
    View vEntrancePoint;
    TextView tvEntranceName;
    View transView;
    TextView tvTransDesc;
    View vLine;
    TextView tvDepname;
    TextView tvTimeDesc;
    TextView tvArrName;
    ImageView ivDep;
    ImageView ivArr;

    public TaxiViewHolder(View itemView) {
        super(itemView);
        llEntrance = itemView.findViewById(R.id.ll_entrance);
        vEntrancePoint = itemView.findViewById(R.id.v_entrance_point);
        tvEntranceName = itemView.findViewById(R.id.tv_entrance_name);
        transView = itemView.findViewById(R.id.trans_view);
        // Looked up inside the transfer view rather than the whole row, so the id resolves within
        // that sub-layout.
        tvTransDesc = transView.findViewById(R.id.tv_trans_desc);
        vLine = itemView.findViewById(R.id.v_line);
        tvDepname = itemView.findViewById(R.id.tv_depname);
        tvTimeDesc = itemView.findViewById(R.id.tv_time_desc);
        tvArrName = itemView.findViewById(R.id.tv_arrname);
        ivDep = itemView.findViewById(R.id.iv_dep);
        ivArr = itemView.findViewById(R.id.iv_arr);
    }

    @Override
    public void bindData(LinePlanInfo.LinePlanStepInfo info, LinePlanInfo.LinePlanStepInfo nextInfo, int position) {
        RouteBusWalkItem walkItem = info.getWalk();

        // On the first step, the transfer line and entrance row show only when a walk leads to the
        // taxi. Later steps always show a transfer text built from this step and the next one.
        if (info.isFirst()) {
            transView.setVisibility(walkItem != null ? View.VISIBLE : View.GONE);
            llEntrance.setVisibility(walkItem != null ? View.VISIBLE : View.GONE);

            String walkDesc = BusRouteUtils.getWalkDesc(walkItem);
            tvTransDesc.setText(walkDesc);
        } else {
            transView.setVisibility(View.VISIBLE);

            String entranceDesc = BusRouteUtils.getTransferDesc(info, nextInfo);
            tvTransDesc.setText(entranceDesc);
            llEntrance.setVisibility(View.GONE);
        }
        tvEntranceName.setText(mDepName);

        TaxiItem taxiItem = info.getOriginalData().getTaxi();

        if (taxiItem != null) {

            // An empty pick-up name falls back to a fixed boarding label.
            tvDepname.setText(TextUtils.isEmpty(taxiItem.getmSname()) ? "上车" : taxiItem.getmSname());
            tvTimeDesc.setText(DurationFormatter.format((long) taxiItem.getDuration()));
            // An empty drop-off name falls back to the trip's arrival name on the last step, and
            // to a fixed drop-off label otherwise.
            tvArrName.setText(TextUtils.isEmpty(taxiItem.getmTname()) ? (info.isLast() ? mArrName : "下车") : taxiItem.getmTname());
        }
    }
}
