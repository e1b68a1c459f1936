/*
 * Shows metro lines as selectable rows, each with a color bar tinted from the line's colour string
 * and the line's name. selectedPosition is the adapter's only mutable state. On bind, the row at
 * that position is painted white and the others transparent. A tap on a different row updates it
 * and then passes that row's StationListBean to onItemClickedListener.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.MetroLineBinding;

import bridato.metro.xian.data.StationListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StationListAdapter extends BaseAdapter2<StationListBean> {

    public final Function1<StationListBean, Unit> onItemClickedListener;
    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    public int selectedPosition;

    public StationListAdapter(Function1<? super StationListBean, Unit> onItemClickedListener) {
        Intrinsics.checkNotNullParameter(onItemClickedListener, "onItemClickedListener");
        this.onItemClickedListener = (Function1<StationListBean, Unit>) onItemClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MetroLineBinding binding = MetroLineBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemMetroLineBinding.inf\u2026mInflater, parent, false)");
        return new StationListViewHolder(binding);
    }

    @Override
    public boolean matches(int i, StationListBean stationListBean) {
        Intrinsics.checkNotNullParameter(stationListBean, "t");
        return true;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i, StationListBean stationListBean) {
        StationListBean stationListBean2 = stationListBean;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(stationListBean2, "t");
        StationListViewHolder stationListViewHolder = viewHolder instanceof StationListViewHolder ? (StationListViewHolder) viewHolder : null;
        if (stationListViewHolder != null) {
            int color;
            // Catching Exception rather than a narrower type means any failure inside parseColor
            // still leaves the bar with a tint and lets the bind finish.
            try {
                color = Color.parseColor(stationListBean2.getColour());
            } catch (Exception e) {
                // Fall back to gray when the line colour can't be parsed
                color = -7829368;
            }
            View viewLine = stationListViewHolder.getBinding().viewLine;
            Intrinsics.checkNotNullExpressionValue(viewLine, "binding.viewLine");
            // The tint is applied on every bind, so a recycled bar never keeps a previous line's
            // colour.
            viewLine.setBackgroundTintList(ColorStateList.valueOf(color));
            TextView tvLineName = stationListViewHolder.getBinding().tvLineName;
            Intrinsics.checkNotNullExpressionValue(tvLineName, "binding.tvLineName");
            tvLineName.setText(stationListBean2.getLineName());
            // As ARGB ints, -1 is opaque white and 0 is fully transparent, so only the row at
            // selectedPosition gets a solid background.
            stationListViewHolder.getBinding().getRoot().setBackgroundColor(this.selectedPosition == i ? -1 : 0);
            stationListViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Tapping the row that is already selected does nothing. Otherwise the new
                    // position is stored first, so the listener already sees it, and then the
                    // listener runs. Backgrounds are repainted only when rows are bound again.
                    if (selectedPosition != i) {
                        selectedPosition = i;
                        // This is the same object as stationListBean2 and is captured from the
                        // bind that set this listener.
                        onItemClickedListener.invoke(stationListBean);
                    }
                }
            });
        }
    }

    /**
     * Gives bind access to the line bar, the name text and the root view that carries the
     * selection background.
     */
    public static final class StationListViewHolder extends RecyclerView.ViewHolder {

        public final MetroLineBinding binding;

        public StationListViewHolder(MetroLineBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MetroLineBinding getBinding() {
            return this.binding;
        }
    }
}
