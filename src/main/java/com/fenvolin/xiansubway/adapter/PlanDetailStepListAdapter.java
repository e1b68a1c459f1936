/*
 * Renders the steps of one route plan as a vertical list, picking a layout and StepViewHolder
 * subclass from each step's type. The adapter owns the state its holders share: per-position
 * stop-list flags, a queue of reusable stop views, the live bus map, the trip's departure and
 * arrival names, and the step list. It hands these to each holder by reference in
 * onCreateViewHolder. Names and the list are copied into a holder only when the holder is created,
 * so setDepName, setArrName and setData should happen before rows are first created. The live bus
 * map, by contrast, is pushed again on every bind.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.LinePlanInfo;

import io.reactivex.annotations.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class PlanDetailStepListAdapter extends RecyclerView.Adapter<PlanDetailStepListAdapter.StepViewHolder> {

    private List<LinePlanInfo.LinePlanStepInfo> mData;
    private Context mContext;
    private String mDepName;
    private String mArrName;
    //实时公交数据
    private Map<String, Map<String, Object>> mBusLiveData;
    private OnBusLiveViewClickListener onBusLiveViewClickListner;
    //存储已展开的站点
    private SparseArray<Boolean> mStopListState = new SparseArray<>();
    /**
     * A single queue shared by every holder, so stop views taken out of one row can be reused in
     * another.
     */
    private Queue<View> mStopViewCaches = new LinkedList<>();

    public void setOnBusLiveViewClickListner(OnBusLiveViewClickListener onBusLiveViewClickListner) {
        this.onBusLiveViewClickListner = onBusLiveViewClickListner;
    }


    public void setBusLiveData(Map<String, Map<String, Object>> busLiveData) {
        mBusLiveData = busLiveData;
    }

    public PlanDetailStepListAdapter(Context context, List<LinePlanInfo.LinePlanStepInfo> data) {
        mContext = context;
        mData = data;
        // A null list leaves the flag array empty, and getItemCount then reports 0.
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                mStopListState.put(i, false);
            }
        }
    }

    public void setDepName(String depName) {
        mDepName = depName;
    }

    public void setArrName(String arrName) {
        mArrName = arrName;
    }

    public PlanDetailStepListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list and resets every flag to false, but does not notify the adapter. Holders
     * that already exist keep a reference to the previous list.
     */
    public void setData(List<LinePlanInfo.LinePlanStepInfo> data) {
        mData = data;
        mStopListState.clear();
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                mStopListState.put(i, false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The step type doubles as the view type. onCreateViewHolder maps it to a layout and
        // holder class.
        return mData.get(position).getStepType();
    }

    @NonNull
    @Override
    public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StepViewHolder viewHolder;
        // Types 1 and 2 share the bus/subway layout, 3 uses the railway layout, and 4 uses the
        // taxi layout. Every other value, including 5, falls back to the walk layout.
        if (viewType == 1 || viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_bus_or_subway, parent, false);
            viewHolder = new BusOrSubwayViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_railway, parent, false);
            viewHolder = new RailwayViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_taxi, parent, false);
            viewHolder = new TaxiViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_walk, parent, false);
            viewHolder = new WalkViewHolder(view);
        }

        // These are shared references, not copies, so a change to the flags or the pool made by
        // one holder is visible to all of them.
        viewHolder.setStopListState(mStopListState);
        viewHolder.setStopViewPool(mStopViewCaches);
        viewHolder.setmDepName(mDepName);
        viewHolder.setmArrName(mArrName);
        viewHolder.setData(mData);
        viewHolder.setBusLiveData(mBusLiveData);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
        LinePlanInfo.LinePlanStepInfo stepInfo = mData.get(position);
        LinePlanInfo.LinePlanStepInfo lastStepInfo = null;
        // At position 0 there is no previous step, so bindData receives null and subclasses must
        // handle that case.
        if (position > 0) {
            lastStepInfo = mData.get(position - 1);
        }
        // Pushed again on each bind, so holders created before setBusLiveData was called still see
        // the current map.
        holder.setBusLiveData(mBusLiveData);
        holder.bindData(stepInfo, lastStepInfo, position);
    }

    @Override
    public void onViewRecycled(@NonNull StepViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the list object passed in by the caller, not just the adapter's own view of it.
        // mContext is assigned only by the constructors, so it is not restored on a later attach.
        if (mData != null) {
            mData.clear();
        }
        if (mContext != null) {
            mContext = null;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Base holder for every step layout. It carries the adapter's shared state, and subclasses
     * fill their views in bindData.
     */
    abstract static class StepViewHolder extends RecyclerView.ViewHolder {

        protected SparseArray<Boolean> mStopListState;
        protected Queue<View> mStopViewPool;
        protected Map<String, Map<String, Object>> mBusLiveData;
        protected String mDepName;//起点名称
        protected String mArrName;//终点名称
        protected List<LinePlanInfo.LinePlanStepInfo> mData;
        protected Context mContext;


        public StepViewHolder(View itemView) {
            super(itemView);
            // The holder takes its context from its own view, so it does not depend on the
            // adapter's mContext, which is nulled on detach.
            this.mContext = itemView.getContext();
        }

        public void setStopListState(SparseArray<Boolean> stopListState) {
            mStopListState = stopListState;
        }

        public void setStopViewPool(Queue<View> stopViewPool) {
            mStopViewPool = stopViewPool;
        }

        public void setBusLiveData(Map<String, Map<String, Object>> busLiveData) {
            mBusLiveData = busLiveData;
        }

        /**
         * Ids that are absent from this layout are silently skipped, so the same call works across
         * the different step layouts.
         */
        public void setOnViewClickListner(int clickerViewId, View.OnClickListener listener) {
            View clickerView = itemView.findViewById(clickerViewId);
            if (clickerView != null) {
                clickerView.setOnClickListener(listener);
            }
        }

        public abstract void bindData(LinePlanInfo.LinePlanStepInfo stepInfo, @Nullable LinePlanInfo.LinePlanStepInfo lastStepInfo, int position);

        public void setmDepName(String mDepName) {
            this.mDepName = mDepName;
        }

        public void setmArrName(String mArrName) {
            this.mArrName = mArrName;
        }

        public void setData(List<LinePlanInfo.LinePlanStepInfo> mData) {
            this.mData = mData;
        }

        /**
         * Called from the adapter's onViewRecycled. It does nothing here, and subclasses can
         * override it to hand views back to the shared pool.
         */
        public void onViewRecycled() {

        }
    }

    public interface OnBusLiveViewClickListener {

    }
}
