/*
 * Shows server-provided program pages in a RecyclerView that supports pull-to-refresh and
 * load-more, and opens a program's detail page when its row is clicked. Both gestures set the mode
 * flags and call loadData, which advances the page via getNewsList. loadData performs the request
 * on the io scheduler and passes the result to an observer on the main thread. The observer fills
 * or extends the list, shows the empty view or signals the end of the data when nothing comes
 * back, and undoes the page increment after a failure.
 */
package com.fenvolin.xiansubway.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.RightsResultAdapter;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramTypeResult;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.request.ProgramListPositionPostReq;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RightsTypeCMBFragment extends BaseFragment implements BaseRvAdapter.OnItemClickListener {

  /**
   * Last page number requested. getNewsList adds one before every request, so from 0 the first
   * request is page 1. If page 2 fails, onError returns the count to 1 and the next load-more asks
   * for page 2 again.
   */
  private int pageNum = 0;
  private SmartRefreshLayout smartRefreshLayout;
  private FrameLayout flResult;
  private LinearLayout llEmpty;
  private RecyclerView recyclerView;
  private List<ProgramDto> programDtos = new ArrayList<>();
  /**
   * Tells the observer whether the response belongs to a refresh, which replaces the rows, or to a
   * load-more, which appends them. Each listener sets it before calling loadData.
   */
  private boolean mIsRefresh;
  /**
   * Set true on a successful response without data or a list; a pull-to-refresh resets it.
   */
  private boolean mAllDataLoaded;//是否全部数据已加载
  private CompositeDisposable mCompositeDisposable;
  private RightsResultAdapter rightsResultAdapter;
  private Boolean mIsLoading;


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  protected void initViews() {
    super.initViews();
    smartRefreshLayout = rootView.findViewById(R.id.rfl_result);
    recyclerView = rootView.findViewById(R.id.rv_result);
    flResult = rootView.findViewById(R.id.fl_result);
    llEmpty = rootView.findViewById(R.id.ll_empty);
    smartRefreshLayout.setEnableLoadMore(true);
    smartRefreshLayout.setEnableRefresh(true);
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting 0 means the next increment requests page 1.
        pageNum = 0;
        mIsRefresh = true;
        mAllDataLoaded = false;
        loadData();
      }
    });

    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mIsRefresh = false;
        loadData();
      }
    });
    rightsResultAdapter = new RightsResultAdapter(getContext(), programDtos);
    rightsResultAdapter.setOnItemClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(rightsResultAdapter);
  }

  @Override
  protected void initData() {
    super.initData();
    mIsRefresh = true;
    // loadData stores its subscription here, so this must be created before loadData first runs,
    // whether from this method or from a gesture.
    mCompositeDisposable = new CompositeDisposable();
    loadData();
  }

  private void loadData() {
    mIsLoading = true;
    // The page number advances right away when getNewsList is called. The request runs on the io
    // scheduler, and the observer runs on the main thread, where view changes are allowed.
    Disposable disposable = getNewsList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(getObserver());
    mCompositeDisposable.add(disposable);
  }

  /**
   * Makes the result frame and the empty placeholder mutually exclusive.
   */
  private void showData(boolean hasData) {
    flResult.setVisibility(hasData ? View.VISIBLE : View.GONE);
    llEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
  }

  private DisposableSingleObserver<ProgramTypeResult> getObserver() {
    return new DisposableSingleObserver<ProgramTypeResult>() {
      @Override
      public void onSuccess(ProgramTypeResult programTypeResult) {
        handleResult(programTypeResult);
      }

      public void handleResult(ProgramTypeResult result) {
        mIsLoading = false;
        // Rows are applied only when both the data object and its list are non-null. A present but
        // empty list still goes to the adapter.
        if (result.data != null && result.data.programList != null) {
          showData(true);
          if (mIsRefresh) {
            smartRefreshLayout.finishRefresh(true);
            rightsResultAdapter.refresh(result.data.programList);
          } else {
            smartRefreshLayout.finishLoadMore(true);
            rightsResultAdapter.addData(result.data.programList);
          }
        } else {
          mAllDataLoaded = true;
          // A refresh with no data shows the empty view. A load-more with no data keeps the
          // current rows and sets the footer to no more data.
          if (mIsRefresh) {
            showData(false);
            smartRefreshLayout.finishRefresh(true);
          } else {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMore(true);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        // Reporting false closes the header or footer as a failed operation.
        if (mIsRefresh) {
          smartRefreshLayout.finishRefresh(false);
        } else {
          smartRefreshLayout.finishLoadMore(false);
        }
        // The failed page was never shown, so the next attempt asks for it again.
        pageNum--;
        mIsLoading = false;
      }
    };
  }

  private Single<ProgramTypeResult> getNewsList() {
    pageNum++;
    return Single.fromCallable(() -> {
      mIsLoading = true;
      // pageNum is read when this runs on the io thread. 33 is a fixed first argument shared by
      // every page request.
      ProgramListPositionPostReq req = RequestFactory.createProgramListRequest(33, pageNum);
      return ApiClient.getInstance().fetchProgramList(req);
    });
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.fragment_rights_result;
  }

  @Override
  public void onClick(int position, int id) {
    switch (id) {
      case R.id.cl_rights_result:
        // The position is looked up in the list given to the adapter at construction. Clicks with
        // any other id do nothing.
        LoginNavigator.openProgramDetail(getActivity(), programDtos.get(position), false);
        break;
    }
  }


}
