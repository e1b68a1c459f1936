/*
 * Shows a paged list of programs. Each page is fetched on a background thread, and the result is
 * appended, or after a swipe refresh swapped in, on the main thread. loadData runs getNewsList on
 * Schedulers.io; getNewsList first increments pageNum and then requests 18 items for that page.
 * The observer appends the page, replaces the list after a refresh, or marks the end when the
 * response holds no list. mIsLoading and mAllDataLoaded, which the pagination callbacks read, keep
 * further pages from being requested while one is pending or after the end.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.paginate.Paginate;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.ItemSpacingDecoration;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.adapter.BestXianAdapter;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramTypeResult;
import com.fenvolin.xiansubway.request.ProgramListPositionPostReq;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged program list with pull-to-refresh. onLoadMore, isLoading and hasLoadedAllItems are
 * callbacks of the listener passed to Paginate.with in initViews.
 */
public class BestXianFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks, BaseRvAdapter.OnItemClickListener {


    public static final String TAG = BestXianFragment.class.getSimpleName();

    private BestXianAdapter subwayNewsAdapter;

    private RecyclerView rvSubwayNews;
    private LinearLayoutManager linearLayoutManager;
    private View placeholder;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set by onRefresh so the next result replaces the list instead of appending; it is reset when
     * a refresh receives a list or fails.
     */
    private boolean mIsSwipeRefresh;
    private boolean mAllDataLoaded;
    private boolean mIsLoading;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Number of the last page requested; 0 means none yet, because getNewsList increments it
     * before building the request, so the first request asks for page 1.
     */
    private int pageNum = 0;
    private List<ProgramDto> programDtos = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.best_xian_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleFullScreenStatusBar(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvSubwayNews = rootView.findViewById(R.id.rv_subwaynews);
        placeholder = rootView.findViewById(R.id.placeholder);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        subwayNewsAdapter = new BestXianAdapter(getContext(), programDtos);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rvSubwayNews.setLayoutManager(linearLayoutManager);
        subwayNewsAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        rvSubwayNews.setAdapter(subwayNewsAdapter);
        // With threshold 0, Paginate asks for more only once the last item is reached, and it
        // first checks isLoading and hasLoadedAllItems.
        Paginate.with(rvSubwayNews, this).setLoadingTriggerThreshold(0).addLoadingListItem(true).setLoadingListItemCreator(new ItemSpacingDecoration()).build();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the first load, because loadData adds each subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        loadData();
    }

    private void loadData() {
        // Set before subscribing, so Paginate does not start a second load before the background
        // call begins.
        mIsLoading = true;
        Disposable disposable = getNewsList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver());

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            handleFullScreenStatusBar(true);
        }
    }

    private void showData(boolean hasNews) {
        placeholder.setVisibility(hasNews ? View.GONE : View.VISIBLE);
        rvSubwayNews.setVisibility(hasNews ? View.VISIBLE : View.GONE);
    }

    private DisposableSingleObserver<ProgramTypeResult> getObserver() {
        return new DisposableSingleObserver<ProgramTypeResult>() {
            @Override
            public void onSuccess(ProgramTypeResult programTypeResult) {
                handleResult(programTypeResult);
            }

            @Override
            public void onError(Throwable e) {
                if (mIsSwipeRefresh) {
                    refreshLayout.setRefreshing(false);
                    mIsSwipeRefresh = false;
                }
                // Steps pageNum back so the next load asks for the failed page again; e.g. a
                // failure on page 3 leaves pageNum at 2, and the next getNewsList requests page 3.
                pageNum--;
                mIsLoading = false;
            }

            public void handleResult(ProgramTypeResult programTypeResult) {
                mIsLoading = false;
                // The spinner stops for every refresh result, but mIsSwipeRefresh is reset below
                // only when a list arrives.
                if (mIsSwipeRefresh) {
                    refreshLayout.setRefreshing(false);
                }
                if (programTypeResult.data != null
                        && programTypeResult.data.programList != null) {
                    showData(true);
                    if (mIsSwipeRefresh) {
                        subwayNewsAdapter.refresh(programTypeResult.data.programList);
                        mIsSwipeRefresh = false;
                    } else {
                        subwayNewsAdapter.addData(programTypeResult.data.programList);
                    }
                } else {
                    // No list marks the end of the data. After a load-more the current items stay
                    // visible, and after a refresh the placeholder shows. mAllDataLoaded then
                    // stops Paginate until onRefresh clears it.
                    showData(!mIsSwipeRefresh);
                    mAllDataLoaded = true;
                    subwayNewsAdapter.notifyDataSetChanged();
                }
            }
        };
    }


    private Single<ProgramTypeResult> getNewsList() {
        // Incremented on the calling thread before the callable runs; the callable reads pageNum
        // when it executes on the io thread.
        pageNum++;
        return Single.fromCallable(() -> {
            mIsLoading = true;
            ProgramListPositionPostReq req = RequestFactory.buildProgramListReq(18, pageNum);
            return ApiClient.getInstance().queryProgramList(req);
        });
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so the following getNewsList asks for page 1, and mAllDataLoaded is cleared
        // so paging resumes after the fresh first page.
        pageNum = 0;
        mIsSwipeRefresh = true;
        mAllDataLoaded = false;
        loadData();
    }

    @Override
    public void onClick(int position, int viewId) {
        switch (viewId) {
            case R.id.rl_card_view:
                Intent intent = new Intent(getActivity(), XianWebActivity.class);
                // position indexes programDtos, the list handed to the adapter in initViews; the
                // clicked program goes to XianWebActivity under the key program_info.
                intent.putExtra("program_info", programDtos.get(position));
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return mAllDataLoaded;
    }
}
