/*
 * Builds the home screen and renders what a HomePresenter pushes back through the
 * HomeContract.HomeView callbacks. onCreate registers on the EventBus and creates the presenter,
 * which initViews needs. initViews wires listeners, replays any cached program list and then
 * starts a fresh load. The presenter fills the function grid, banners, notices, news and market
 * cards. Reloads are triggered by pull-to-refresh (unless the activity period bans it) and by
 * notice, login and logout events. Throttled click handlers share mLastClickTime, and
 * mActivityPeriodOfTime controls both refresh and function-grid clicks.
 */
package com.fenvolin.xiansubway.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.NewsCardActivity;
import com.fenvolin.xiansubway.activity.NotificationsActivity;
import com.fenvolin.xiansubway.adapter.HomeNewFunBtnAdapter;
import com.fenvolin.xiansubway.adapter.MetroNewsAdapter;
import com.fenvolin.xiansubway.contract.HomeContract;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.presenter.HomePresenter;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.AdManager;
import com.fenvolin.xiansubway.util.ClickThrottle;
import com.fenvolin.xiansubway.util.TimeFormatter;
import com.fenvolin.xiansubway.util.DeviceInfo;
import com.fenvolin.xiansubway.util.DensityUtil;
import com.fenvolin.xiansubway.util.FileUtil;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.model.ActivityPeriodOfTime;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramListResult;
import com.fenvolin.xiansubway.views.banner.HomeBanner;
import com.fenvolin.xiansubway.views.banner.HomeTopBanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewFragment extends BaseFragment implements HomeContract.HomeView {

    public static final String TAG = HomeNewFragment.class.getSimpleName();
    /**
     * Action that, when posted on the EventBus, makes handleEvent reload the home data.
     */
    public static final String EVENT_ACTION_NOTICE = "action_notice";
    private HomePresenter mPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private HomeNewFunBtnAdapter mFunBtnsAdapter;
    private TextView mTvNewsListTitle;
    private HomeBanner mHomeBanner;
    private MetroNewsAdapter mMetroNewsAdapter;
    private NestedScrollView mScrollHome;
    /**
     * Time of the last accepted click, shared by the news link, both banners and both market
     * cards, so a click on any of them throttles the rest; -1 means no click yet.
     */
    private long mLastClickTime = -1;
    private View placeholder;
    private View rlData;
    private HomeTopBanner mHomeTopBanner;
    /**
     * Function entries that do not fit in the grid, read through getHomeAllFunc; null when the
     * list fits. Being static, it outlives this fragment instance.
     */
    private static List<ProgramDto> sAllFunc;
    private View mVSystemBar;
    private TextView tvFrist;
    private TextView tvFristTime;
    private LinearLayout llSecond;
    private TextView tvSecond;
    private TextView tvSecondTime;
    private ImageView hasNewNotice;
    private ProgressDialog progressDialog;
    private LinearLayout llMarketCard;
    private ImageView ivFristMarketCard;
    private ImageView ivSecondMarketCard;
    /**
     * Latest notice list from the presenter, kept so onResume can recheck the new-notice dot
     * against the last read time.
     */
    private List<ProgramDto> mNoticeData = new ArrayList<>();
    /**
     * Tracks which side of the scroll threshold the page is on, so the bar style is reapplied only
     * when the threshold is crossed.
     */
    private boolean mShowLightSystemBar = false;
    /**
     * Activity window settings; they decide whether pull-to-refresh is allowed and what a
     * function-grid click opens.
     */
    private ActivityPeriodOfTime mActivityPeriodOfTime;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initViews() {
        Log.d("whiteQeHomeFrag", "init views start");
        super.initViews();
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null ban flag counts as allowed, because Boolean.TRUE.equals is false for
                // null.
                if (!Boolean.TRUE.equals(mActivityPeriodOfTime.getBanRefresh())){//如果不禁止刷新，重新拉取数据
                    mPresenter.loadData();
                }else{
                    // No load is started here, so the spinner has to be stopped directly or it
                    // would keep spinning.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mVSystemBar = rootView.findViewById(R.id.v_top_system_bar);
        mScrollHome = rootView.findViewById(R.id.scroll_home);
        placeholder = rootView.findViewById(R.id.placeholder);
        rlData = rootView.findViewById(R.id.rl_data);
        mScrollHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Threshold is 180 dp converted to pixels, so it scales with screen density.
                if (scrollY >= DensityUtil.dp2px(getContext(), 180)) {
                    // Act only when crossing from below to above (and the reverse below), not on
                    // every scroll step.
                    if (!mShowLightSystemBar) {
                        mShowLightSystemBar = true;
                        changeSystemBarStyle();
                    }
                } else {
                    if (mShowLightSystemBar) {
                        mShowLightSystemBar = false;
                        changeSystemBarStyle();
                    }
                }
            }
        });
        mHomeTopBanner = rootView.findViewById(R.id.v_home_top_banner);
        RecyclerView gridView = rootView.findViewById(R.id.v_home_gridView);
        // Four columns with vertical scrolling turned off, so the grid lays out all rows and the
        // outer NestedScrollView does the scrolling.
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFunBtnsAdapter = new HomeNewFunBtnAdapter(getActivity());
        gridView.setAdapter(mFunBtnsAdapter);
        mFunBtnsAdapter.setOnActivityItemClickListener(
                new HomeNewFunBtnAdapter.OnActivityClickListener() {
                    @Override
                    public void onActivityClick(ProgramDto dto) {
                        // With no period info the click does nothing.
                        if (mActivityPeriodOfTime!=null){
                            // The join dialog is shown only if the activity has started and either
                            // no version is set or the set version is at most this app's version
                            // code. For example, a set version of 120 with an app version of 118
                            // goes to the blank URL instead.
                            if (mActivityPeriodOfTime.isStarted()&&(mActivityPeriodOfTime.getVersion()==null||mActivityPeriodOfTime.getVersion()<=DeviceInfo.getVersionCode())){
                                ShopDialogFragment fragment = ShopDialogFragment.newInstance(mActivityPeriodOfTime.getTitle(), mActivityPeriodOfTime.getContent());
                                fragment.setOnJoinActivityListener(new ShopDialogFragment.OnJoinActivityListener() {
                                    @Override
                                    public void onJoinActivity() {
                                        // Close the dialog before navigating so it does not stay
                                        // over the next screen.
                                        fragment.dismiss();
                                        // Unlike banner and card clicks, this navigation passes
                                        // true as the third argument.
                                        LoginNavigator.navigateToProgram(getActivity(), dto, true);
                                    }
                                });
                                fragment.show(getChildFragmentManager(), "ShopDialogFragment");
                            }else{
                                LoginNavigator.openUrl(mActivityPeriodOfTime.getBlankUrl(),false);
                            }
                        }
                    }
                });
        LinearLayout llHomeNotice = rootView.findViewById(R.id.ll_home_notice);
        llHomeNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the time the notices were opened. onResume and setNoticeNewsData compare
                // the first notice against it, so the dot clears on return.
                PrefsManager.getInstance().put("homeNoticeDate", System.currentTimeMillis());
                Intent intent = new Intent(getActivity(), NotificationsActivity.class);
                startActivity(intent);
            }
        });
        tvFrist = rootView.findViewById(R.id.tv_frist);
        tvFristTime = rootView.findViewById(R.id.tv_frist_time);
        llSecond = rootView.findViewById(R.id.ll_second);
        tvSecond = rootView.findViewById(R.id.tv_second);
        tvSecondTime = rootView.findViewById(R.id.tv_second_time);
        hasNewNotice = rootView.findViewById(R.id.iv_has_new_notice);
        llMarketCard = rootView.findViewById(R.id.rl_market_card);
        ivFristMarketCard = rootView.findViewById(R.id.iv_frist_market_card);
        ivSecondMarketCard = rootView.findViewById(R.id.iv_second_market_card);
        mHomeBanner = rootView.findViewById(R.id.v_home_banner);
        mHomeBanner.setAutoPlay(false);
        mTvNewsListTitle = rootView.findViewById(R.id.tv_news_list_title);
        rootView.findViewById(R.id.tv_news_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only an accepted click updates mLastClickTime, so rapid repeats keep measuring
                // from the first accepted tap.
                if (!ClickThrottle.isThrottled(mLastClickTime, currentTimeMillis)) {
                    mLastClickTime = currentTimeMillis;
                    Intent intent = new Intent(getActivity(), NewsCardActivity.class);
                    // The position is passed as the string "3", not as an int extra.
                    intent.putExtra("display_position", String.valueOf(3));
                    startActivity(intent);
                }
            }
        });
        RecyclerView newsRecycler = rootView.findViewById(R.id.rv_metro_news);
        newsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMetroNewsAdapter = new MetroNewsAdapter(getActivity());
        newsRecycler.setAdapter(mMetroNewsAdapter);
        // Show cached program list first, then refresh from the presenter
        if (FileUtil.exists(LauncherApplicationAgent.getInstance().getFilesDir() + File.separator + "cache" + File.separator + "ProgramListResultV3")) {
            Object obj = AdManager.readCache("ProgramListResultV3");
            if(obj instanceof ProgramListResult) {
                ProgramListResult programListResult = (ProgramListResult) obj;
                mPresenter.loadCache(programListResult);
            }
        }
        // A fresh load always follows, so cached content is only shown until the new data arrives.
        mPresenter.loadData();
    }

    @Override
    public void showData() {
        placeholder.setVisibility(View.GONE);
        rlData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null or empty notices mean there is nothing unread, so the dot is hidden.
        if (mNoticeData == null || mNoticeData.size() == 0) {
            hasNewNotice.setVisibility(View.GONE);
        } else {
            long lastReadTime = PrefsManager.getInstance().getLong("homeNoticeDate", 0);
            // The dot is hidden only if both the update and create times of the newest notice are
            // not later than the last read time. For example, read at 1000, created at 900 and
            // updated at 1100 shows the dot.
            if (mNoticeData.get(0).updateTime <= lastReadTime && mNoticeData.get(0).createTime <= lastReadTime) {
                hasNewNotice.setVisibility(View.GONE);
            } else {
                hasNewNotice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeSystemBarStyle();
        // Default period object so the refresh and grid-click handlers have something to read
        // before the presenter supplies one.
        mActivityPeriodOfTime=new ActivityPeriodOfTime();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
        mPresenter = new HomePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void cancelSwipeRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage eventMessage) {
        String action = eventMessage.getAction();
        // Notice, login and logout events all trigger a full reload; other actions are ignored.
        if (EVENT_ACTION_NOTICE.equals(action)) {
            mPresenter.loadData();
        } else if (TextUtils.equals(action, "log_out_event")
                || TextUtils.equals(action, "log_in_event")) {
            mPresenter.loadData();
        }
    }

    @Override
    public void setFunBtnsData(List<ProgramDto> data) {
        if (data != null) {
            // More than eight entries: the grid shows the first seven plus a More entry, and the
            // rest go to sAllFunc. For example, 12 entries give 7 shown plus More, and sAllFunc
            // holds entries 7 to 11. Exactly eight fit without a More entry.
            if (data.size() > 8) {
                // subList is a view backed by data, so later changes to data show through
                // sAllFunc.
                sAllFunc = data.subList(7, data.size());
                // Copied into a new ArrayList because adding the More entry to a subList view
                // would insert it into data itself.
                List<ProgramDto> mHomePageFunc = new ArrayList<>(data.subList(0, 7));
                ProgramDto programDto = new ProgramDto();
                programDto.targetUrl = "XMPAGE://HomeMoreFunc";
                programDto.title = getString(R.string.more);
                mHomePageFunc.add(programDto);
                mFunBtnsAdapter.setData(mHomePageFunc);
            } else {
                // Cleared so a shorter list does not leave stale overflow entries from an earlier
                // load.
                sAllFunc = null;
                mFunBtnsAdapter.setData(data);
            }
            mFunBtnsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTopBannerData(List<ProgramDto> data) {
        // A fresh listener is attached each time data is set, replacing the previous one.
        mHomeTopBanner.setData(data, 0);
        mHomeTopBanner.setOnHomeBannerClickListener(new HomeTopBanner.OnHomeTopBannerClickListener() {
            @Override
            public void onBannerClick(ProgramDto programDto) {
                long currentTimeMillis = System.currentTimeMillis();
                if (!ClickThrottle.isThrottled(mLastClickTime, currentTimeMillis)) {
                    mLastClickTime = currentTimeMillis;
                    LoginNavigator.navigateToProgram(getActivity(), programDto, false);
                }
            }

            @Override
            public void onSwipeEnabledChanged(boolean enabled) {
                // The banner can turn pull-to-refresh off and on through this callback.
                mSwipeRefreshLayout.setEnabled(enabled);
            }
        });
    }

    @Override
    public void setNoticeNewsData(List<ProgramDto> mxnNews) {
        // Stored before rendering so onResume can recheck read state later.
        mNoticeData = mxnNews;
        if (mxnNews == null || mxnNews.size() == 0) {
            tvFristTime.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            hasNewNotice.setVisibility(View.GONE);
            tvFrist.setText("∙ 暂无新消息～");
        } else {
            long lastReadTime = PrefsManager.getInstance().getLong("homeNoticeDate", 0);
            if (mxnNews.get(0).updateTime <= lastReadTime && mxnNews.get(0).createTime <= lastReadTime) {
                hasNewNotice.setVisibility(View.GONE);
            } else {
                hasNewNotice.setVisibility(View.VISIBLE);
            }
            // Only the first two notices are shown. A single notice uses the explicit "MM-dd
            // HH:mm" pattern, while two or more use formatDefault for both rows.
            if (mxnNews.size() == 1) {
                // A null title shows as an empty line after the bullet.
                tvFrist.setText(String.format("∙ %s", mxnNews.get(0).title != null ? mxnNews.get(0).title : ""));
                tvFristTime.setText(TimeFormatter.format(mxnNews.get(0).createTime, "MM-dd HH:mm"));
                tvFristTime.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.GONE);
            } else {
                llSecond.setVisibility(View.VISIBLE);
                tvFristTime.setVisibility(View.VISIBLE);
                tvFrist.setText(String.format("∙ %s", mxnNews.get(0).title != null ? mxnNews.get(0).title : ""));
                tvFristTime.setText(TimeFormatter.formatDefault(mxnNews.get(0).createTime));
                tvSecond.setText(String.format("∙ %s", mxnNews.get(1).title != null ? mxnNews.get(1).title : ""));
                tvSecondTime.setText(TimeFormatter.formatDefault(mxnNews.get(1).createTime));
            }
        }
    }

    @Override
    public void setBannerData(List<ProgramDto> data) {
        mHomeBanner.setData(data, 0);
        mHomeBanner.setOnHomeBannerClickListener(new HomeBanner.OnHomeBannerClickListener() {
            @Override
            public void onBannerClick(ProgramDto programDto) {
                long currentTimeMillis = System.currentTimeMillis();
                if (!ClickThrottle.isThrottled(mLastClickTime, currentTimeMillis)) {
                    mLastClickTime = currentTimeMillis;
                    LoginNavigator.navigateToProgram(getActivity(), programDto, false);
                }
            }

            @Override
            public void onSwipeEnabledChanged(boolean enabled) {
                mSwipeRefreshLayout.setEnabled(enabled);
            }
        });
    }

    @Override
    public void setMetroNewsData(String title, List<ProgramDto> data) {
        mTvNewsListTitle.setText(R.string.metro_news);
        // Replaces the adapter's list and redraws every row.
        mMetroNewsAdapter.setData(data);
        mMetroNewsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the overflow function entries, or null when the grid held eight or fewer.
     */
    public static List<ProgramDto> getHomeAllFunc() {
        return sAllFunc;
    }

    @Override
    public void updateActivityPeriodOfTime(ActivityPeriodOfTime activityPeriodOfTime) {
        mActivityPeriodOfTime=activityPeriodOfTime;
    }

    @Override
    public void setMarketCardData(List<ProgramDto> cards) {
        // A null or empty list hides the whole market card row.
        if (cards == null || cards.size() == 0) {
            llMarketCard.setVisibility(View.GONE);
        } else {
            llMarketCard.setVisibility(View.VISIBLE);
            // A null first card is skipped, leaving its slot's image and listener as they were.
            if (cards.size() > 0 && cards.get(0) != null) {
                ImageLoader.load(getActivity(), ivFristMarketCard, cards.get(0).iconUrl);
                // The click listener goes on the card container rather than on the image.
                rootView.findViewById(R.id.rl_market_card_frist).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!ClickThrottle.isThrottled(mLastClickTime, currentTimeMillis)) {
                            mLastClickTime = currentTimeMillis;
                            LoginNavigator.navigateToProgram(getActivity(), cards.get(0), false);
                        }
                    }
                });
            }
            // The second card is handled on its own, so one card alone still shows.
            if (cards.size() > 1 && cards.get(1) != null) {
                ImageLoader.load(getActivity(), ivSecondMarketCard, cards.get(1).iconUrl);
                rootView.findViewById(R.id.rl_market_card_second).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!ClickThrottle.isThrottled(mLastClickTime, currentTimeMillis)) {
                            mLastClickTime = currentTimeMillis;
                            LoginNavigator.navigateToProgram(getActivity(), cards.get(1), false);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplied on becoming visible so the bar matches this page's current scroll state.
        if (!hidden) {
            changeSystemBarStyle();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused for every later load.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.data_loading));
        }
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Calling this before any showLoading does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void changeSystemBarStyle() {
        // The stripe is visible past the scroll threshold; INVISIBLE keeps its space so the layout
        // does not shift.
        handleFullScreenStatusBar(mShowLightSystemBar);
        mVSystemBar.setVisibility(mShowLightSystemBar ? View.VISIBLE : View.INVISIBLE);
    }
}
