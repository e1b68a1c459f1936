/*
 * Base adapter for lists that mix several row layouts. Each item reports its own view type, which
 * picks the layout to inflate and is passed back to the subclass when binding. RecyclerView calls
 * getItemViewType, then onCreateViewHolder with that type, then onBindViewHolder, and all three
 * read the single mData list that setData refills. The host Activity or Fragment is held weakly
 * and handed back to subclasses through myActivity and myFragment.
 */
package com.fenvolin.xiansubway.adapter.base;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.xiansubway.widget.CommonViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultipleRecycleAdapter<T extends MultiItem> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Shared backing list, created in either constructor and refilled in place by setData rather
     * than replaced.
     */
    protected List<T> mData;
    private WeakReference<Activity> mActivityWeakReference;
    private WeakReference<Fragment> mFragmentWeakReference;

    public BaseMultipleRecycleAdapter(Activity activity) {
        this.mData = new ArrayList<>();
        mActivityWeakReference = new WeakReference<>(activity);
    }

    public BaseMultipleRecycleAdapter(Fragment fragment) {
        this.mData = new ArrayList<>();
        mFragmentWeakReference = new WeakReference<>(fragment);
    }


    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResByItemType(viewType), parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        bindViewDataByType(holder, mData.get(position), getItemViewType(position));
    }

    protected abstract void bindViewDataByType(CommonViewHolder holder, T item, int itemViewType);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /**
     * Taking List<E extends T> lets callers pass a list of a subtype without casting. A null list
     * simply leaves the adapter empty.
     */
    public <E extends T> void setData(List<E> data) {
        this.mData.clear();
        if (data != null) {
            this.mData.addAll(data);
        }
    }

    protected abstract int getLayoutResByItemType(int viewType);

    protected Activity myActivity() {

        Activity activity = null;

        // A Fragment reference takes precedence, and its host activity is returned. Otherwise the
        // Activity given to the constructor is returned.
        if (null != mFragmentWeakReference) {

            activity = mFragmentWeakReference.get().getActivity();

        } else if (null != mActivityWeakReference) {

            activity = mActivityWeakReference.get();
        } else {

            throw new NullPointerException("activity and fragment both null!");

        }
        return activity;
    }

    protected Fragment myFragment() {

        Fragment fragment = null;

        if (null != mFragmentWeakReference) {

            fragment = mFragmentWeakReference.get();

        } else {

            throw new NullPointerException("fragment is null!");
        }
        return fragment;
    }
}
