/*
 * Supplies the rows of a list of metro lines: each row shows the bean's linename on a badge tinted
 * with its bgcolor, and its descn text with commas turned into line breaks. The row at
 * selectedIndex is drawn with black text on a white background, and every other row with line_text
 * on line_bg. setSelectedIndex redraws only when the index actually changes. Rows are recycled
 * through a LineViewHolder kept as the view's tag, so getView must restyle every field it uses on
 * each bind rather than rely on what a recycled view last showed.
 */
package com.melrerex.gzmetrolite.module.station;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;

import java.util.List;

public class LineListAdapter extends BaseAdapter {

    private List<LineStationBean> lineStations;

    private Context context;

    /**
     * Starts at 0, so the first row is highlighted before any selection is made; the value is not
     * checked against getCount.
     */
    private int selectedIndex = 0;

    /**
     * Returning early on an unchanged index avoids rebinding every visible row when the same item
     * is tapped again.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex != this.selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    public LineListAdapter(List<LineStationBean> lineStations, Context context) {
        this.lineStations = lineStations;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing on size().
        return lineStations == null ? 0 :lineStations.size();
    }

    @Override
    public Object getItem(int position) {
        return lineStations == null ? null : lineStations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineStationBean lineStation = lineStations.get(position);
        LineViewHolder viewHolder;
        // Inflate and look up the child views only when there is no recycled row, then store the
        // holder as the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_line_station_left, null);
            viewHolder = new LineViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LineViewHolder) convertView.getTag();
        }

        // Both branches set all three colors, because a recycled view that was last drawn as the
        // selected row would otherwise keep its black text and white background.
        if (position == selectedIndex) {
            LineViewHolder.getTrip1(viewHolder).setTextColor(context.getResources().getColor(R.color.black));
            LineViewHolder.getTrip2(viewHolder).setTextColor(context.getResources().getColor(R.color.black));
            LineViewHolder.getBackground(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            LineViewHolder.getTrip1(viewHolder).setTextColor(context.getResources().getColor(R.color.line_text));
            LineViewHolder.getTrip2(viewHolder).setTextColor(context.getResources().getColor(R.color.line_text));
            LineViewHolder.getBackground(viewHolder).setBackgroundColor(context.getResources().getColor(R.color.line_bg));
        }

        LineViewHolder.getLineName(viewHolder).setText(lineStation.getLinename());
        // For example, a descn of "a,b,c" shows as three lines. Only trip2's color is set here;
        // its text is left as the layout or a previous bind set it.
        LineViewHolder.getTrip1(viewHolder).setText(lineStation.getDescn().replaceAll(",", "\n"));

        // mutate() gives this drawable its own state, so tinting one badge does not recolor other
        // badges loaded from shape_line_number. trim() lets "#FF0000 " parse as "#FF0000"; text
        // that is still not a valid color makes parseColor throw IllegalArgumentException.
        GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_line_number).mutate();
        drawable.setColor(Color.parseColor(lineStation.getBgcolor().trim()));
        LineViewHolder.getLineName(viewHolder).setBackground(drawable);

        return convertView;
    }

    /**
     * Holds the four child views of one inflated row, looked up once in the constructor and read
     * back through the static getters.
     */
    public static class LineViewHolder {

        private TextView lineName;

        private TextView trip1;

        private TextView trip2;

        private LinearLayout background;

        public LineViewHolder(View convertView) {
            lineName = convertView.findViewById(R.id.tv_item_line_name);
            trip1 = convertView.findViewById(R.id.tv_line_trip1);
            trip2 = convertView.findViewById(R.id.tv_line_trip2);
            background = convertView.findViewById(R.id.item_background);
        }

        public static TextView getTrip1(LineViewHolder viewHolder) {
            return viewHolder.trip1;
        }

        public static TextView getTrip2(LineViewHolder viewHolder) {
            return viewHolder.trip2;
        }

        public static LinearLayout getBackground(LineViewHolder viewHolder) {
            return viewHolder.background;
        }

        public static TextView getLineName(LineViewHolder viewHolder) {
            return viewHolder.lineName;
        }
    }
}
