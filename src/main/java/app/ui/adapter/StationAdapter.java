/*
 * Shows Station items as RecyclerView rows through the BaseAdapter2 base, each row giving the
 * station name and its line name tinted in the line colour. createViewHolder inflates an
 * ItemStationBinding per holder, and bindViewHolder fills it and routes a row tap to the listener
 * given at construction. The listener is the only state shared across rows.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.ItemStationBinding;

import bridato.metro.xian.data.Station;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StationAdapter extends BaseAdapter2<Station> {

    public final Function1<Station, Unit> listener;

    public StationAdapter(@NotNull Function1<? super Station, Unit> onItemClickedListener) {
        super();

        Intrinsics.checkNotNullParameter(onItemClickedListener, "onItemClickedListener");
        // Storing the wider Function1<? super Station, Unit> as Function1<Station, Unit> is sound
        // for the invocations here, which pass a Station.
        this.listener = (Function1<Station, Unit>) onItemClickedListener;
    }

    public StationViewHolder createViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ItemStationBinding binding = ItemStationBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemCareMetroStationSear…mInflater, parent, false)");
        return new StationViewHolder(binding);
    }

    public boolean matches(int position, @NotNull Station station) {
        Intrinsics.checkNotNullParameter(station, "t");
        // Every position and station reports a match.
        return true;
    }

    public void bindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position, final Station station) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(station, "t");

        StationViewHolder h = holder instanceof StationViewHolder ? (StationViewHolder) holder : null;
        if (h != null) {
            // Reattached on each bind with this call's station, so reused rows report the station
            // they now show.
            h.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    listener.invoke(station);
                }
            });

            TextView textView = h.getBinding().tvStationName;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvStationName");
            textView.setText(station.getStationName());

            textView = h.getBinding().tvLineName;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvLineName");
            textView.setText(station.getLineName());
            // Gray is the fallback. If getLineColour is not a colour string that parseColor
            // accepts, or any other exception is thrown, the tint stays gray and the bind
            // continues.
            int color = Color.GRAY;
            try{
                color = Color.parseColor(station.getLineColour());
            }catch (Exception ignore){
            }
            textView = h.getBinding().tvLineName;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvLineName");
            // The colour goes to the background tint, so the line-name background takes the line
            // colour while the text colour is unchanged.
            textView.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public final Function1<Station, Unit> getListener() {
        return listener;
    }

    public final static class StationViewHolder extends RecyclerView.ViewHolder {

        public final ItemStationBinding binding;

        public final ItemStationBinding getBinding() {
            return binding;
        }

        public StationViewHolder(@NotNull ItemStationBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
