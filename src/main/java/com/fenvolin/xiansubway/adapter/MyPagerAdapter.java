/*
 * Builds one ViewPager page per route plan: instantiateItem inflates a plan card, fills a duration
 * header and a summary line, and then handleStepView appends one chip per step to a FlexboxLayout.
 * Each page is added to the container, returned as its own key object, and cached by position in
 * viewList. getCurrentView reads that cache until destroyItem removes the page from both the
 * container and the cache.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.TaxiItem;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.constant.LineStyle;
import com.fenvolin.xiansubway.model.LinePlanInfo;
import com.fenvolin.xiansubway.util.DensityUtil;
import com.fenvolin.xiansubway.util.DurationFormatter;
import com.fenvolin.xiansubway.views.roundcornerlayout.RCRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private ArrayList<LinePlanInfo> data;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Pages currently attached, keyed by adapter position; filled in instantiateItem and cleared
     * in destroyItem.
     */
    private SparseArray<ViewGroup> viewList;

    private View currentView;

    public MyPagerAdapter(Context context, ArrayList<LinePlanInfo> data) {
        this.data = data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        viewList = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as the key, so an identity comparison
        // is enough to match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LinePlanInfo planDto = data.get(position);
        // Inflated with no parent and added to the container by hand further down, so no layout
        // params from a parent are applied at inflation.
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.layout_plan_selected, null, false);
        TextView tvTravelTime = (TextView) view.findViewById(R.id.travel_time);
        TextView tvTravelInfo = (TextView) view.findViewById(R.id.travel_info);
        FlexboxLayout flStepsView = view.findViewById(R.id.fl_step);


        tvTravelTime.setText(String.format("全程约%s", DurationFormatter.format(planDto.getDuration())));
        StringBuilder stringBuilder = new StringBuilder();
        // The stop count segment is written only when it is non-zero, so a plan with 12 stops,
        // cost 3 and its first step departing at A reads "12站 • 3元 • A上车", while a zero-stop plan
        // starts straight at the cost.
        if (planDto.getTotalBusStopCount() != 0) {
            stringBuilder.append(planDto.getTotalBusStopCount())
                    .append("站")
                    .append(" • ");
        }
        stringBuilder.append(planDto.getCost()).append("元");

        List<LinePlanInfo.LinePlanStepInfo> steps = planDto.getSteps();
        // The boarding point comes from the first step's departure name; with no steps the line
        // ends at the cost.
        if (steps != null && !steps.isEmpty()) {
            LinePlanInfo.LinePlanStepInfo firstStep = steps.get(0);
            String stepName = firstStep.getDepName();
            stringBuilder.append(" • ")
                    .append(stepName)
                    .append("上车");

        }


        tvTravelInfo.setText(stringBuilder);
        handleStepView(flStepsView, steps);

        container.addView(view);

        // A page re-created at the same position replaces the old cache entry.
        viewList.put(position, view);
        return view;
    }

    private void handleStepView(FlexboxLayout flStepsView, List<LinePlanInfo.LinePlanStepInfo> steps) {

        // A null or empty step list leaves the flex container with no chips.
        if (steps == null || steps.isEmpty()) {
            return;
        }


        final int stepCount = steps.size();
        for (int i = 0; i < stepCount; i++) {
            LinePlanInfo.LinePlanStepInfo step = steps.get(i);
            int stepType = step.getStepType();
            // Inflated against the flex container for its layout params but not attached; it is
            // added only after all its parts are configured.
            View stepView = LayoutInflater.from(context).inflate(R.layout.line_plan_item_step_detail_view, flStepsView, false);
            TextView tvContent = stepView.findViewById(R.id.tv_content);
            final ImageView ivArrow = stepView.findViewById(R.id.iv_arrow);
            final ImageView ivIcon = stepView.findViewById(R.id.iv_icon);
            View ivBottomBg = stepView.findViewById(R.id.v_bottom_bg);
            View llWalk = stepView.findViewById(R.id.ll_walk);
            View ivWalkArrow = stepView.findViewById(R.id.iv_walk_arrow);
            RCRelativeLayout container = stepView.findViewById(R.id.rc_container);
            container.setRadius(DensityUtil.dpToPx(context, 4));
            container.setClipBackground(true);

            // Hidden on the first chip only, so arrows appear between steps and never before the
            // first one.
            ivArrow.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            tvContent.setText(step.getStepName());

            RouteBusWalkItem walk = step.getOriginalData().getWalk();
            // stepType picks the chip look: 1 is plain with no icon, 2 takes its icon and color
            // from LineStyle by step name, 3 uses a gray railway icon, 4 uses a taxi icon with the
            // text replaced by the taxi duration, and 5 hides the rounded box. Any other value
            // drops the icon.
            switch (stepType) {
                case 1:
                    llWalk.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.GONE);
                    ivBottomBg.setBackgroundColor(Color.parseColor("#15AFF7"));
                    break;
                case 2:
                    llWalk.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    LineStyle stepStyle = LineStyle.fromName(step.getStepName());
                    ivIcon.setImageResource(stepStyle.iconRes);
                    ivBottomBg.setBackgroundColor(Color.parseColor(stepStyle.colorHex));

                    break;
                case 3:
                    llWalk.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.icon_railway_gray);
                    ivBottomBg.setBackgroundColor(Color.parseColor("#4F679C"));
                    break;
                case 4:
                    llWalk.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.icon_taxi_new);
                    TaxiItem taxi = step.getOriginalData().getTaxi();
                    if (taxi != null) {
                        // Without taxi data the step name set above stays as the text.
                        tvContent.setText(DurationFormatter.format((long) taxi.getDuration()));
                    }
                    ivBottomBg.setBackgroundColor(Color.parseColor("#F67E32"));
                    break;
                case 5:
                    // Only the rounded box and the walk arrow are hidden here, leaving the walk
                    // row as the chip's only possible content.
                    container.setVisibility(View.GONE);
                    ivWalkArrow.setVisibility(View.GONE);
                    break;
                default:
                    ivIcon.setVisibility(View.GONE);
                    ivBottomBg.setBackgroundColor(Color.parseColor("#15AFF7"));
                    break;
            }

            // Runs after the switch, so the walk row shows only when the step carries walk data,
            // overriding the GONE set in cases 1 to 4.
            llWalk.setVisibility(walk != null ? View.VISIBLE : View.GONE);

            flStepsView.addView(stepView);

        }
    }

    /**
     * Returns null for positions the pager has destroyed or never created.
     */
    public View getCurrentView(int position) {
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));

        // Keeps the cache in step with the container, so getCurrentView does not hand back a page
        // that was removed.
        viewList.remove(position);
    }
}
