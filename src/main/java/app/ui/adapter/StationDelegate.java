/*
 * Draws one ring-line row as two station cells side by side, using two StationPositionAdapters
 * that every row of this delegate shares. createViewHolder builds a vertical row holding a
 * horizontal pair, which subclasses extend with an arc or a connector piece. bindViewHolder hands
 * each side's station to its own adapter through the inner holders kept in PairViewHolder. Taps
 * come back as (up, station): the second adapter flips its left flag.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;

import bridato.metro.xian.data.StationPosition;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Middle row of a ring line (rows 1 to rows - 2): the pair's two stations side by side, each drawn
 * as a StationPositionAdapter row of a loop. Up trains run on the outer tracks, so a tap on the
 * first station's left track or the second station's right track reports up = true.
 */
public class StationDelegate extends BaseAdapter2<Pair<StationPosition, StationPosition>> {

    public final String lineColor;
    /**
     * This must be the list's total row count. With rows = 5, only rows 1, 2 and 3 match, and with
     * rows ≤ 2 no row matches.
     */
    public final int rows;
    public final StationPositionAdapter firstAdapter;
    public final StationPositionAdapter secondAdapter;

    public StationDelegate(String lineColor, int rows, Function2<? super Boolean, ? super StationPosition, Unit> onStationClick) {
        this.lineColor = lineColor;
        this.rows = rows;
        // An invalid colour string makes parseColor throw, so construction fails.
        ColorStateList color = ColorStateList.valueOf(Color.parseColor(lineColor));
        // A station count of 0 marks no row as the last one: a ring has no terminus.
        this.firstAdapter = new StationPositionAdapter(true, color, 0, (left, i, station) -> onStationClick.invoke(left, station));
        // Negating left reverses the direction on the second side. A tap on its left track reports
        // up = false, while the same tap on the first side reports up = true.
        this.secondAdapter = new StationPositionAdapter(true, color, 0, (left, i, station) -> onStationClick.invoke(!left, station));
    }

    @Override
    public boolean matches(int position, Pair<StationPosition, StationPosition> item) {
        return position > 0 && position < rows - 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // The row is vertical so that subclasses can add views above or below the pair.
        row.setOrientation(LinearLayout.VERTICAL);
        LinearLayout pair = new LinearLayout(parent.getContext());
        RecyclerView.ViewHolder first = firstAdapter.createViewHolder(pair, viewType);
        RecyclerView.ViewHolder second = secondAdapter.createViewHolder(pair, viewType);
        // Zero width with weight 1 gives each station exactly half the row, whatever its content.
        pair.addView(first.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        pair.addView(second.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(pair, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView params with full width make the row span the list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PairViewHolder(row, first, second);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Pair<StationPosition, StationPosition> item) {
        // This cast holds because createViewHolder always returns a PairViewHolder, including for
        // subclasses that call it.
        PairViewHolder holder = (PairViewHolder) viewHolder;
        firstAdapter.bindViewHolder(holder.first, position, item.getFirst());
        secondAdapter.bindViewHolder(holder.second, position, item.getSecond());
    }

    public static final class PairViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView.ViewHolder first;
        public final RecyclerView.ViewHolder second;

        /**
         * The inner holders are kept so that bindViewHolder can hand them to their adapters
         * without looking anything up again.
         */
        public PairViewHolder(LinearLayout row, RecyclerView.ViewHolder first, RecyclerView.ViewHolder second) {
            super(row);
            this.first = first;
            this.second = second;
        }
    }
}
