/*
 * Binds a railway leg in the plan detail list. The upper section describes how the rider reaches
 * the train: the walk to the entrance for the first step, or the transfer from the previous step
 * otherwise. The lower section shows the train name, travel time, end-stop text, and departure and
 * arrival stations, all read from the AMap RouteRailwayItem held in the step's original data.
 * mDepName comes from the adapter, which set it on the holder when it was created.
 */
package com.fenvolin.xiansubway.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.LinePlanInfo;
import com.fenvolin.xiansubway.util.BusRouteUtils;

import io.reactivex.annotations.Nullable;

public class RailwayViewHolder extends PlanDetailStepListAdapter.StepViewHolder {
        LinearLayout llEntrance;
        View vEntrancePoint;
        TextView tvEntranceName;
        View transView;
        TextView tvTransDesc;
        View vLine;
        TextView tvDepname;
        LinearLayout llLineInfo;
        ImageView ivLine;
        TextView tvLineContent;
        View vBottomBg;
        TextView tvLineEndStop;
        TextView tvTimeDesc;
        TextView tvArrName;
        ImageView ivDep,ivArr;
        public RailwayViewHolder(View itemView) {
            super(itemView);
            llEntrance = itemView.findViewById(R.id.ll_entrance);
            vEntrancePoint = itemView.findViewById(R.id.v_entrance_point);
            tvEntranceName = itemView.findViewById(R.id.tv_entrance_name);
            transView = itemView.findViewById(R.id.trans_view);
            // tv_trans_desc is looked up inside trans_view, so that view must contain it.
            tvTransDesc = transView.findViewById(R.id.tv_trans_desc);
            vLine = itemView.findViewById(R.id.v_line);
            tvDepname = itemView.findViewById(R.id.tv_depname);
            llLineInfo = itemView.findViewById(R.id.ll_line_info);
            ivLine = itemView.findViewById(R.id.iv_line);
            tvLineContent = itemView.findViewById(R.id.tv_line_content);
            vBottomBg = itemView.findViewById(R.id.v_bottom_bg);
            tvLineEndStop = itemView.findViewById(R.id.tv_line_end_stop);
            tvTimeDesc = itemView.findViewById(R.id.tv_time_desc);
            tvArrName = itemView.findViewById(R.id.tv_arrname);
            ivDep=itemView.findViewById(R.id.iv_dep);
            ivArr=itemView.findViewById(R.id.iv_arr);
        }

        @Override
        public void bindData(LinePlanInfo.LinePlanStepInfo stepInfo, @Nullable LinePlanInfo.LinePlanStepInfo lastStepInfo, int position) {
            RouteBusWalkItem walkItem = stepInfo.getWalk();
            // For the first step, the transfer and entrance rows appear only when there is a walk
            // leg, though the description is computed even when walkItem is null. Later steps
            // always show the transfer text built from the previous step, and hide the entrance.
            if (stepInfo.isFirst()) {
                transView.setVisibility(walkItem != null ? View.VISIBLE : View.GONE);
                llEntrance.setVisibility(walkItem != null ? View.VISIBLE : View.GONE);
                String transDesc = BusRouteUtils.getWalkDesc(walkItem);
                tvTransDesc.setText(transDesc);
            } else {
                transView.setVisibility(View.VISIBLE);
                String transDesc = BusRouteUtils.getTransferDesc(stepInfo, lastStepInfo);
                tvTransDesc.setText(transDesc);
                llEntrance.setVisibility(View.GONE);
            }
            // The entrance label is set even when that row is hidden.
            tvEntranceName.setText(mDepName);

            // Neither getOriginalData() nor getRailway() is null-checked, so railway steps must
            // carry both.
            RouteRailwayItem railwayItem = stepInfo.getOriginalData().getRailway();
            String lineName = railwayItem.getName();
            String time = railwayItem.getTime();
            ivLine.setImageResource(R.drawable.icon_railway_gray);
            String timeTxt = BusRouteUtils.formatTime(time);
            tvTimeDesc.setText(timeTxt);
            // Cuts the name at its first "(". For example, "G87(A-B)" becomes "G87", and a name
            // without "(" is kept whole.
            if (lineName.contains("(")) {
                lineName = lineName.substring(0, lineName.indexOf("("));
            }
            tvLineContent.setText(lineName);
            String endStop = BusRouteUtils.getLineEndStopDesc(railwayItem);
            tvLineEndStop.setText(endStop);
            RailwayStationItem departurestop = railwayItem.getDeparturestop();
            RailwayStationItem arrivalstop = railwayItem.getArrivalstop();
            // A missing station shows as empty text rather than leaving the previous row's value
            // in place.
            tvDepname.setText(departurestop != null ? departurestop.getName() : "");
            tvArrName.setText(arrivalstop != null ? arrivalstop.getName() : "");
        }
    }
