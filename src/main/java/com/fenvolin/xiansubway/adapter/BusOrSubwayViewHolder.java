/*
 * Binds one bus or subway leg of a route plan into a list row: a walk or transfer line, the
 * boarding stop, the line name and style, a collapsible list of intermediate stops, first and last
 * departure times, and the alighting stop. bindData drives the flow: it sets the walk text,
 * restores the expanded state kept per position in mStopListState, fills stop rows through
 * handleStopView, then styles the row through setLineInfo. Stop rows come from and go back to
 * mStopViewPool. handleStopView only appends rows, so onViewRecycled must empty the container
 * before the holder is bound again. Clicking the line block looks up ids in mBusLiveData, using
 * the line id cached as the block's tag.
 */
package com.fenvolin.xiansubway.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.Doorway;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.fenvolin.xiansubway.MockLauncherApplicationAgent;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.constant.LineStyle;
import com.fenvolin.xiansubway.util.BusRouteUtils;
import com.fenvolin.xiansubway.util.DurationFormatter;
import com.fenvolin.xiansubway.util.LineViewUtils;
import com.fenvolin.xiansubway.util.ScreenUtil;
import com.fenvolin.xiansubway.model.ForecastBusInfo;
import com.fenvolin.xiansubway.model.LinePlanInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BusOrSubwayViewHolder extends PlanDetailStepListAdapter.StepViewHolder {

    //公交入口相关
    LinearLayout llEntrance;
    View vEntrancePoint;
    TextView tvEntranceName;

    View vLine;  //垂直线

    //上车点描述
    TextView tvDepname;

    //这是一段普通的公交线路描述
    LinearLayout llLineInfo;
    ImageView ivLine;
    TextView tvLineContent;
    View vBottomBg;
    TextView tvLineEndStop;
    TextView tvTotalStopDesc;
    TextView tvLineTimeInfo;
    LinearLayout llStopContainer;

    //下车点描述
    TextView tvArrName;

    //上车点、下车点图标
    ImageView ivDep;
    ImageView ivArr;

    View transView;
    TextView tvTransDesc;

    /**
     * Every child view is looked up once here. tvTransDesc is searched inside transView, so the
     * layout must nest it there.
     */
    public BusOrSubwayViewHolder(View itemView) {
        super(itemView);

        llEntrance = itemView.findViewById(R.id.ll_entrance);
        vEntrancePoint = itemView.findViewById(R.id.v_entrance_point);
        tvEntranceName = itemView.findViewById(R.id.tv_entrance_name);

        vLine = itemView.findViewById(R.id.v_line);

        tvDepname = itemView.findViewById(R.id.tv_depname);

        llLineInfo = itemView.findViewById(R.id.ll_line_info);
        ivLine = itemView.findViewById(R.id.iv_line);
        tvLineContent = itemView.findViewById(R.id.tv_line_content);
        vBottomBg = itemView.findViewById(R.id.v_bottom_bg);
        tvLineEndStop = itemView.findViewById(R.id.tv_line_end_stop);
        tvTotalStopDesc = itemView.findViewById(R.id.tv_total_stop_desc);
        tvLineTimeInfo = itemView.findViewById(R.id.tv_line_time_info);
        llStopContainer = itemView.findViewById(R.id.ll_stop_container);

        tvArrName = itemView.findViewById(R.id.tv_arrname);

        ivDep = itemView.findViewById(R.id.iv_dep);
        ivArr = itemView.findViewById(R.id.iv_arr);

        transView = itemView.findViewById(R.id.trans_view);
        tvTransDesc = transView.findViewById(R.id.tv_trans_desc);
    }

    /**
     * For the first step, the walk row and entrance row show only when the step has a walk, though
     * the walk description is still computed for a null walk. Later steps always show a transfer
     * text built from this step and nextStepData, and hide the entrance. nextStepData is only read
     * in that branch.
     */
    @Override
    public void bindData(final LinePlanInfo.LinePlanStepInfo stepData, LinePlanInfo.LinePlanStepInfo nextStepData, final int position) {
        RouteBusWalkItem currentWalk = stepData.getWalk();
        if (stepData.isFirst()) {//公交站点相关步行信息
            transView.setVisibility(currentWalk == null ? View.GONE : View.VISIBLE);
            llEntrance.setVisibility(currentWalk == null ? View.GONE : View.VISIBLE);

            String desc = BusRouteUtils.getWalkDesc(currentWalk);
            tvTransDesc.setText(desc);
        } else { //两站点之间的步行信息
            transView.setVisibility(View.VISIBLE);
            String desc = BusRouteUtils.getTransferDesc(stepData, nextStepData);
            tvTransDesc.setText(desc);

            //隐藏入口
            llEntrance.setVisibility(View.GONE);
        }

        //公交入口名称
        tvEntranceName.setText(mDepName);

        //文本展开、收起图标
        final Boolean stopListStateObject = mStopListState.get(position);

        // A true state means expanded: the fold arrow shows and the stop list is visible. The
        // Boolean is unboxed here, so mStopListState must hold an entry for every bound position.
        Drawable rightDrawable = mContext.getResources().getDrawable(stopListStateObject ? R.drawable.icon_arrow_fold : R.drawable.icon_arrow_expand);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // to its intrinsic size first.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        tvTotalStopDesc.setCompoundDrawables(null, null, rightDrawable, null);

        llStopContainer.setVisibility(stopListStateObject ? View.VISIBLE : View.GONE);

        //处理中间站点信息
        handleStopView(llStopContainer, stepData);

        //适配数据
        List<RouteBusLineItem> buslines = stepData.getOriginalData().getBusLines();
        // Only the first bus line of the leg feeds the stop count, times, end stop and cached id.
        if (buslines != null && !buslines.isEmpty()) {
            RouteBusLineItem routeBusLineItem = buslines.get(0);

            // The shown stop count is one more than getPassStationNum, so a value of 4 is
            // displayed as 乘坐5站.
            int num = routeBusLineItem.getPassStationNum() + 1;
            // The cast drops any fractional part of the duration before it is formatted.
            int time = (int) routeBusLineItem.getDuration();
            Date firstDate = routeBusLineItem.getFirstBusTime(); //首班车
            Date lastDate = routeBusLineItem.getLastBusTime(); //末班车

            tvTotalStopDesc.setText(String.format("乘坐%d站(%s)", num, DurationFormatter.formatDuration(time)));
            // This text is formatted even when either date is null. The following statement hides
            // the view in that case.
            tvLineTimeInfo.setText(String.format("首%s 末%s", DurationFormatter.formatTime(firstDate), DurationFormatter.formatTime(lastDate)));

            //在 firstDate、lastDate 都非空的情况下展示此view
            tvLineTimeInfo.setVisibility((firstDate == null || lastDate == null) ? View.GONE : View.VISIBLE);

            tvLineEndStop.setText(BusRouteUtils.getLineEndStopDesc(routeBusLineItem));

            //获取实时车辆信息
            getBusLiveData(routeBusLineItem.getBusLineId());

            //缓存线路id
            llLineInfo.setTag(routeBusLineItem.getBusLineId());
        }

        //更新线路信息
        setLineInfo(stepData);

        //点击事件
        tvTotalStopDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击展开、收起
                Boolean oldState = mStopListState.get(position);
                Boolean newState = !oldState;

                llStopContainer.setVisibility(newState ? View.VISIBLE : View.GONE);

                //改变图标
                mStopListState.put(position, newState);
                Drawable rightDrawable = mContext.getResources().getDrawable(newState ? R.drawable.icon_arrow_fold : R.drawable.icon_arrow_expand);
                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                tvTotalStopDesc.setCompoundDrawables(null, null, rightDrawable, null);
            }
        });

        // Uses the line id stored as this view's tag. A tag that is not a String, such as null,
        // makes the click do nothing.
        llLineInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object realLineIdObject = v.getTag();
                if (realLineIdObject instanceof String) {
                    String realLineId = (String) realLineIdObject;
                    // Each lookup yields an empty string when mBusLiveData, the entry for this
                    // line or the wanted key is missing, so openBusLine can receive empty values.
                    BusRouteUtils.openBusLine(mContext, getBusRealLineId(realLineId), getBusStopId(realLineId), getBusLineName(realLineId));
                }
            }
        });
    }

    /**
     * 获取站点序号
     */
    private String getBusStopOrder(String lineId) {
        // The id selects a per-line map in mBusLiveData, and its stopNo value is returned. An
        // empty id, a null mBusLiveData, a missing line entry or a missing key all give an empty
        // string. The stored value must be a String or the cast throws.
        String stopOrder = "";
        if (mBusLiveData != null && !TextUtils.isEmpty(lineId)) {
            Map<String, Object> lineLiveData = mBusLiveData.get(lineId);
            if (lineLiveData != null && lineLiveData.get("stopNo") != null) {
                stopOrder = (String) lineLiveData.get("stopNo");
            }
        }
        return stopOrder;
    }

    /**
     * Uses the same lookup under the busLiveData key, but returns null rather than an empty value
     * when nothing is found. A stored value must be a ForecastBusInfo.
     */
    private ForecastBusInfo getBusLiveData(String lineId) {
        ForecastBusInfo busInfo = null;
        if (mBusLiveData != null && !TextUtils.isEmpty(lineId)) {
            Map<String, Object> lineLiveData = mBusLiveData.get(lineId);
            if (lineLiveData != null && lineLiveData.get("busLiveData") != null) {
                busInfo = (ForecastBusInfo) lineLiveData.get("busLiveData");
            }
        }
        return busInfo;
    }

    /**
     * Uses the same lookup under the realLineId key, with an empty string as the fallback.
     */
    private String getBusRealLineId(String lineId) {
        String realLineId = "";
        if (mBusLiveData != null && !TextUtils.isEmpty(lineId)) {
            Map<String, Object> lineLiveData = mBusLiveData.get(lineId);
            if (lineLiveData != null && lineLiveData.get("realLineId") != null) {
                realLineId = (String) lineLiveData.get("realLineId");
            }
        }
        return realLineId;
    }

    /**
     * Uses the same lookup under the lineName key, with an empty string as the fallback.
     */
    private String getBusLineName(String lineId) {
        String lineName = "";
        if (mBusLiveData != null && !TextUtils.isEmpty(lineId)) {
            Map<String, Object> lineLiveData = mBusLiveData.get(lineId);
            if (lineLiveData != null && lineLiveData.get("lineName") != null) {
                lineName = (String) lineLiveData.get("lineName");
            }
        }
        return lineName;
    }

    /**
     * Uses the same lookup under the stopId key, with an empty string as the fallback.
     */
    private String getBusStopId(String lineId) {
        String stopId = "";
        if (mBusLiveData != null && !TextUtils.isEmpty(lineId)) {
            Map<String, Object> lineLiveData = mBusLiveData.get(lineId);
            if (lineLiveData != null && lineLiveData.get("stopId") != null) {
                stopId = (String) lineLiveData.get("stopId");
            }
        }
        return stopId;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Every stop row goes back into the shared pool, so later binds reuse rows instead of
        // inflating new ones. removeAllViews runs after the loop, because removing children one by
        // one would shift the indices being read.
        int childCount = llStopContainer.getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                View item = llStopContainer.getChildAt(i);
                mStopViewPool.offer(item);
            }
            llStopContainer.removeAllViews();
        }
    }

    private void setLineInfo(LinePlanInfo.LinePlanStepInfo stepData) {
        boolean showLineTypeView = true;
        // Type 1 is a bus and type 2 is a subway. Any other type only hides the line icon, leaving
        // the stop names and vertical line as an earlier bind set them.
        switch (stepData.getStepType()) {
            case 1: //公交
                //垂直线
                LineViewUtils.setLineColor(vLine, "#15AFF7", ScreenUtil.dp2px(MockLauncherApplicationAgent.getInstance().getApplicationContext(), 10));

                // Bus legs hide the line icon. Only subway legs show it.
                showLineTypeView = false;

                tvDepname.setText(String.format("%s 公交站", stepData.getDepName()));
                tvArrName.setText(String.format("%s 公交站", stepData.getArrName()));
                break;
            case 2: //地铁
                //设置样式
                LineStyle lineStyle = LineStyle.fromName(stepData.getStepName());

                // The icon, bottom colour and vertical line colour all come from the LineStyle
                // matched by the step name.
                ivLine.setImageResource(lineStyle.iconRes);
                // Color.parseColor throws IllegalArgumentException if lineStyle.colorHex is not a
                // valid color string.
                int lineColor = Color.parseColor(lineStyle.colorHex);
                vBottomBg.setBackgroundColor(lineColor);

                //垂直线背景
                LineViewUtils.setLineColor(vLine, lineStyle.colorHex, ScreenUtil.dp2px(MockLauncherApplicationAgent.getInstance().getApplicationContext(), 10));

                //上车点、下车点
                Doorway entrance = stepData.getEntrance();
                Doorway exit = stepData.getExit();

                StringBuilder depNameBuilder = new StringBuilder();
                StringBuilder arrNameBuilder = new StringBuilder();

                // With departure name X and an entrance named Y this gives "X 地铁站(Y)". Without an
                // entrance, the bracketed part is left off. The arrival name follows the same rule
                // with the exit.
                depNameBuilder.append(stepData.getDepName()).append(" 地铁站");
                arrNameBuilder.append(stepData.getArrName()).append(" 地铁站");

                if (entrance != null) {
                    depNameBuilder.append("(").append(entrance.getName()).append(")");
                }

                if (exit != null) {
                    arrNameBuilder.append("(").append(exit.getName()).append(")");
                }

                tvDepname.setText(depNameBuilder.toString());
                tvArrName.setText(arrNameBuilder.toString());
                break;
            default:
                showLineTypeView = false;
        }

        ivLine.setVisibility(showLineTypeView ? View.VISIBLE : View.GONE);

        //线路内容的文本设置
        String lineName = "";
        List<RouteBusLineItem> buslines = stepData.getOriginalData().getBusLines();

        if (buslines != null && !buslines.isEmpty()) {
            RouteBusLineItem routeBusLineItem = buslines.get(0);
            lineName = routeBusLineItem.getBusLineName();
            // The name is cut at the first "(", so a name like "5路(A--B)" is shown as "5路". A name
            // without "(" is kept whole, and a leg with no bus lines shows empty text.
            if (lineName.contains("(")) {
                lineName = lineName.substring(0, lineName.indexOf("("));
            }
        }

        tvLineContent.setText(lineName);
    }


    /**
     * Appends one row per pass station of the first bus line, each showing the station name and
     * the middle-station dot. Rows come from getStopView, and nothing is removed from the
     * container first.
     */
    private void handleStopView(LinearLayout container, LinePlanInfo.LinePlanStepInfo stepData) {
        List<RouteBusLineItem> buslines = stepData.getOriginalData().getBusLines();

        if (buslines != null && !buslines.isEmpty()) {
            RouteBusLineItem routeBusLineItem = buslines.get(0);
            List<BusStationItem> passStations = routeBusLineItem.getPassStations();
            if (passStations != null && !passStations.isEmpty()) {
                BusRouteUtils.getStopOrder(routeBusLineItem);

                for (int i = 0; i < passStations.size(); i++) {
                    BusStationItem item = passStations.get(i);
                    View stopView = getStopView(container);

                    View v_point = stopView.findViewById(R.id.v_point);
                    TextView tvStopName = stopView.findViewById(R.id.tv_stop_name);

                    tvStopName.setText(item.getBusStationName());

                    v_point.setBackgroundResource(R.drawable.point_middle_station);

                    container.addView(stopView);
                }
            }
        }
    }

    /**
     * Reuses a pooled row when one is available and inflates a new row only when the pool is
     * empty. Inflating with attachToRoot set to false applies the container's layout params but
     * leaves attaching to the caller's addView.
     */
    private View getStopView(ViewGroup container) {
        View itemView = mStopViewPool.poll();
        if (itemView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            itemView = inflater.inflate(R.layout.line_plan_detail_stop_view, container, false);
        }
        return itemView;
    }
}
