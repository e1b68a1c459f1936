/*
 * Base adapter for lists with a single item model. Subclasses supply the layout for each view type
 * and fill each row from its item in bindViewData. RecyclerView reads getItemCount, inflates rows
 * through getLayoutResId and binds them from mData, which setData refills. The Activity or
 * Fragment is kept weakly and handed back through myActivity or myFragment.
 */
package com.fenvolin.xiansubway.adapter.base;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.xiansubway.widget.CommonViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected List<T> mData;
    private WeakReference<Activity> mActivityWeakReference;
    private WeakReference<Fragment> mFragmentWeakReference;

    public BaseRecycleViewAdapter(Activity activity) {
        this.mData = new ArrayList<>();
        mActivityWeakReference = new WeakReference<>(activity);
    }

    public BaseRecycleViewAdapter(Fragment fragment) {
        this.mData = new ArrayList<>();
        mFragmentWeakReference = new WeakReference<>(fragment);
    }


    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden here, so viewType keeps RecyclerView's default of 0
        // unless a subclass overrides it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResId(viewType), parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindViewData(holder, mData.get(position));
    }

    protected abstract void bindViewData(CommonViewHolder holder, T data);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears and then copies, so the adapter keeps its own list object. Passing null leaves the
     * list empty.
     */
    public void setData(List<T> data) {
        this.mData.clear();
        if (data != null) {
            this.mData.addAll(data);
        }
    }

    protected abstract int getLayoutResId(int viewType);

    protected Activity myActivity() {

        Activity activity = null;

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

        // Only the Fragment constructor fills this reference, so an adapter built from an Activity
        // throws here.
        if (null != mFragmentWeakReference) {

            fragment = mFragmentWeakReference.get();

        } else {

            throw new NullPointerException("fragment is null!");
        }
        return fragment;
    }
}
