/*
 * Lists the stations of one line by name and reports a tap through onChoose, passing the station
 * number and name. updateData copies a non-empty list into the adapter's own list and redraws
 * every row. A null or empty list is ignored, so the stations shown before stay on screen.
 */
package org.bridato.zyhmetrosdk.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import org.bridato.zyhmetrosdk.bean.Stations;
import org.bridato.zyhmetrosdk.databinding.ZyhItemStationBinding;

/**
 * 站点Adapter
 */
public final class MetroStationAdapter extends RecyclerView.Adapter<MetroStationAdapter.StationVH> {

    /**
     * Owned by the adapter; filled only through updateData.
     */
    private final ArrayList<Stations> mData = new ArrayList<>();

    private final LayoutInflater inflater;

    public final Function2<String, String, kotlin.Unit> getOnChoose() {
        return this.onChoose;
    }

    private final Function2<String, String, kotlin.Unit> onChoose;

    public static final class StationVH extends RecyclerView.ViewHolder {
        private final ZyhItemStationBinding binding;

        public StationVH(ZyhItemStationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ZyhItemStationBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public StationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        ZyhItemStationBinding binding = ZyhItemStationBinding.inflate(inflater, parent, false);
        return new StationVH(binding);
    }

    @Override
    public void onBindViewHolder(StationVH holder, int position) {
        final Stations station = mData.get(position);
        holder.getBinding().tvStationName.setText(station.getStationName());
        // The listener captures this row's station; the callback's Unit result is ignored.
        holder.getBinding().getRoot().setOnClickListener(v -> onChoose.invoke(station.getStationNo(), station.getStationName()));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateData(ArrayList<Stations> list) {
        // Unlike MetroLineAdapter, this keeps the old rows: choosing a line whose station list is
        // empty leaves the previous line's stations displayed.
        if (list == null || list.isEmpty()) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public MetroStationAdapter(LayoutInflater inflater, Function2<? super String, ? super String, kotlin.Unit> onChoose) {
        super();
        this.inflater = inflater;
        // The cast only narrows the wildcard generic types, which are erased at runtime, so it
        // performs no check.
        this.onChoose = (Function2<String, String, kotlin.Unit>) onChoose;
    }
}
