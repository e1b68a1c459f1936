/*
 * Shows a card's riding records as a paged list inside a SmartRefreshLayout. Pull-to-refresh
 * reloads from page 1 and load-more asks for the next page. Both call queryData, which sends the
 * request under the task name "subwayordersv2". onPostTaskExecute then replaces or appends rows in
 * subwayOrders, the same list object the adapter was given. The card number, channel and origin
 * come from the intent in doBeforeSetContentView, before initViews triggers the first load.
 * Tapping a row opens RecordDetailActivity with that order and a payment label derived from the
 * channel.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.adapter.RecordsRvAdapter;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.model.SubwayOrder;
import com.fenvolin.xiansubway.model.SubwayQueryResult;
import com.fenvolin.xiansubway.request.ApiV2AppWebSubwayOrdersPostReq;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RidingRecordsActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {

    public static final String EXTRA_CARD_NO = "card_no";
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_FROM = "from";

    /**
     * Used when the intent has no channel extra; getChannelString maps this value to the order's
     * own payment description.
     */
    private static final int INVALID_CHANNEL = 3;

    Toolbar toolbar;
    TextView title;
    RecyclerView rvRecords;
    private RecordsRvAdapter recordsRvAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Next page to request; it rises only after a non-empty successful page.
     */
    private int pageNum = 1;
    /**
     * Page number saved when a refresh starts, so a failed refresh can restore it.
     */
    private int pageBeforeRefresh = 1;
    private int mCurrentPage;
    private List<SubwayOrder> subwayOrders = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private String cardNo;
    /**
     * Tells onPostTaskExecute whether the pending reply belongs to a refresh or a load-more.
     */
    private boolean isRefresh;
    private String from;
    private int channel;
    private View llEmpty;
    private View rvRecordsFooter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
        Intent intent = getIntent();
        from = intent.getStringExtra(EXTRA_FROM);
        cardNo = intent.getStringExtra(EXTRA_CARD_NO);
        // These fields must be read here, before initViews, because the auto refresh there sends
        // cardNo and channel in the first request.
        channel = intent.getIntExtra(EXTRA_CHANNEL, INVALID_CHANNEL);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        rvRecords = findViewById(R.id.rv_records);
        rvRecordsFooter = findViewById(R.id.rv_records_footer);
        llEmpty = findViewById(R.id.ll_empty);
        refreshLayout = findViewById(R.id.refresh_layout);
        recordsRvAdapter = new RecordsRvAdapter(this, subwayOrders);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRecords.setLayoutManager(layoutManager);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Both gestures share queryData; the flag decides whether the reply replaces the list or
        // extends it.
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> queryData(true)
        ).setOnLoadMoreListener((RefreshLayout layout) ->
                queryData(false)
        );
        initToolBar();
        recordsRvAdapter.setOnItemClickListener(this);
        rvRecords.setAdapter(recordsRvAdapter);
        // Starts the refresh animation, which fires the refresh listener and loads page 1 without
        // user action.
        refreshLayout.autoRefresh();
    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        TextView tvRight = toolbar.findViewById(R.id.tv_right);
        tvRight.setText("开具发票");
        tvRight.setTextColor(Color.parseColor("#F5533C"));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNavigator.openInvoice(RidingRecordsActivity.this);
            }
        });
        title.setText(R.string.records);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_riding_records;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A view with the id refresh reloads from page 1 through the same path as
            // pull-to-refresh.
            case R.id.refresh:
                queryData(true);
                break;
            // The toolbar navigation icon lands here and behaves like the system back key.
            default:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the origin extra equals "notify", HomeActivity is started before this screen
        // closes, so going back does not leave the app without a home screen.
        if ("notify".equals(from)) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(int position, int extendTag) {
        // The position indexes subwayOrders directly, which is valid because the adapter renders
        // that same list.
        SubwayOrder subwayOrder = subwayOrders.get(position);
        Intent intent = new Intent(this, RecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", subwayOrder);
        bundle.putString("channel", getChannelString(subwayOrder));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The label depends on the channel passed to this screen, not on the order, except for channel
     * 3. For 1, 2 and 4 it is a fixed text, for 3 it is the order's own description, and any other
     * value gives an empty string.
     */
    private String getChannelString(SubwayOrder subwayOrder) {
        String tempChannel = "";
        switch (channel) {
            case 1:
                tempChannel = "支付宝";
                break;
            case 2:
                tempChannel = "微信";
                break;
            case 3:
                tempChannel = subwayOrder.getSelfOrderPayDes();
                break;
            case 4:
                tempChannel = "一网通支付";
                break;
        }
        return tempChannel;
    }

    @Override
    public void onPreTaskExecute() {

    }

    public void queryData(boolean refresh) {
        // Example: after pages 1 to 3 are loaded, pageNum is 4. A refresh saves 4, requests page
        // 1, and on success leaves pageNum at 2.
        if (refresh) {
            pageBeforeRefresh = pageNum;
            pageNum = 1;
        }
        isRefresh = refresh;
        ApiV2AppWebSubwayOrdersPostReq req2 = RequestFactory.createSubwayOrdersReq("xianmetro", cardNo, pageNum,
                UserSession.getUserId(),  UserSession.getToken(),
                UserSession.getMobile(), channel);
        HttpTaskManager.getInstance().createTask("subwayordersv2").setCallback(this).execute(req2);
    }

    void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        rvRecords.setVisibility(View.GONE);
        rvRecordsFooter.setVisibility(View.GONE);
    }

    void showDataView() {
        llEmpty.setVisibility(View.GONE);
        rvRecords.setVisibility(View.VISIBLE);
        rvRecordsFooter.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPostTaskExecute(Object result, String task) {
        super.onPostTaskExecute(result, task);
        switch (task) {
            case "subwayordersv2":
                if (result instanceof SubwayQueryResult) {
                    SubwayQueryResult subwayQueryResult = (SubwayQueryResult) result;
                    if ("20000".equals(subwayQueryResult.msg.code)) {
                        // An empty page leaves pageNum unchanged. After a load-more, the next
                        // attempt asks for the same page again, and the list keeps its rows.
                        if (subwayQueryResult.data == null || subwayQueryResult.data.size() == 0){
                            if (isRefresh){
                                // The empty view is shown only for a refresh; an empty load-more
                                // keeps the rows already on screen.
                                showEmptyView();
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                            return;
                        }
                        showDataView();
                        pageNum++;
                        if (isRefresh) {
                            refreshLayout.finishRefresh(true);
                            // Clearing happens only after data has arrived, so a failed refresh
                            // never wipes the current rows.
                            subwayOrders.clear();
                        } else {
                            // A non-empty load-more page keeps further pages loadable.
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishLoadMore(true);
                        }
                        subwayOrders.addAll(subwayQueryResult.data);
                        // A full notify is needed because a refresh replaces every row, not just
                        // the appended range.
                        recordsRvAdapter.notifyDataSetChanged();
                    } else {
                        if (isRefresh) {
                            // Restoring the saved page lets load-more continue where the
                            // still-visible list ended, for example at page 4 rather than 2.
                            pageNum = pageBeforeRefresh;
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                        ToastUtil.show(subwayQueryResult.msg.message);
                    }
                } else {
                    // Any result that is not a SubwayQueryResult is treated as a failure with the
                    // same rollback, but no message is shown.
                    if (isRefresh) {
                        pageNum = pageBeforeRefresh;
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
                break;
        }
    }


}
