/*
 * Turns one transit plan's steps into two-line list rows. There is a start row, then for each step
 * a walk row when it has a walk of positive distance and a ride row for its first bus line, then
 * an end row. Rows are rebuilt as string pairs whenever crowding data arrives through setData. The
 * adapter never calls notifyDataSetChanged itself, so the caller must refresh the list after
 * setData.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.fenvolin.xiansubway.model.StationCrowdingRspDto;
import com.fenvolin.xiansubway.util.BusRouteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of one plan as rows (start, each walk and ride, end); a ride row adds the crowding of
 * the sections it passes once that is known.
 */
public class BusSegmentAdapter extends BaseAdapter {
    private final Activity mActivity;
    /**
     * Each row is {title, subtitle}; getView shows index 0 on the first line and index 1 on the
     * second.
     */
    private final List<String[]> mRows = new ArrayList<>();
    private final List<BusStep> mSteps;
    private final String mStart;
    private final String mEnd;
    /**
     * Starts empty, so the first buildRows adds no crowding text.
     */
    private List<StationCrowdingRspDto> mCrowding = new ArrayList<>();

    public BusSegmentAdapter(Activity activity, List<BusStep> steps, String start, String end) {
        mActivity = activity;
        // A null step list yields just the start and end rows.
        mSteps = steps != null ? steps : new ArrayList<>();
        mStart = start;
        mEnd = end;
        buildRows();
    }

    public void setData(List<StationCrowdingRspDto> crowding) {
        mCrowding = crowding != null ? crowding : new ArrayList<>();
        buildRows();
    }

    private void buildRows() {
        mRows.clear();
        // 起点 and 终点 mark the first and last rows, so a plan with no steps still shows both.
        mRows.add(new String[]{mStart, "起点"});
        for (BusStep step : mSteps) {
            // A step whose walk is missing or has zero distance adds no walk row.
            if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
                mRows.add(new String[]{BusRouteUtils.getWalkDesc(step.getWalk()), ""});
            }
            if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                // Only the first bus line of a step is shown; any other lines listed for the same
                // step are ignored.
                RouteBusLineItem line = step.getBusLines().get(0);
                String from = line.getDepartureBusStation() == null ? "" : line.getDepartureBusStation().getBusStationName();
                // With departure stop A and a stop order of 5, the subtitle begins "A 上车 · 乘坐5站 ·
                // ", then the end-stop text, then any crowding suffix.
                mRows.add(new String[]{line.getBusLineName(), from + " 上车 · 乘坐" + BusRouteUtils.getStopOrder(line)
                        + "站 · " + BusRouteUtils.getLineEndStopDesc(line) + crowdingOf(line)});
            }
        }
        mRows.add(new String[]{mEnd, "终点"});
    }

    /**
     * Appends " · 拥挤度" plus the rate for every section whose start station id equals the line's
     * departure id. Several matches give several suffixes, and none gives an empty string.
     */
    private String crowdingOf(RouteBusLineItem line) {
        StringBuilder text = new StringBuilder();
        // With no departure station the id is null, and equals(null) never matches, so no crowding
        // is shown.
        String fromId = line.getDepartureBusStation() == null ? null : line.getDepartureBusStation().getBusStationId();
        for (StationCrowdingRspDto section : mCrowding) {
            if (section.startStationId != null && section.startStationId.equals(fromId) && section.capacityRate != null) {
                text.append(" · 拥挤度").append(section.capacityRate);
            }
        }
        return text.toString();
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public String[] getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one; otherwise it inflates with attachToRoot
        // false so the list supplies the layout params.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(mRows.get(position)[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(mRows.get(position)[1]);
        return view;
    }
}
