/*
 * Shows the user's trip history as a paged list that puts a supplementary list ahead of the
 * regular trips. A refresh resets paging and calls the supplementary-list API. This happens on
 * open, on pull-down, on a retry click, or when a result asks for it. SupListCallBack then calls
 * requestJourneys with those rows, and they are put in front of the page-1 trips. Scrolling down
 * to the last row calls loadNextPage, which asks for the next page without supplementary rows. The
 * fields page, refreshing, pageLoading and the two header flags are shared with both callbacks and
 * decide how each response is shown.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.gzmetrolite.GzPresenter;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.journey.adapter.JourneyAdapter2;
import metro.sdk.core.mvvm.viewmodel.BaseViewModel;
import metro.sdk.core.util.Logger;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.app.AppConstants;
import org.bridato.gzmetrosdk.bean.GzJourneyList;

/**
 * 乘程主页
 */
public class GzJourneyActivity extends BaseActivity<BaseViewModel> {

    /**
     * onActivityResult refreshes only when this code comes back with RESULT_OK and a true
     * "needFresh" extra.
     */
    public static int requestCode = 1001;
    public RecyclerView recyclerView;
    public JourneyAdapter2 adapter = new JourneyAdapter2(GzJourneyActivity.this);
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    public View networkErrorView;
    public View errorView;
    /**
     * Set by the first non-empty trip response so the type-1 title row is added only once per
     * refresh; refreshSupList clears it.
     */
    public boolean headerAdded;
    /**
     * Set by SupListCallBack when it adds the type-0 title row; cleared on each refresh.
     */
    public boolean supHeaderAdded;


    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rlv_content);
        emptyView = findViewById(R.id.include_empty_journey);
        networkErrorView = findViewById(R.id.include_network_error);
        errorView = findViewById(R.id.include_error);
        // Swaps in a different set of images for the empty and error views when
        // AppConstants.isCDCity is set.
        if (AppConstants.isCDCity) {
            TextView tvNoContentError = findViewById(R.id.tv_no_content_error);
            tvNoContentError.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gz_zyh_error_empty, 0, 0);
            ImageView imgNetErrorImage = findViewById(R.id.loading_net_error_img);
            imgNetErrorImage.setImageResource(R.drawable.gz_zyh_error_no_network);
            ImageView imgErrorImage = findViewById(R.id.loading_error_img);
            imgErrorImage.setImageResource(R.drawable.gz_zyh_error_404);
        }


        findViewById(R.id.gz_ic_btn_invoice).setOnClickListener(this::onInvoiceClick);
        findViewById(R.id.tv_error_net_refresh).setOnClickListener(this::onNetworkErrorRetryClick);
        findViewById(R.id.tv_error_refresh).setOnClickListener(this::onErrorRetryClick);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-down restarts from the supplementary list and page 1.
        refreshLayout.setOnRefreshListener(this::refreshSupList);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean isScrollingDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 在滑动完成后，拿到最后一个完全可见的item
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // 判断lastVisibleItemPosition是不是最后一个item的position
                    if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        // Only a scroll whose last movement was downward loads more, so settling
                        // at the bottom after an upward drag does nothing.
                        if (isScrollingDown) {
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds the direction of the most recent scroll step; dy > 0 means the content
                // moved toward later items.
                isScrollingDown = dy > 0;
            }
        });
    }

    /**
     * Hides the error view and runs a full refresh, the same path as the network-error retry.
     */
    private void onErrorRetryClick(View view) {
        errorView.setVisibility(View.GONE);
        refreshSupList();
    }

    /**
     * 访问失败后点击重新加载
     */
    private void onNetworkErrorRetryClick(View view) {
        networkErrorView.setVisibility(View.GONE);
        refreshSupList();
    }

    /**
     * 载入下一页
     */
    private void loadNextPage() {
        // The idle state can fire again before the response arrives, so this guard keeps each page
        // from being requested twice.
        if (pageLoading) {
            return;
        }
        pageLoading = true;
        // The page is advanced before the request; the trip callback's onFinish moves it back if
        // the page came back empty or failed.
        page++;
        // With refreshing false, requestJourneys treats this as a page request. The adapter then
        // receives false, and failures do not show the error view.
        refreshing = false;
        requestJourneys(AppConstants.GZ_APP_USER_ID, page, null);
    }

    /**
     * Asks for the invoice hyperlink; InvoiceLinkCallBack opens the returned URL.
     */
    private void onInvoiceClick(View view) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("linkType", "H5_INVOICE_URL");
        String link = GzApi.GET_HYPER_LINK;
        GzPresenter.with(GzJourneyActivity.this)
                .call(link, parameters, new InvoiceLinkCallBack(GzJourneyActivity.this));
    }

    /**
     * 页数
     */
    public int page = 1;
    /**
     * True from refreshSupList until the next loadNextPage. Response handlers read it to pick the
     * empty or error view, and it is the flag passed to the adapter. SupListCallBack also reads it
     * to show the loading state.
     */
    public boolean refreshing = false;

    /**
     * True while a next-page request is in flight.
     */
    private boolean pageLoading = false;


    /**
     * Starts a full reload: page goes back to 1 and both title flags are cleared so each title row
     * can be inserted again.
     */
    public final void refreshSupList() {
        page = 1;
        supHeaderAdded = false;
        headerAdded = false;
        refreshing = true;
        String appId = AppConstants.GZ_APP_USER_ID;
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("appUserId", appId);
        String getSupList = GzApi.GET_SUP_LIST;
        GzPresenter.with(GzJourneyActivity.this)
                .call(getSupList, parameters,
                        new SupListCallBack(GzJourneyActivity.this));
    }


    /**
     * Loads one page of 10 trips and merges supL, which is non-null only on the first page after a
     * refresh. onSuccess reads the current value of refreshing, while pageRequest keeps the value
     * at send time.
     */
    public final void requestJourneys(String appId, int page, ArrayList<GzJourneyList> supL) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("appUserId", appId);
        parameters.put("page", page);
        parameters.put("pagesize", 10);
        String getTripList = GzApi.GET_TRIP_LIST;
        final boolean pageRequest = !refreshing;
        GzPresenter.with(GzJourneyActivity.this)
                .call(getTripList, parameters, new GzCallBack() {
                    // Lets onFinish tell an empty page, or a failed one, from a page that
                    // delivered rows.
                    private boolean gotItems;
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This is where the loading state started by a refresh ends.
                        mViewModel.setLoading(false);
                        refreshLayout.setRefreshing(false);
                        if (pageRequest) {
                            pageLoading = false;
                            // Rolls the page back only if nothing has changed it meanwhile. For
                            // example, if page 3 comes back empty, page returns to 2, so the next
                            // scroll asks for 3 again. If a refresh set page to 1 while page 3 was
                            // loading, 1 != 3 and it is left alone.
                            if (!gotItems && GzJourneyActivity.this.page == page) {
                                GzJourneyActivity.this.page--;
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        // A failed next-page request stays silent; only a refresh shows the
                        // network-error view.
                        if (!pageRequest) {
                            networkErrorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(APIResult result) {
                        super.onSuccess(result);
                        Logger.log(1, "获取行程列表：" + result.getCode() + "-----" + result.getData());
                        emptyView.setVisibility(View.GONE);
                        ArrayList<GzJourneyList> journeys = new Gson().fromJson(result.getData(),
                                new TypeToken<ArrayList<GzJourneyList>>() {
                                }.getType());
                        // With no trips, supplementary rows alone are shown. With no rows at all,
                        // a refresh shows the empty view if the code is SUCCESS and the error view
                        // otherwise. An empty page request changes nothing.
                        if (journeys == null || journeys.isEmpty()) {
                            if (supL != null && !supL.isEmpty()) {
                                adapter.updateJourneys(supL, refreshing);
                            } else if (refreshing) {
                                // A refresh the server refused shows the error view instead.
                                (result.getCode() == APIResult.SUCCESS ? emptyView : errorView).setVisibility(View.VISIBLE);
                            }

                        } else {
                            gotItems = true;
                            // The title row is inserted before the loop below, so it is marked "0"
                            // as well.
                            if (!headerAdded) {
                                headerAdded = true;
                                GzJourneyList head = new GzJourneyList();
                                head.setTitleType(1);
                                journeys.add(0, head);
                            }

                            for (GzJourneyList journey : journeys) {
                                journey.setIsSupData("0");
                            }

                            if (supL != null && !supL.isEmpty()) {
                                // Supplementary rows, led by their own type-0 title, go ahead of
                                // the trip title and trips.
                                journeys.addAll(0, supL);
                            }
                            adapter.updateJourneys(journeys, refreshing);
                        }
                    }

                });
    }

    @Override
    public void subscribeLiveData() {
        super.subscribeLiveData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GzJourneyActivity.requestCode && resultCode == RESULT_OK) {
            boolean booleanExtra = data.getBooleanExtra("needFresh", false);
            Logger.log(1, "booleanExtra： " + booleanExtra);
            if (booleanExtra) {
                refreshSupList();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The first load runs once the data phase starts, after initView has set up the views the
        // callbacks use.
        refreshSupList();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.gz_activity_journey;
    }

    @Override
    public Object providerTitle() {
        return R.string.journey_history;
    }


    @Override
    public Class<BaseViewModel> provideViewModel() {
        return BaseViewModel.class;
    }
}
