/*
 * Base for adapters that need a Context and a single item-click callback. Subclasses hold the
 * listener set by setOnItemClickListener and call it with the clicked position and its view type.
 */
package com.fenvolin.xiansubway.adapter.base;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected OnItemClickListener mOnItemClickListener;
    protected Context context;

    public BaseRvAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onClick(int position, int itemViewType);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
