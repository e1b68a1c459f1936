/*
 * Lists alternative route plans, one row per LinePlanInfo. Each row shows the duration, the
 * walking distance, a fastest tag, a text summary and a wrapping strip of step chips. Chip views
 * are pooled in mStepViewCache: rebinding or recycling a row moves its chips into the queue, and
 * getStepView takes from the queue before inflating a new one. The context can arrive null and is
 * then taken from the RecyclerView in onAttachedToRecyclerView. Detaching drops both the context
 * and the pool. Taps are sent to an optional listener with the position captured at bind time.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.amap.api.services.route.TaxiItem;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.constant.LineStyle;
import com.fenvolin.xiansubway.model.LinePlanInfo;
import com.fenvolin.xiansubway.util.DurationFormatter;
import com.fenvolin.xiansubway.views.roundcornerlayout.RCRelativeLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanViewHolder> {

    private Context mContext;
    private ArrayList<LinePlanInfo> mData;
    private PlanItemClickListener onItemClickListner;

    /**
     * A FIFO pool of chip views shared by all rows. It is filled by handleStepView and
     * onViewRecycled, and drained by getStepView.
     */
    private Queue<View> mStepViewCache = new LinkedList<>();

    public PlanListAdapter(Context context) {
        mContext = context;
    }


    public PlanListAdapter(Context context, ArrayList<LinePlanInfo> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListner(PlanItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Swaps the list without notifying, so the caller must trigger a refresh.
     */
    public void setData(ArrayList<LinePlanInfo> data) {
        mData = data;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.line_plan_list_item, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlanViewHolder holder, final int position) {
        LinePlanInfo planInfo = mData.get(position);
        // The plan is stored as the row's tag, so code holding only the view can recover the plan.
        holder.itemView.setTag(planInfo);//item中添加数据

        //时间
        long duration = planInfo.getDuration();
        String timeDesc = DurationFormatter.format(duration);
        holder.costTimeText.setText(timeDesc);
        //步行距离
        holder.walkDistanceText.setText(planInfo.getWalkDistance() + "米");
        //是否最快tag
        holder.tagText.setVisibility(planInfo.isFastest() ? View.VISIBLE : View.GONE);
        //描述
        StringBuilder description = new StringBuilder();
        int totalStopCount = planInfo.getTotalBusStopCount();
        // A stop count of 0 leaves out the stop part. For example, 6 stops give "6站 • " followed
        // by the cost with "元", while 0 stops start directly with the cost.
        if (totalStopCount != 0) {
            description.append(totalStopCount).append("站").append(" • ");
        }
        description.append(planInfo.getCost()).append("元");
        List<LinePlanInfo.LinePlanStepInfo> stepList = planInfo.getSteps();
        if (stepList != null && !stepList.isEmpty()) {
            LinePlanInfo.LinePlanStepInfo stepInfo = stepList.get(0);
            // Uses the first step of any type, including type 5, which gets no chip below.
            String stationTag = stepInfo.getDepName();
            description.append(" • ").append(stationTag).append("上车");
        }
        holder.descText.setText(description.toString());
        //步骤 线路
        handleStepView(holder.stepLayout, stepList);
        // The listener may be unset, and in that case taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull PlanViewHolder holder) {
        super.onViewRecycled(holder);
        // Chips are queued before removeAllViews because getChildAt needs them to still be
        // children. Removing them detaches each one, so it can later be added to another row's
        // layout.
        int stepCount = holder.stepLayout.getChildCount();
        if (stepCount == 0) {
            return;
        }

        for (int i = 0; i < stepCount; i++) {
            View stepView = holder.stepLayout.getChildAt(i);
            mStepViewCache.offer(stepView);
        }
        holder.stepLayout.removeAllViews();
    }

    private void handleStepView(FlexboxLayout stepLayout, List<LinePlanInfo.LinePlanStepInfo> stepList) {
        // Chips are also pooled here, because a holder can be rebound without being recycled
        // first.
        for (int i = 0; i < stepLayout.getChildCount(); i++) {
            mStepViewCache.offer(stepLayout.getChildAt(i));
        }
        stepLayout.removeAllViews();
        if (stepList == null || stepList.isEmpty()) {
            return;
        }

        int size = stepList.size();
        for (int index = 0; index < size; index++) {
            LinePlanInfo.LinePlanStepInfo stepInfo = stepList.get(index);
            int stepType = stepInfo.getStepType();
            // Type 5 steps get no chip. The arrow decision below uses the index in stepList, and
            // that index still counts skipped steps.
            if (stepType == 5) {
                continue;
            }
            //构建item
            View stepView = getStepView(stepLayout);
            TextView contentText = stepView.findViewById(R.id.tv_content);
            ImageView arrowView = stepView.findViewById(R.id.iv_arrow);
            ImageView iconView = stepView.findViewById(R.id.iv_icon);
            View bottomBg = stepView.findViewById(R.id.v_bottom_bg);
            RCRelativeLayout rcRlEntrance = stepView.findViewById(R.id.rc_container);
            // Pooled chips keep their earlier settings, so the radius, clipping, arrow, text and
            // icon are all set again on every reuse. The radius is 4dp converted to pixels.
            rcRlEntrance.setRadius(DensityUtil.dip2px(mContext, 4));
            rcRlEntrance.setClipBackground(true);
            arrowView.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
            contentText.setText(stepInfo.getStepName());
            // 1 and the default case are blue with no icon. 2 takes its icon and colour from the
            // line name. 3 is railway, and 4 is a taxi whose chip text is replaced by the taxi's
            // duration.
            switch (stepType) {
                case 1:
                    iconView.setVisibility(View.GONE);
                    bottomBg.setBackgroundColor(Color.parseColor("#15AFF7"));
                    break;
                case 2://step_subway
                    iconView.setVisibility(View.VISIBLE);
                    String stepName = stepInfo.getStepName();
                    showSubwayImage(stepName, iconView, bottomBg);
                    break;
                case 3://TYPE_RAILWAY
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.icon_railway_gray);
                    bottomBg.setBackgroundColor(Color.parseColor("#4650AA"));
                    break;
                case 4:// TAXI
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.icon_taxi_new);
                    // getOriginalData() is not null-checked, so taxi steps must carry their
                    // original route data.
                    TaxiItem taxi = stepInfo.getOriginalData().getTaxi();
                    if (taxi != null) {
                        // The cast to long drops any fractional part of the taxi duration before
                        // it is formatted.
                        String timeDesc = DurationFormatter.format((long) taxi.getDuration());
                        contentText.setText(timeDesc);
                    }
                    bottomBg.setBackgroundColor(Color.parseColor("#F67E32"));
                    break;
                default:
                    iconView.setVisibility(View.GONE);
                    bottomBg.setBackgroundColor(Color.parseColor("#15AFF7"));
                    break;
            }
            stepLayout.addView(stepView);
        }
    }

    private void showSubwayImage(String stepName, ImageView iconView, View bottomBg) {
        // Color.parseColor throws IllegalArgumentException if colorHex is not a colour string it
        // recognises.
        LineStyle lineStyle = LineStyle.fromName(stepName);
        iconView.setImageResource(lineStyle.iconRes);
        bottomBg.setBackgroundColor(Color.parseColor(lineStyle.colorHex));
    }

    private View getStepView(ViewGroup stepLayout) {
        // poll returns null on an empty queue, and then a fresh chip is inflated. The parent is
        // passed for layout params only, and the chip is not attached.
        View stepView = mStepViewCache.poll();
        if (stepView == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.line_plan_item_step_view, stepLayout, false);
            return view;
        } else {
            return stepView;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Covers adapters built with a null context. The context is also refilled after a detach
        // has cleared it.
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Drops the context and the chip cache; the context is taken again on attach.
        super.onDetachedFromRecyclerView(recyclerView);
        if (mContext != null) {
            mContext = null;
        }

        if (mStepViewCache != null) {
            mStepViewCache.clear();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's child views once, so binding does not have to search the layout again.
     */
    static class PlanViewHolder extends RecyclerView.ViewHolder {

        TextView costTimeText;
        TextView walkDistanceText;
        TextView tagText;
        TextView descText;
        FlexboxLayout stepLayout;

        public PlanViewHolder(View itemView) {
            super(itemView);
            costTimeText = itemView.findViewById(R.id.tv_cost_time);
            walkDistanceText = itemView.findViewById(R.id.tv_walk_distance);
            tagText = itemView.findViewById(R.id.tv_tag);
            descText = itemView.findViewById(R.id.tv_desc);
            stepLayout = itemView.findViewById(R.id.fl_step);
        }
    }

    //==============================================================================================
    // item监听
    //==============================================================================================
    public interface PlanItemClickListener {

        void onItemClick(View view, int position);
    }
}
