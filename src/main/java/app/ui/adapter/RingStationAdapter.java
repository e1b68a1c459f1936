/*
 * Draws ring-line marker rows for a StationPosition list. Each bound row passes the adapter's
 * fixed expanded flag and line colour string to its ringLineView. Which items get such a row is
 * decided in matches: by position alone when expanded, and by an empty station number when
 * collapsed.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.MetroPositionRingItemBinding;

import bridato.metro.xian.data.StationPosition;

import kotlin.jvm.internal.Intrinsics;

public final class RingStationAdapter extends BaseAdapter2<StationPosition> {

    /**
     * Both fields are final, so switching between expanded and collapsed drawing means building a
     * new adapter.
     */
    public final boolean isExpanded;
    public final String lineColor;

    public RingStationAdapter(String lineColor, boolean isExpanded) {
        Intrinsics.checkNotNullParameter(lineColor, "lineColor");
        this.lineColor = lineColor;
        this.isExpanded = isExpanded;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MetroPositionRingItemBinding binding = MetroPositionRingItemBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemMetroPositionRingBin\u2026mInflater, parent, false)");
        return new RingStationViewHolder(binding);
    }

    /**
     * With isExpanded true, only position 0 passes, whatever its station number. With isExpanded
     * false, an item whose station number is "" passes at any position, while one numbered "05"
     * does not.
     */
    @Override
    public boolean matches(int position, StationPosition t) {
        Intrinsics.checkNotNullParameter(t, "t");
        boolean z = this.isExpanded;
        // Expanded: only the first item; otherwise items without a station number
        return (z && position == 0) || (!z && t.getStationNo().length() == 0);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i, StationPosition stationPosition) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(stationPosition, "t");
        RingStationViewHolder ringStationViewHolder = viewHolder instanceof RingStationViewHolder ? (RingStationViewHolder) viewHolder : null;
        if (ringStationViewHolder != null) {
            // The item itself is not read, so every qualifying row draws the same way for a given
            // adapter.
            ringStationViewHolder.getBinding().ringLineView.setParam(this.isExpanded, this.lineColor);
        }
    }

    /**
     * Holds the binding whose ringLineView receives the drawing parameters.
     */
    public static final class RingStationViewHolder extends RecyclerView.ViewHolder {

        public final MetroPositionRingItemBinding binding;

        public RingStationViewHolder(MetroPositionRingItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MetroPositionRingItemBinding getBinding() {
            return this.binding;
        }
    }
}
