/*
 * Supplies the rows for the stations of one line. Each row shows the station name plus start,
 * center and end views colored with the line's bgcolor. For each station, getView drops the
 * linestyle entries whose iconname matches the current line and shows up to three of the rest as
 * colored badges, marking the center with "换". A station marked "start" or "end" gets "起" or "终"
 * instead, and its start or end view turns white. Any such mark enlarges the center point to 20dp;
 * unmarked stations get a 12dp dot. setLine changes the line used for colors and filtering and
 * redraws, while the station list stays the one given to the constructor.
 */
package com.melrerex.gzmetrolite.module.station;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;
import com.melrerex.gzmetrolite.module.station.bean.StationBean;
import com.melrerex.gzmetrolite.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends BaseAdapter {

    private List<StationBean> stations;

    private Context context;

    /**
     * Every bind reads bgcolor and iconname from this line, so it must be set and hold a parseable
     * color before getView runs.
     */
    private LineStationBean line;

    public StationListAdapter(List<StationBean> stations, LineStationBean line, Context context) {
        this.stations = stations;
        this.line = line;
        this.context = context;
    }

    @Override
    public int getCount() {
        return stations == null ? 0 :stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations == null ? null : stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the badge's own background, which must be a GradientDrawable or the cast throws
     * ClassCastException, and recolors it in place. This method only shows badges; getView hides
     * the unused ones beforehand.
     */
    private void styleBadge(TextView textView, String color, String icon) {
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        int clr = Color.parseColor(color);
        gradientDrawable.setColor(clr);
        textView.setBackground(gradientDrawable);
        textView.setVisibility(View.VISIBLE);
        textView.setText(icon);
    }

    /**
     * Changing the line changes both the track colors and which crossings count as the current
     * line, so every row is redrawn.
     */
    public void setLine(LineStationBean line) {
        this.line = line;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationBean station = stations.get(position);
        StationViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_line_station_right, null);
            viewHolder = new StationViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StationViewHolder) convertView.getTag();
        }
        StationViewHolder.getStationName(viewHolder).setText(station.getStationname());
        // True once the center shows a label ("换", "起" or "终"); this decides the point's size and
        // its drawable below.
        boolean hasChanged = false;
        // Both segments and the center text are reset on every bind, because the start and end
        // branches below may have whitened a segment or set text on this recycled view.
        StationViewHolder.getEnd(viewHolder).setBackgroundColor(Color.parseColor(line.getBgcolor()));
        StationViewHolder.getStart(viewHolder).setBackgroundColor(Color.parseColor(line.getBgcolor()));
        StationViewHolder.getCenter(viewHolder).setText("");
        /**
         * 换乘线路
         */
        List<StationBean.LineCross> lineCross = new ArrayList<>();
        // Example: on a line whose iconname is "1", a station with linestyle icons "1" and "3"
        // keeps only "3" and shows one badge. A station listing only its own line keeps none and
        // gets no "换". The comparison ignores case.
        for (StationBean.LineCross cross: station.getLinestyle()) {
            // 排除自己线路
            if (MiscUtils.equalsIgnoreCase(cross.getIconname(), line.getIconname())) {
                continue;
            } else {
                lineCross.add(cross);
            }
        }
        // All three badges are hidden first, so a recycled row does not keep another station's
        // badges. Crossings beyond the third are not shown.
        StationViewHolder.getLine1(viewHolder).setVisibility(View.GONE);
        StationViewHolder.getLine2(viewHolder).setVisibility(View.GONE);
        StationViewHolder.getLine3(viewHolder).setVisibility(View.GONE);
        if (lineCross.size() > 0) {
            StationViewHolder.getCenter(viewHolder).setText("换");
            StationViewHolder.getCenter(viewHolder).setTextColor(context.getResources().getColor(R.color.metro_red));
            hasChanged = true;
            styleBadge(StationViewHolder.getLine1(viewHolder), lineCross.get(0).getBgcolor(), lineCross.get(0).getIconname());
            if (lineCross.size() > 1) {
                styleBadge(StationViewHolder.getLine2(viewHolder), lineCross.get(1).getBgcolor(), lineCross.get(1).getIconname());
                if (lineCross.size() > 2) {
                    styleBadge(StationViewHolder.getLine3(viewHolder), lineCross.get(2).getBgcolor(), lineCross.get(2).getIconname());
                }
            }
        }
        // 正常监测点
        GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_line_point2);
        // A start or end mark overrides any "换" text and color and switches to bg_line_point. A
        // transfer terminus still keeps its badges and shows "起" or "终".
        if (MiscUtils.equalsIgnoreCase(station.getMark(), "start")) {
            StationViewHolder.getCenter(viewHolder).setText("起");
            StationViewHolder.getCenter(viewHolder).setTextColor(context.getResources().getColor(R.color.white));
            drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_line_point);
            StationViewHolder.getStart(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.white));
            hasChanged = true;
        }
        if (MiscUtils.equalsIgnoreCase(station.getMark(), "end")) {
            StationViewHolder.getCenter(viewHolder).setText("终");
            StationViewHolder.getCenter(viewHolder).setTextColor(context.getResources().getColor(R.color.white));
            drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_line_point);
            StationViewHolder.getEnd(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.white));
            hasChanged = true;
        }
        ViewGroup.LayoutParams layoutParams = StationViewHolder.getCenter(viewHolder).getLayoutParams();
        // Labelled points get 20dp so the character fits. Plain stations switch to bg_line_point3
        // at 12dp.
        if (hasChanged) {
            layoutParams.width = MiscUtils.dpToPx(context, 20.0F);
            layoutParams.height = MiscUtils.dpToPx(context, 20.0F);
        } else {
            drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_line_point3);
            layoutParams.width = MiscUtils.dpToPx(context, 12.0F);
            layoutParams.height = MiscUtils.dpToPx(context, 12.0F);
        }
        // The 1dp stroke and the fill both use the line's color, whichever of the three drawables
        // was chosen above.
        drawable.setStroke(MiscUtils.dpToPx(context, 1.0F), Color.parseColor(line.getBgcolor()));
        drawable.setColor(Color.parseColor(line.getBgcolor()));
        StationViewHolder.getCenter(viewHolder).setBackground(drawable);
        // The layout params are set back on the view so the new width and height are applied.
        StationViewHolder.getCenter(viewHolder).setLayoutParams(layoutParams);
        return convertView;
    }

    /**
     * Holds the seven child views of one inflated station row, looked up once per inflation and
     * read through the static getters.
     */
    public static class StationViewHolder {

        private TextView stationName;

        private TextView line1;

        private TextView line2;

        private TextView line3;

        private TextView start;

        private TextView center;

        private TextView end;

        public StationViewHolder(View convertView) {
            stationName = convertView.findViewById(R.id.tv_item_station_name);
            line1 = convertView.findViewById(R.id.tv_line1);
            line2 = convertView.findViewById(R.id.tv_line2);
            line3 = convertView.findViewById(R.id.tv_line3);
            start = convertView.findViewById(R.id.tv_start);
            center = convertView.findViewById(R.id.tv_center);
            end = convertView.findViewById(R.id.tv_end);
        }

        public static TextView getStationName(StationViewHolder viewHolder) {
            return viewHolder.stationName;
        }

        public static TextView getEnd(StationViewHolder viewHolder) {
            return viewHolder.end;
        }

        public static TextView getStart(StationViewHolder viewHolder) {
            return viewHolder.start;
        }

        public static TextView getCenter(StationViewHolder viewHolder) {
            return viewHolder.center;
        }

        public static TextView getLine1(StationViewHolder viewHolder) {
            return viewHolder.line1;
        }

        public static TextView getLine2(StationViewHolder viewHolder) {
            return viewHolder.line2;
        }

        public static TextView getLine3(StationViewHolder viewHolder) {
            return viewHolder.line3;
        }
    }
}
