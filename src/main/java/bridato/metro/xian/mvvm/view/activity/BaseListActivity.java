/*
 * Base screen for paged lists: a refresh layout around a RecyclerView, fed by a BaseListViewModel
 * that emits pages as (isRefresh, page) pairs. initWidget wires up the empty view, the refresh and
 * load-more gestures and the adapter, and initData asks for the first page. subscribeUi merges
 * each emitted page into items and pushes the whole list to the adapter. A refresh pair clears
 * items before appending, a load-more pair only appends, and a page shorter than 20 marks the end
 * of data. Subclasses supply the adapter and may turn off refresh or load-more or give their own
 * empty view.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.MultiTypeAdapter;
import app.ui.binding.BaseListBinding;
import app.ui.binding.CommonEmptyBinding;
import app.viewmodel.BaseListViewModel;

import java.util.ArrayList;

import kotlin.Pair;

public abstract class BaseListActivity<T, VM extends BaseListViewModel<T>> extends BaseActivity<BaseListBinding, VM> {

    /**
     * Null until initWidget sets it through createAdapter.
     */
    public MultiTypeAdapter<T> mAdapter;

    /**
     * 数据列表
     */
    public final ArrayList<T> items = new ArrayList<>();

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Returning null makes initWidget fall back to the shared CommonEmpty layout.
     */
    public View createEmptyView() {
        return null;
    }

    public abstract MultiTypeAdapter<T> createAdapter();

    /**
     * Does nothing when emptyView has not been set yet.
     */
    public final void setEmptyViewVisible(boolean visible) {
        if (emptyView != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            emptyView.setVisibility(visibility);
        }
    }

    @Override
    public BaseListBinding provideBinding() {
        BaseListBinding binding = BaseListBinding.inflate(getLayoutInflater(), null, false);
        return binding;
    }

    public View emptyView;

    @Override
    public void initWidget() {
        super.initWidget();
        View createEmptyView = createEmptyView();
        if (createEmptyView == null) {
            CommonEmptyBinding emptyBinding = CommonEmptyBinding.inflate(getLayoutInflater());
            createEmptyView = emptyBinding.getRoot();
        }
        this.emptyView = createEmptyView;
        // The empty view fills recentLayout with MATCH_PARENT in both directions. It starts hidden
        // until a page arrives.
        getMRoot().recentLayout.addView(emptyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (isRefreshEnabled()) {
            getMRoot().refreshLayout.setOnRefreshListener(refreshLayout -> {
                refresh();
            });
        } else {
            // The gesture is disabled rather than just left without a listener, so no
            // pull-to-refresh gesture is offered.
            getMRoot().refreshLayout.setEnableRefresh(false);
        }
        if (isLoadMoreEnabled()) {
            getMRoot().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                loadMore();
            });
        } else {
            getMRoot().refreshLayout.setEnableLoadMore(false);
        }
        RecyclerView rvList = getMRoot().recyclerView;
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The list observer calls mAdapter.setData, so the adapter has to exist before any page
        // arrives.
        mAdapter = createAdapter();
        RecyclerView rvList2 = getMRoot().recyclerView;
        rvList2.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        BaseListViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        BaseListViewModel<T> viewModel = getViewModel();
        if (viewModel != null) {
            LiveData<Pair<Boolean, ArrayList<T>>> listData = viewModel.getListData();
            if (listData != null) {
                listData.observe(this, pair -> {
                    Boolean refresh = pair.getFirst();
                    // Clearing here makes a refresh replace the list. resetNoMoreData re-enables
                    // load-more after an earlier end-of-data.
                    if (refresh) {
                        getMRoot().refreshLayout.finishRefresh();
                        getMRoot().refreshLayout.resetNoMoreData();
                        items.clear();
                    }
                    ArrayList<T> arrayList = pair.getSecond();
                    if (arrayList != null) {
                        // A page of 20 or more counts as full. For example, a page of 20 keeps
                        // load-more on, while a page of 13, or a null page, shows no-more-data.
                        if (!(arrayList.size() >= 20)) {
                            getMRoot().refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            getMRoot().refreshLayout.finishLoadMore();
                        }
                    } else {
                        getMRoot().refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Empty or null load-more pages leave the adapter untouched.
                    if (!(arrayList == null || arrayList.isEmpty())) {
                        items.addAll(arrayList);
                        mAdapter.setData(items);
                    } else if (refresh) {
                        // An empty refresh still pushes the cleared list, so old rows disappear
                        // from the adapter.
                        mAdapter.setData(items);
                    }

                    // The empty view follows the accumulated list, not the last page, so an empty
                    // load-more page after earlier rows keeps it hidden.
                    setEmptyViewVisible(items.isEmpty());
                });
            }
        }
    }

    public final void refresh() {
        BaseListViewModel<T> viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    public final void loadMore() {
        BaseListViewModel<T> viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.loadMore();
        }
    }

    /**
     * 数据列表
     */
    public final ArrayList<T> getItems() {
        return items;
    }

}
