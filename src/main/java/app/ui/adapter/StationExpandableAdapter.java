/*
 * Backs an ExpandableListView in which each group is a metro line, drawn with its name and colour,
 * and its children are that line's stations with round badges for their transfer lines. setGroups
 * swaps in the groups list whole and asks the view to refresh. Every count, item and view method
 * reads from that list by position. getChildView builds the badges with createLineBadge, which
 * uses the pixel sizes fixed in the constructor. A tap on a station row goes to the click listener
 * given at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import app.util.LayoutSizeKt;

import bridato.metro.xian.data.Station;
import bridato.metro.xian.data.StationListBean;
import bridato.metro.xian.data.TransferLine;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StationExpandableAdapter extends BaseExpandableListAdapter {

    public final Function1<Station, Unit> itemClickListener;

    @NotNull
    public final Context context;
    /**
     * Starts empty, so the counts are zero before setGroups is called. setGroups replaces this
     * reference with the list it is given, so later changes to that list show after the next
     * refresh.
     */
    public ArrayList<StationListBean> groups = new ArrayList<>();

    public final Function1<Station, Unit> getItemClickListener() {
        return itemClickListener;
    }

    public final void setGroups(@NotNull ArrayList<StationListBean> groups) {
        Intrinsics.checkNotNullParameter(groups, "parentItems");
        this.groups = groups;
        // Without this notification the list would keep drawing from the old group count and
        // views.
        this.notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getChildrenCount(int groupPosition) {
        ArrayList<Station> stationList = groups.get(groupPosition).getStationList();
        // A group whose station list is null counts as having no children.
        return stationList != null ? stationList.size() : 0;
    }

    public StationListBean getGroup(int groupPosition) {
        Object item = groups.get(groupPosition);
        Intrinsics.checkNotNullExpressionValue(item, "parentItems[groupPosition]");
        return (StationListBean)item;
    }

    @Override
    public Station getChild(int groupPosition, int childPosition) {
        ArrayList<Station> stationList = groups.get(groupPosition).getStationList();
        // Returns null when the group has no station list; otherwise an out-of-range childPosition
        // throws from ArrayList.get.
        return stationList != null ? stationList.get(childPosition) : null;
    }

    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds reporting false: after setGroups, the
        // same id can name a different item.
        return (long)groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long)childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each call inflates a new group row from context.
        View groupView = LayoutInflater.from(context).inflate(R.layout.item_care_site_info_group, parent, false);
        final View viewLine = groupView.findViewById(R.id.view_line);
        final TextView tvLineName = groupView.findViewById(R.id.tv_line_name);
        // The arrow points up while the group is expanded and down while it is collapsed.
        groupView.findViewById(R.id.view_arrow).setBackgroundResource(isExpanded ? R.drawable.svg_333333_top_arrow : R.drawable.svg_333333_bottom_arrow);
        Object item = groups.get(groupPosition);
        Intrinsics.checkNotNullExpressionValue(item, "parentItems[groupPosition]");
        StationListBean group = (StationListBean)item;
        // Gray stays if the group's colour string cannot be parsed.
        int color = Color.GRAY;
        try{
            color = Color.parseColor(group.getColour());
        }catch (Exception ignore){
        }

        Intrinsics.checkNotNullExpressionValue(viewLine, "viewLine");
        viewLine.setBackgroundTintList(ColorStateList.valueOf(color));
        Intrinsics.checkNotNullExpressionValue(tvLineName, "tvLineName");
        tvLineName.setText(group.getLineName());
        Intrinsics.checkNotNullExpressionValue(groupView, "groupView");
        return groupView;
    }

    @NotNull
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = LayoutInflater.from(context).inflate(R.layout.item_care_site_info_child, parent, false);
        final TextView tvStationName = childView.findViewById(R.id.tv_station_name);
        final LinearLayout transferLayout = childView.findViewById(R.id.ll_transfer);
        // If the station list or the station is null, the row is returned with no name, no badges
        // and no click handler.
        ArrayList<Station> stationList = groups.get(groupPosition).getStationList();
        if (stationList != null) {
            final Station station = stationList.get(childPosition);
            if (station != null) {
                Intrinsics.checkNotNullExpressionValue(station, "parentItems[groupPositio…tion) ?: return childView");
                Intrinsics.checkNotNullExpressionValue(tvStationName, "tvStationName");
                tvStationName.setText(station.getStationName());
                // Clearing first guarantees the container holds only this station's badges, one
                // per transfer line in list order.
                transferLayout.removeAllViews();
                Iterable<TransferLine> transferLineList = station.getTransferLines();
                if (transferLineList != null) {
                    for (TransferLine line : transferLineList){
                        transferLayout.addView(createLineBadge(line));
                    }
                }
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Passes the station captured for this row, not its position, so the
                        // callback gets the item itself.
                        getItemClickListener().invoke(station);
                    }
                });
            }
        }

        Intrinsics.checkNotNullExpressionValue(childView, "childView");
        return childView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every station row is selectable.
        return true;
    }


    /**
     * Badge width and height, computed once from 26 through LayoutSizeKt.toPixels.
     */
    public final int iconSize;
    /**
     * Left margin before each badge, computed from 8 through LayoutSizeKt.toPixels, which spaces
     * adjacent badges apart.
     */
    public final int marginStart;

    public StationExpandableAdapter(@NotNull Context context, @NotNull Function1<? super Station, Unit> onItemClickedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickedListener, "onItemClickedListener");

        this.context = context;
        this.itemClickListener = (Function1<Station, Unit>) onItemClickedListener;
        this.iconSize = LayoutSizeKt.toPixels(26);
        this.marginStart = LayoutSizeKt.toPixels(8);
    }

    // Round badge showing a transfer line's code in the line colour.
    public final TextView createLineBadge(TransferLine line) {
        TextView badge = new TextView(context);
        String name = line.getCode();
        badge.setText(name);
        int color = Color.GRAY;
        try{
            color = Color.parseColor(line.getColour());
        }catch (Exception ignore){
        }
        // Text and background tint share one colour, which is gray when getColour cannot be
        // parsed, so the code and its outline always match.
        badge.setTextColor(color);
        badge.setBackgroundResource(R.drawable.shape_oval_stroke);
        badge.setBackgroundTintList(ColorStateList.valueOf(color));
        // Equal width and height give a square box for the oval background.
        badge.setWidth(iconSize);
        badge.setHeight(iconSize);
        badge.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(marginStart, 0, 0, 0);
        badge.setLayoutParams(layoutParams);
        return badge;
    }
}
