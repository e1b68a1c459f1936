/*
 * Shows a paged, pull-to-refresh list of program cards for the display position passed in the
 * launching intent. The position string is read before the content view is set. initViews then
 * uses it to choose one of two adapters and a title, and it is sent with every page request.
 * loadData increments pageNum, fetches a page on the io scheduler and hands the result back on the
 * main thread. There the list is either replaced (after a swipe refresh) or appended to (after a
 * Paginate load-more). mIsLoading and mAllDataLoaded are the shared flags that Paginate polls to
 * decide whether to ask for the next page.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.paginate.Paginate;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.ItemSpacingDecoration;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.adapter.BestXianAdapter;
import com.fenvolin.xiansubway.adapter.NewsCardAdapter;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramTypeResult;
import com.fenvolin.xiansubway.request.ApiV2AppUserAddreadcountPostReq;
import com.fenvolin.xiansubway.request.ProgramListPositionPostReq;
import com.fenvolin.xiansubway.util.StatisticsUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewsCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks,BaseRvAdapter.OnItemClickListener {

    /**
     * Must hold a decimal integer string, because every use parses it with Integer.parseInt.
     */
    public static final String EXTRA_DISPLAY_POSITION = "display_position";
    private Toolbar toolbar;
    private TextView title;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rvSubwayNews;
    private LinearLayoutManager linearLayoutManager;
    private String displayposition;
    /**
     * Set by onRefresh so that the next result replaces the adapter's items instead of appending
     * to them.
     */
    private boolean mIsSwipeRefresh;
    /**
     * Set once a response has a null programList; Paginate reads it through hasLoadedAllItems.
     */
    private boolean mAllDataLoaded;
    private boolean mIsLoading;
    private BestXianAdapter bestXianAdapter;
    private NewsCardAdapter subwayNewsAdapter;
    /**
     * Holds the last page requested; the first request sends 1, because getNewsList increments
     * before building the request.
     */
    private int pageNum = 0;
    /**
     * Passed to whichever adapter is created and indexed by position in onClick(int, int).
     */
    private List<ProgramDto> programDtos = new ArrayList<>();
    private static final int COUNT_PER_PAGE = 10;
    private CompositeDisposable mCompositeDisposable;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        // The result is delivered on the main thread into the adapter built in initViews, so that
        // adapter has to exist before the response arrives.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any in-flight request so its observer does not touch views or adapters after
        // destroy.
        mCompositeDisposable.clear();
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
        // Read here so that initViews and getTitleText have the position before they parse it.
        displayposition = getIntent().getStringExtra(EXTRA_DISPLAY_POSITION);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        rvSubwayNews = findViewById(R.id.rv_subwaynews);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        initTitle();
        // Position 18 gets BestXianAdapter and every other position gets NewsCardAdapter;
        // handleResult repeats the same test so data reaches the adapter that was attached.
        if(18 == Integer.parseInt(displayposition)){
            bestXianAdapter = new BestXianAdapter(this,programDtos);
            bestXianAdapter.setOnItemClickListener(this);
            rvSubwayNews.setAdapter(bestXianAdapter);
        }else{
            subwayNewsAdapter = new NewsCardAdapter(this,programDtos);
            subwayNewsAdapter.setOnItemClickListener(this);
            rvSubwayNews.setAdapter(subwayNewsAdapter);
        }
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSubwayNews.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshListener(this);
        // Paginate calls onLoadMore when scrolling reaches the end, with a threshold of 0 items,
        // but only while isLoading and hasLoadedAllItems both return false.
        Paginate.with(rvSubwayNews, this)
                .setLoadingTriggerThreshold(0)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new ItemSpacingDecoration())
                .build();
    }

    /**
     * Maps 18, 19, 16 and 3 to string resources; any other number gives an empty title.
     */
    private String getTitleText(String position) {
        int displayPosition = Integer.parseInt(position);
        String titleText = "";
        if (18 == displayPosition) {
            titleText = getString(R.string.zuixian);
        } else if (19 == displayPosition) {
            titleText = getString(R.string.metrostory);
        } else if(16 == displayPosition){
            titleText = getString(R.string.subwayheadline);
        } else if(3 == displayPosition){
            titleText = getString(R.string.subwaynews);
        }
        return titleText;
    }

    private void loadData() {
        mIsLoading = true;
        Disposable singleDisposable = getNewsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver());
        mCompositeDisposable.add(singleDisposable);
    }

    private io.reactivex.Single<ProgramTypeResult> getNewsList() {
        // Runs when loadData builds the Single, so the callable sees the incremented value. For
        // example, onRefresh sets pageNum to 0 and this makes it 1, while a following load-more
        // asks for 2.
        pageNum++;
        return io.reactivex.Single.fromCallable(() -> {
            mIsLoading = true;
            ProgramListPositionPostReq programListPositionPostReq = RequestFactory.createProgramListRequest(Integer.parseInt(displayposition),pageNum);
            return ApiClient.getInstance().getProgramList(programListPositionPostReq);
        });
    }

    private DisposableSingleObserver<ProgramTypeResult> getObserver() {
        return new DisposableSingleObserver<ProgramTypeResult>() {
            @Override
            public void onSuccess(ProgramTypeResult programInfoPositionPostResult) {
                handleResult(programInfoPositionPostResult);
            }

            @Override
            public void onError(Throwable e) {
                mIsLoading = false;
                // Steps back so that the next load-more asks for the same page again.
                pageNum--;
                refreshLayout.setRefreshing(false);
                mIsSwipeRefresh = false;
            }

            public final void handleResult(ProgramTypeResult programInfoPositionPostResult){
                mIsLoading = false;
                // A null programList is taken to mean there are no more pages, which stops further
                // Paginate loads.
                if (programInfoPositionPostResult.data.programList != null) {
                    if (mIsSwipeRefresh){
                        refreshLayout.setRefreshing(false);
                        if (18 == Integer.parseInt(displayposition)) {
                            bestXianAdapter.refresh(programInfoPositionPostResult.data.programList);
                        } else {
                            subwayNewsAdapter.refresh(programInfoPositionPostResult.data.programList);
                        }
                        mIsSwipeRefresh = false;
                    }else{
                        if (18 == Integer.parseInt(displayposition)) {
                            bestXianAdapter.addData(programInfoPositionPostResult.data.programList);
                        } else {
                            subwayNewsAdapter.addData(programInfoPositionPostResult.data.programList);
                        }
                    }
                } else {
                    mAllDataLoaded = true;
                    if (18 == Integer.parseInt(displayposition)) {
                        bestXianAdapter.notifyDataSetChanged();
                    } else {
                        subwayNewsAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    private void initTitle() {
        final String titleText = getTitleText(displayposition);
        title.setText(titleText);
        // Reports the resolved title text, which may be the empty string for an unmapped position.
        StatisticsUtil.trackTitle(titleText);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_subwaynews;
    }

    @Override
    public void onClick(View v) {
        // Every click routed here, including the toolbar navigation icon, simply closes the
        // activity.
        switch (v.getId()) {
            default:
                finish();
                break;
        }
    }

    @Override
    public void onClick(int position, int which) {
        switch (which) {
            default:
                break;
            case R.id.rl_card_view:
                ApiV2AppUserAddreadcountPostReq request = RequestFactory.createReadCountRequest(programDtos.get(position).programInfoId, 0);
                HttpTaskManager.getInstance().setTaskName("addReadCount").setListener(this).execute(request);
                Intent intent = new Intent(this,XianWebActivity.class);
                intent.putExtra("program_info",programDtos.get(position));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPreTaskExecute() {

    }
    @Override
    public void onPostTaskExecute(Object bundle, String taskName) {
        // Both branches do nothing, so the read-count response has no effect on this screen.
        switch (taskName) {
            case "addReadCount":
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes loadData request page 1. Clearing mAllDataLoaded lets Paginate load
        // more again after an earlier end-of-data.
        pageNum = 0;
        mIsSwipeRefresh = true;
        mAllDataLoaded = false;
        loadData();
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
