/*
 * Lists Station search results, each row showing the station name and a line label tinted with
 * that line's colour. createViewHolder wraps a MetroStationSearchItemBinding in a
 * SearchStationViewHolder. bindViewHolder fills it and routes row clicks to the non-null callback
 * supplied at construction.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.MetroStationSearchItemBinding;

import bridato.metro.xian.data.Station;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchStationAdapter extends BaseAdapter2<Station> {

    public final Function1<Station, Unit> itemClickListener;

    public SearchStationAdapter(@NonNull Function1<? super Station, Unit> onItemClickedListener) {
        // The cast only narrows the wildcard type, so the callback can be invoked with a Station.
        itemClickListener = (Function1<Station, Unit>) onItemClickedListener;
    }

    @NonNull
    public final Function1<Station, Unit> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull final Station t) {
        SearchStationAdapter.SearchStationViewHolder stationViewHolder = holder instanceof SearchStationAdapter.SearchStationViewHolder ? (SearchStationAdapter.SearchStationViewHolder) holder : null;

        if (stationViewHolder != null) {
            // Rebound on every bind, so a recycled row passes the station it currently shows to
            // the callback.
            stationViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    getItemClickListener().invoke(t);
                }
            });
            stationViewHolder.getBinding().stationName.setText(t.getStationName());
            stationViewHolder.getBinding().lineName.setText(t.getLineName());

            int color;
            // Any exception from Color.parseColor, whether the stored colour string is malformed
            // or missing, falls back to gray instead of failing the bind.
            try {
                color = Color.parseColor(t.getLineColour());
            } catch (Exception ignore) {
                color = Color.GRAY;
            }
            // The parsed or fallback colour tints the label's background, not its text.
            stationViewHolder.getBinding().lineName.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Returns true for every position and item.
     */
    @Override
    public boolean matches(int position, @NonNull Station t) {
        return true;
    }

    @NonNull
    @Override
    public SearchStationAdapter.SearchStationViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        MetroStationSearchItemBinding binding = MetroStationSearchItemBinding.inflate(getInflater(), parent, false);
        return new SearchStationAdapter.SearchStationViewHolder(binding);
    }

    public static final class SearchStationViewHolder extends RecyclerView.ViewHolder {
        public final MetroStationSearchItemBinding binding;

        public SearchStationViewHolder(@NonNull MetroStationSearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final MetroStationSearchItemBinding getBinding() {
            return binding;
        }
    }
}
