/*
 * Catch-all row of the ring-line list. It draws a station pair and adds the ring piece below it.
 * Because matches always returns true, it only behaves correctly when checked after the header and
 * middle-row delegates.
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
 * Closing row of a ring line: the last pair, whose two stations are neighbours, above the ring
 * piece that joins the two sides (a RingStationAdapter row in collapsed mode). Registered after
 * HeaderDelegate and StationDelegate, it takes the row they leave.
 */
public final class ConnectorDelegate extends StationDelegate {

    public ConnectorDelegate(String lineColor, Function2<? super Boolean, ? super StationPosition, Unit> onStationClick) {
        // The rows value of 0 never matters here, because matches is overridden.
        super(lineColor, 0, onStationClick);
    }

    @Override
    public boolean matches(int position, Pair<StationPosition, StationPosition> item) {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.createViewHolder(parent, viewType);
        // Inflating with attach set to true appends the piece after the pair inside the vertical
        // row, so it sits below the stations.
        MetroPositionRingItemBinding arc = MetroPositionRingItemBinding.inflate(getInflater(), (ViewGroup) holder.itemView, true);
        // HeaderDelegate passes true for its arc, and this piece passes false.
        arc.ringLineView.setParam(false, lineColor);
        return holder;
    }
}
