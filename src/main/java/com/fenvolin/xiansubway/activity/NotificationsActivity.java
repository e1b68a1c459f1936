/*
 * Shows the signed-in user's push messages as a paged list and sends taps on them either to a web
 * page or to the riding-records screen. initViews wires a RecyclerView to Paginate, whose
 * callbacks (onLoadMore, isLoading, hasLoadedAllItems) drive loadData. It also wires a
 * SwipeRefreshLayout whose listener resets paging before calling loadData. Each load builds its
 * request in getMessages and runs it on the io thread; the observer from getObserver then gets the
 * result on the main thread and appends or replaces rows and toggles the empty view. mPageNum,
 * mIsLoading, mAllDataLoaded and mIsSwipeRefresh form the shared paging state, and subscriptions
 * added to mCompositeDisposable are cleared in onDestroy.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.paginate.Paginate;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.NotificationAdapter;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.ItemSpacingDecoration;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.LoadingUtil;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.StringUtil;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.model.ApiV2AppPullmessagelistbypagePostReq;
import com.fenvolin.xiansubway.model.ApiV2AppUserSelfopencardPostReq;
import com.fenvolin.xiansubway.model.MessageListDto;
import com.fenvolin.xiansubway.model.MessageListDtoCommonResult;
import com.fenvolin.xiansubway.model.OpenCardResDtoResult;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.PushMessageQueryDto;
import com.fenvolin.xiansubway.model.SubwayOrder;
import com.fenvolin.xiansubway.model.rideOrderDetailRspDto;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.request.ApiV3AppCardOrderdetailPostReq;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NotificationsActivity extends BaseActivity
        implements Paginate.Callbacks,NotificationAdapter.NotificationClickListener {
    /**
     * Backing list handed to the adapter at construction; the empty-view checks in the observer
     * read its size, so they reflect the rows only while the adapter keeps them in this same list.
     */
    private List<MessageListDto> mMessages = new ArrayList<>();
    /**
     * Page number sent with the request: getMessages increments it before each request, so
     * resetting it to 0 makes the next request ask for page 1.
     */
    private int mPageNum;
    private NotificationAdapter mAdapter;
    /**
     * True from building a request until its observer's onSuccess or onError runs; Paginate reads
     * it through isLoading so it does not stack load-more calls.
     */
    private boolean mIsLoading;
    /**
     * Set when a page comes back shorter than COUNT_PER_PAGE, comes back empty, or fails; Paginate
     * then stops asking for more until a swipe refresh clears it.
     */
    private boolean mAllDataLoaded;
    /**
     * Expected page size: a page of 7 rows is shorter than 10 and marks the list complete, while a
     * full page of 10 lets one more request run.
     */
    private static final int COUNT_PER_PAGE = 10;
    private CompositeDisposable mCompositeDisposable;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Marks the in-flight load as a pull-to-refresh, so its rows replace the current ones instead
     * of being appended, and the spinner is stopped when it ends.
     */
    private boolean mIsSwipeRefresh;
    private AUProgressDialog mLoadingDialog;

    @Override
    protected void initViews() {
        mLoadingDialog = new AUProgressDialog(this);
        initToolBar();
        mCompositeDisposable = new CompositeDisposable();
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.rv_notifications);
        mAdapter = new NotificationAdapter(this,mMessages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Pull-to-refresh restarts paging from page 1 and reopens load-more, which an earlier
        // short page or error may have closed.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPageNum = 0;
            mIsSwipeRefresh = true;
            mAllDataLoaded = false;
            loadData();
        });

        // A threshold of 0 triggers onLoadMore only when the last row comes into view, and a
        // loading row is added at the end of the list.
        Paginate.with(recyclerView,this)
                .setLoadingTriggerThreshold(0)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new ItemSpacingDecoration())
                .build();
        // Initial load; mPageNum goes from 0 to 1 inside getMessages.
        loadData();
    }

    private void loadData() {
        Disposable disposable = getMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver());
        // Kept in the composite so onDestroy cancels a pending request and its UI callbacks.
        mCompositeDisposable.add(disposable);
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.title);
        title.setText("消息通知");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notifications;
    }

    private Single<MessageListDtoCommonResult> getMessages() {
        // The page is advanced and the loading flag set here, on the calling thread, when the
        // Single is built, so a second load-more sees the flag before the request runs on the io
        // thread. The flag is cleared on the main thread in onSuccess and onError.
        mPageNum++;
        mIsLoading = true;
        return Single.fromCallable(() -> {
            ApiV2AppPullmessagelistbypagePostReq req = new ApiV2AppPullmessagelistbypagePostReq();
            PushMessageQueryDto dto = new PushMessageQueryDto();
            dto.appId = "YOUR_APP_ID";
            dto.clientType = "1";
            dto.deviceId = "";
            dto.loginAccountId = UserSession.getUserId();
            dto.loginName = StringUtil.encode(UserSession.getLoginName());
            dto.loginToken = UserSession.getLoginToken();
            // Read on the io thread when the callable runs, so it carries the value already
            // incremented above.
            dto.pageNum = mPageNum;
            req._requestBody = dto;
            return ApiClient.getInstance().execute(req);
        });
    }

    private DisposableSingleObserver<MessageListDtoCommonResult> getObserver() {
        return new DisposableSingleObserver<MessageListDtoCommonResult>() {
            @Override
            public void onSuccess(MessageListDtoCommonResult baseResponse) {
                handleResult(baseResponse);
            }

            public void handleResult(MessageListDtoCommonResult result) {
                mIsLoading = false;
                // A null result, null data and an empty page are all handled the same way, as the
                // end of the data.
                if (result != null && result.data != null
                        && result.data.size() != 0) {
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.stub_empty).setVisibility(View.GONE);
                    if (result.data.size() < COUNT_PER_PAGE) {
                        mAllDataLoaded = true;
                    }
                    // A refresh replaces the adapter's rows with this first page; a load-more
                    // appends to them.
                    if (mIsSwipeRefresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mAdapter.refreshData(result.data);
                        mIsSwipeRefresh = false;
                    } else {
                        mAdapter.addData(result.data);
                    }
                } else {
                    mAllDataLoaded = true;

                    if (mIsSwipeRefresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mIsSwipeRefresh = false;
                    }
                    // Notifies the adapter so the list redraws now that paging is marked complete.
                    mAdapter.notifyDataSetChanged();
                }
                // Runs after either branch: if no rows are held after this response, the empty
                // stub takes the list's place.
                if (mMessages.size() == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    findViewById(R.id.stub_empty).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.log("ncq","err");
                mIsLoading = false;
                // A failure also ends paging; only a swipe refresh reopens load-more.
                mAllDataLoaded = true;
                mAdapter.notifyDataSetChanged();
                if (mIsSwipeRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mIsSwipeRefresh = false;
                }
                if (mMessages.size() == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    findViewById(R.id.stub_empty).setVisibility(View.VISIBLE);
                }
            }
        };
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();

    }

    @Override
    public void onItemClick(View view, int i) {
        MessageListDto messageListDto = mMessages.get(i);
        // subwayTag picks the target: the common type opens titleUrl in a web page with a fixed
        // title from a string resource; order, activity, "8" and "7" lead to riding records; any
        // other tag does nothing.
        if (messageListDto.messageExtDto.subwayTag.equals(NotificationAdapter.TYPE_COMMON)) {
            ProgramDto programDto = new ProgramDto();
            programDto.targetUrl = messageListDto.titleUrl;
            programDto.title = getString(R.string.xian_metro_notification);
            LoginNavigator.openWebPage(this,programDto,false);
        } else if (messageListDto.messageExtDto.subwayTag.equals(NotificationAdapter.TYPE_ORDER) || messageListDto.messageExtDto.subwayTag.equals(NotificationAdapter.TYPE_ACTIVITY) || messageListDto.messageExtDto.subwayTag.equals("8") || TextUtils.equals(messageListDto.messageExtDto.subwayTag, "7")) {
            getCardNoToStartRecordActivity();
        }
    }

    /**
     * Fetches one ride order on the io thread while a loading indicator is shown. On response code
     * "20000" it opens RecordDetailActivity with the order as a serializable "order" extra and its
     * pay description as "channel"; any other code, or an error, shows a retry toast.
     */
    private void getOrderDetail(final String orderId) {
        LoadingUtil.show(this);
        Disposable disposable = Single.fromCallable(new Callable<rideOrderDetailRspDto>() {
            @Override
            public rideOrderDetailRspDto call() throws Exception {
                return fetchOrderDetail();
            }

            public rideOrderDetailRspDto fetchOrderDetail() throws Exception {
                ApiV3AppCardOrderdetailPostReq req = RequestFactory.createOrderDetailReq(orderId);
                return ApiClient.getInstance().execute(req);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<rideOrderDetailRspDto>() {
                    @Override
                    public void onSuccess(rideOrderDetailRspDto rideOrderDetailRspDto) {
                        handleOrderDetail(rideOrderDetailRspDto);
                    }

                    public void handleOrderDetail(rideOrderDetailRspDto rspDto) {
                        LoadingUtil.dismiss();
                        if (rspDto.msg.code.equals("20000")) {
                            Intent intent = new Intent(NotificationsActivity.this, RecordDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", rspDto.data);
                            bundle.putString("channel", getChannelString(rspDto.data));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.show("小主请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("小主请重试");
                        LoadingUtil.dismiss();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private String getChannelString(SubwayOrder data) {
        return data.getSelfOrderPayDes();
    }

    /**
     * Resolves a card number before opening riding records. Logged-out users are sent to login,
     * and a stored number is used directly. Otherwise the open-card request runs on the io thread,
     * and a returned number is saved to CardStore so later taps skip the request.
     */
    private void getCardNoToStartRecordActivity() {
        if (UserSession.isLoggedIn()) {
            String cardNo = CardStore.getCardNo();

            if (TextUtils.isEmpty(cardNo)) {
                showLoading();
                Single.fromCallable(new Callable<OpenCardResDtoResult>() {
                    @Override
                    public OpenCardResDtoResult call() throws Exception {
                        return fetchOpenCardResult();
                    }

                    public OpenCardResDtoResult fetchOpenCardResult() throws Exception {
                        String phoneNumber = UserSession.getLoginName();
                        String openId = UserSession.getUserId();
                        ApiV2AppUserSelfopencardPostReq req = RequestFactory.createOpenCardReq("YOUR_APP_ID", StringUtil.encode(phoneNumber), openId, 1, UserSession.getChannelId());
                        return ApiClient.getInstance().execute(req);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<OpenCardResDtoResult>() {
                            @Override
                            public void onSuccess(OpenCardResDtoResult baseResponse) {
                                handleOpenCardResult(baseResponse);
                            }

                            public void handleOpenCardResult(OpenCardResDtoResult result) {
                                // Success needs both code "20000" and non-null data; any other
                                // response dismisses the dialog and shows the failure toast.
                                if ("20000".equals(result.msg.code) && result.data != null) {
                                    String cardNo = result.data.cardNo;
                                    CardStore.saveCardNo(cardNo);
                                    dismissLoading();
                                    gotoRecordActivity(cardNo);
                                } else {
                                    dismissLoading();
                                    ToastUtil.show("获取信息失败，请稍后再试");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                                ToastUtil.show("获取信息失败，请稍后再试");
                            }
                        });
            } else {
                gotoRecordActivity(cardNo);
            }
        } else {
            LoginNavigator.openLogin(this,false);
        }
    }

    /**
     * Records an analytics event, then opens RidingRecordsActivity with the card number and the
     * channel stored in CardStore.
     */
    private void gotoRecordActivity(String cardNo) {
        MobclickAgent.onEvent(this, "CARD_TAKE_BUS_RECORD");

        Intent intent = new Intent(NotificationsActivity.this,RidingRecordsActivity.class);
        intent.putExtra("card_no",cardNo);
        intent.putExtra("channel", CardStore.getChannel());
        startActivity(intent);
    }

    /**
     * Does nothing if initViews has not yet created mLoadingDialog.
     */
    public void showLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
