/*
 * Defines one row type for MultiTypeAdapter: matches claims a position, createViewHolder builds
 * the holder for that delegate's viewType, and bindViewHolder fills it with the item at that
 * position.
 */
package app.map.search.adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.app.BaseApplication;

import java.util.ArrayList;

public abstract class BaseAdapter2<T> {
    public final LayoutInflater inflater = LayoutInflater.from(BaseApplication.Companion.getInstance());
    /**
     * Stays null until setItems is called; MultiTypeAdapter fills it with its own list only when
     * it was built with propagateData true.
     */
    public ArrayList<T> items;

    public abstract boolean matches(int position, T item);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, T item);

    public final LayoutInflater getInflater() {
        return inflater;
    }

    public final ArrayList<T> getItems() {
        return this.items;
    }

    public final void setItems(ArrayList<T> arrayList) {
        this.items = arrayList;
    }
}
