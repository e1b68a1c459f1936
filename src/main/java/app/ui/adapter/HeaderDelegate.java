/*
 * First row of the ring-line list. It reuses the station pair layout and puts the ring arc above
 * it.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MetroPositionRingItemBinding;

import bridato.metro.xian.data.StationPosition;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Row 0 of a ring line: the first station and its copy, under the ring arc that joins the two
 * sides (a RingStationAdapter row in expanded mode).
 */
public final class HeaderDelegate extends StationDelegate {

    public HeaderDelegate(String lineColor, Function2<? super Boolean, ? super StationPosition, Unit> onStationClick) {
        // The rows value of 0 is never read, because matches is overridden and checks only the
        // position.
        super(lineColor, 0, onStationClick);
    }

    @Override
    public boolean matches(int position, Pair<StationPosition, StationPosition> item) {
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.createViewHolder(parent, viewType);
        // The row is passed as parent so the arc gets the row's layout params. Attaching is left
        // to addView so the arc can be inserted first.
        MetroPositionRingItemBinding arc = MetroPositionRingItemBinding.inflate(getInflater(), (ViewGroup) holder.itemView, false);
        // ConnectorDelegate passes false for its piece at the other end of the ring.
        arc.ringLineView.setParam(true, lineColor);
        ((ViewGroup) holder.itemView).addView(arc.getRoot(), 0);
        return holder;
    }
}
