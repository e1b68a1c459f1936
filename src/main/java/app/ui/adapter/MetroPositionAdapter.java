/*
 * Shows one row per MetroPosition: a colored badge with the line number, the line name, and a
 * station text built from the from and to station names. On each bind, the badge text size is
 * chosen by a digits-only check against numberPattern, and the badge is tinted with the item's
 * line colour. A tap reports the row's position, not the item, to the listener.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.ItemMetroPositionBinding;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.MetroPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class MetroPositionAdapter extends BaseAdapter2<MetroPosition> {

    /**
     * Receives the adapter position that was captured when the row was bound.
     */
    public final Function1<Integer, Unit> listener;
    /**
     * Compiled once per adapter and reused for every bind instead of being rebuilt for each row.
     */
    public final Regex numberPattern;

    public MetroPositionAdapter(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = (Function1<Integer, Unit>) listener;
        // Matches the whole string against one or more 0-9 digits. "2" and "14" match, while "2A",
        // "" and "L1" do not.
        this.numberPattern = new Regex("^\\d+$");
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemMetroPositionBinding binding = ItemMetroPositionBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemMetroPositionBinding\u2026mInflater, parent, false)");
        return new MetroPositionViewHolder(binding);
    }

    public final Function1<Integer, Unit> getListener() {
        return this.listener;
    }

    /**
     * Returns true for any position and item.
     */
    @Override
    public boolean matches(int i, MetroPosition metroPosition) {
        Intrinsics.checkNotNullParameter(metroPosition, "t");
        return true;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i, MetroPosition metroPosition) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(metroPosition, "t");
        MetroPositionViewHolder metroPositionViewHolder = viewHolder instanceof MetroPositionViewHolder ? (MetroPositionViewHolder) viewHolder : null;
        if (metroPositionViewHolder != null) {
            metroPositionViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // i is the position at bind time, and no lookup of the current item happens on
                    // click.
                    getListener().invoke(i);
                }
            });
            TextView tvPositionFlag = metroPositionViewHolder.getBinding().tvPositionFlag;
            Intrinsics.checkNotNullExpressionValue(tvPositionFlag, "binding.tvPositionFlag");
            // Purely numeric line numbers are shown larger
            float f = 14.0f;
            // A null line number skips the regex and keeps 14. setTextSize(float) reads the value
            // in sp, so "3" is drawn at 20 sp and "3A" at 14 sp.
            if ((metroPosition.getLineNo() != null) && this.numberPattern.matches(metroPosition.getLineNo())) {
                f = 20.0f;
            }
            tvPositionFlag.setTextSize(f);
            TextView tvPositionFlag2 = metroPositionViewHolder.getBinding().tvPositionFlag;
            Intrinsics.checkNotNullExpressionValue(tvPositionFlag2, "binding.tvPositionFlag");
            tvPositionFlag2.setText(metroPosition.getLineNo());
            TextView tvPositionFlag3 = metroPositionViewHolder.getBinding().tvPositionFlag;
            Intrinsics.checkNotNullExpressionValue(tvPositionFlag3, "binding.tvPositionFlag");
            // Color.parseColor reads colour strings in forms such as #RRGGBB or #AARRGGBB, and the
            // result is wrapped as a single-state tint for the badge background.
            tvPositionFlag3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(metroPosition.getLineColour())));
            TextView tvPositionLine = metroPositionViewHolder.getBinding().tvPositionLine;
            Intrinsics.checkNotNullExpressionValue(tvPositionLine, "binding.tvPositionLine");
            tvPositionLine.setText(metroPosition.getLineName());
            TextView tvPositionStation = metroPositionViewHolder.getBinding().tvPositionStation;
            Intrinsics.checkNotNullExpressionValue(tvPositionStation, "binding.tvPositionStation");
            // metro_station is formatted with the from name as the first argument and the to name
            // as the second, using the application instance's resources.
            tvPositionStation.setText(MApplication.Companion.getInstance().getString(R.string.metro_station, metroPosition.getFromStationName(), metroPosition.getToStationName()));
        }
    }

    /**
     * Keeps the badge, line and station views of one row reachable through its binding.
     */
    public static final class MetroPositionViewHolder extends RecyclerView.ViewHolder {

        public final ItemMetroPositionBinding binding;

        public MetroPositionViewHolder(ItemMetroPositionBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ItemMetroPositionBinding getBinding() {
            return this.binding;
        }
    }
}
