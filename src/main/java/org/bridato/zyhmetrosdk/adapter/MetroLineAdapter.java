/*
 * Lists metro lines by name and reports a tap through onChoose, passing the line number and that
 * line's station list. updateData copies the given items into the adapter's own list and redraws
 * every row. The callback is a Kotlin Function2, so a Kotlin lambda can be passed straight to the
 * constructor.
 */
package org.bridato.zyhmetrosdk.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import org.bridato.zyhmetrosdk.bean.StationListBean;
import org.bridato.zyhmetrosdk.bean.Stations;
import org.bridato.zyhmetrosdk.databinding.ZyhItemMetroLineBinding;

/**
 * 线路Adapter
 */
public final class MetroLineAdapter extends RecyclerView.Adapter<MetroLineAdapter.VH> {

    /**
     * Owned by the adapter, so later changes to the list passed to updateData do not affect the
     * rows.
     */
    private final ArrayList<StationListBean> mData = new ArrayList<>();

    private final LayoutInflater inflater;

    public final Function2<String, ArrayList<Stations>, Unit> getOnChoose() {
        return this.onChoose;
    }

    private final Function2<String, ArrayList<Stations>, Unit> onChoose;

    public static final class VH extends RecyclerView.ViewHolder {
        private final ZyhItemMetroLineBinding binding;

        public VH(ZyhItemMetroLineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ZyhItemMetroLineBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        ZyhItemMetroLineBinding binding = ZyhItemMetroLineBinding.inflate(inflater, parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final StationListBean line = mData.get(position);
        holder.getBinding().tvAroundLineName.setText(line.getLineName());
        // The listener captures this row's line; the callback's Unit result is ignored.
        holder.getBinding().getRoot().setOnClickListener(v -> onChoose.invoke(line.getLineNo(), line.getStations()));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateData(ArrayList<StationListBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public MetroLineAdapter(LayoutInflater inflater, Function2<? super String, ? super ArrayList<Stations>, Unit> onChoose) {
        super();
        this.inflater = inflater;
        // The cast only narrows the wildcard generic types, which are erased at runtime, so it
        // performs no check.
        this.onChoose = (Function2<String, ArrayList<Stations>, Unit>) onChoose;
    }
}
