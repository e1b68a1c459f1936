/*
 * Binds one walking step of a route plan: the trip's start row on the first step, the end row on
 * the last step, and a walk line giving distance and duration. Start and end names come from
 * mDepName and mArrName, inherited from PlanDetailStepListAdapter.StepViewHolder.
 */
package com.fenvolin.xiansubway.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.RouteBusWalkItem;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.LinePlanInfo;
import com.fenvolin.xiansubway.util.DurationFormatter;

public class WalkViewHolder extends PlanDetailStepListAdapter.StepViewHolder {
    LinearLayout llEntrance;
    View vEntrancePoint;
    TextView tvEntranceName;
    View transView;
    TextView tvTransDesc;
    LinearLayout llExit;
    View vExitPoint;
    TextView tvExitName;

    public WalkViewHolder(View itemView) {
        super(itemView);
        llEntrance = itemView.findViewById(R.id.ll_entrance);
        vEntrancePoint = itemView.findViewById(R.id.v_entrance_point);
        tvEntranceName = itemView.findViewById(R.id.tv_entrance_name);
        transView = itemView.findViewById(R.id.trans_view);
        tvTransDesc = itemView.findViewById(R.id.tv_trans_desc);
        llExit = itemView.findViewById(R.id.ll_exit);
        vExitPoint = itemView.findViewById(R.id.v_exit_point);
        tvExitName = itemView.findViewById(R.id.tv_exit_name);
    }

    @Override
    public void bindData(LinePlanInfo.LinePlanStepInfo info, LinePlanInfo.LinePlanStepInfo nextInfo, int position) {
        RouteBusWalkItem walkItem = info.getWalk();

        // A plan with a single walking step is both first and last, so it shows both the entrance
        // and the exit rows.
        llEntrance.setVisibility(info.isFirst() ? View.VISIBLE : View.GONE);
        tvEntranceName.setText(mDepName);

        tvExitName.setText(mArrName);
        llExit.setVisibility(info.isLast() ? View.VISIBLE : View.GONE);


        if(walkItem != null) {
            // The cast cuts the distance to whole metres, e.g. 352.7 becomes 352 in the text,
            // followed by the formatted duration in parentheses.
            String walkDesc = String.format("步行%d米(%s)",(int)(walkItem.getDistance()),DurationFormatter.format(walkItem.getDuration()));
            tvTransDesc.setText(walkDesc);
        }
    }
}
