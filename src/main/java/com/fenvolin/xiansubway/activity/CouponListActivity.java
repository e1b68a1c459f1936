/*
 * Shows a paged list of ride coupons or weekly/monthly cards, either usable or expired, as chosen
 * by intent extras read before any view is built. The refresh and load-more callbacks set the page
 * counter and the isRefresh/isAutoLoad flags, then call loadData, which sends one of four
 * presenter requests. The presenter answers through loadDataSuccess or loadDataError, which read
 * the same flags to clear or append data, finish indicators and roll back the page. An adapter
 * observer toggles the empty view. A tap on a usable item goes to riding or to pay settings, based
 * on Alipay channel flags fetched at start-up.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.CouponListAdapter;
import com.fenvolin.xiansubway.contract.SpecialCardsContract;
import com.fenvolin.xiansubway.presenter.SpecialCardsPresenter;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.MessageUtil;
import com.fenvolin.xiansubway.model.CouponListRspSecondDto;
import com.fenvolin.xiansubway.model.CouponListRspThreeDto;
import com.fenvolin.xiansubway.UserSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the adapter's item click listener and the presenter's view, so list taps and load
 * results both arrive on this instance.
 */
public class CouponListActivity extends BaseActivity implements CouponListAdapter.ItemClickListener, SpecialCardsContract.SpecialCardsContractView {

    /**
     * DATA_TYPE carries COUPON or CARD; ISAVAILABLE is a boolean extra that defaults to true when
     * absent.
     */
    public static final String DATA_TYPE = "data_type";
    public static final String COUPON = "coupon";
    public static final String CARD = "card";
    public static final String ISAVAILABLE = "isavailable";

    private RecyclerView mCouponList;

    private RecyclerView.AdapterDataObserver mDataObserver;
    private CouponListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mEmptyView;
    private List<CouponListRspThreeDto> mData;

    private SpecialCardsContract.SpecialCardsContractPresenter mPresenter;
    private ProgressDialog mLoading;
    private boolean isCoupon;
    private boolean isAvailable;
    /**
     * Next 1-based page to request; loadDataSuccess increments it after each page, so once page 1
     * has loaded it holds 2.
     */
    private int mCurrentPage;
    /**
     * Page counter saved when a pull-to-refresh starts, so loadDataError can restore it if that
     * refresh fails.
     */
    private int mPageBeforeRefresh;
    /**
     * isRefresh makes a successful load replace the list; isAutoLoad marks the initial load, which
     * the refresh layout did not start, so no indicator is finished for it.
     */
    private boolean isRefresh;
    private boolean isAutoLoad;
    /**
     * Both filled by checkHasOpenAlipayWithOutPass and false until its callback succeeds.
     */
    private boolean mHasOpenAlipayWithoutPass;
    private boolean mIsAlipayIsDefaultPay;

    @Override
    protected void initViews() {
        // Must come first: isCoupon and isAvailable decide the title, the adapter's enabled state
        // and which request loadData sends.
        getIntentData();

        Toolbar toolbar = findViewById(R.id.tool_bar);
        // 设置导航图标
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoading = new ProgressDialog(this);
        mLoading.setMessage("加载中...");

        TextView title = findViewById(R.id.tv_title);
        TextView option = findViewById(R.id.tv_option);
        // Title comes from both flags, e.g. coupon and not available gives 失效券, card and available
        // gives 周月卡.
        if (isCoupon) {
            if (isAvailable) {
                title.setText("乘车券");
            } else {
                title.setText("失效券");
            }
        } else {
            if (isAvailable) {
                title.setText("周月卡");
            } else {
                title.setText("失效卡");
            }
        }
        // The option link opens the expired list of the same kind; on the expired list it is
        // hidden so that screen cannot open another.
        option.setText(isCoupon ? "失效券" : "失效卡");
        option.setVisibility(isAvailable ? View.VISIBLE : View.GONE);

        mCouponList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.sr_refresh);
        mEmptyView = findViewById(R.id.ll_empty);

        mData = new ArrayList<>();
        mAdapter = new CouponListAdapter(this, mData);
        // Expired lists get a disabled adapter; onItemClick also ignores taps when isAvailable is
        // false.
        mAdapter.setEnable(isAvailable);
        mCouponList.setAdapter(mAdapter);

        mPresenter = new SpecialCardsPresenter(this);

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more is not offered while the loaded items do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Saves the current page for rollback, then asks for page 1 again without the
                // progress dialog.
                mPageBeforeRefresh = mCurrentPage;
                mCurrentPage = 1;
                isRefresh = true;
                isAutoLoad = false;
                loadData(false);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps mCurrentPage, which already names the next unloaded page.
                isRefresh = false;
                isAutoLoad = false;
                loadData(false);
            }
        });

        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts another instance of this screen for the expired items of the same type.
                Intent intent = new Intent(CouponListActivity.this, CouponListActivity.class);
                intent.putExtra(DATA_TYPE, isCoupon ? COUPON : CARD);
                intent.putExtra(ISAVAILABLE, false);
                startActivity(intent);
            }
        });

        mDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Empty view follows the adapter count; onChanged fires on notifyDataSetChanged,
                // which is what loadDataSuccess calls.
                mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };

        mAdapter.registerAdapterDataObserver(mDataObserver);
        mAdapter.setOnItemClickListner(this);

        // Initial load requests page 1 with the progress dialog and is flagged as auto-load so the
        // callbacks leave the refresh indicators alone.
        mCurrentPage = 1;
        isRefresh = false;
        isAutoLoad = true;
        loadData(true);

        // Runs alongside the first page request; until its callback succeeds both Alipay flags are
        // false, so taps show the dialog.
        checkHasOpenAlipayWithOutPass();
    }


    private void getIntentData() {
        Intent intent = getIntent();

        String type = intent.getStringExtra(DATA_TYPE);
        // TextUtils.equals handles a missing extra: a null type gives isCoupon false, i.e. the
        // card list.
        isCoupon = TextUtils.equals(type, COUPON);
        isAvailable = intent.getBooleanExtra(ISAVAILABLE, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picks one of four presenter calls by type and availability, always for mCurrentPage;
     * showProgress is true only on the initial load.
     */
    private void loadData(boolean showProgress) {
        if (isCoupon) {
            if (isAvailable) {
                mPresenter.loadAvailableCoupons(mCurrentPage, showProgress);
            } else {
                mPresenter.loadInvalidCoupons(mCurrentPage, showProgress);
            }
        } else {
            if (isAvailable) {
                mPresenter.loadAvailableCards(mCurrentPage, showProgress);
            } else {
                mPresenter.loadInvalidCards(mCurrentPage, showProgress);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_coupon_list;
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter and unregistering the observer before super.onDestroy drops the
        // references that lead back to this activity.
        mCouponList.setAdapter(null);
        mAdapter.unregisterAdapterDataObserver(mDataObserver);
        mDataObserver = null;
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Show only when hidden and dismiss only when showing, so repeated calls from the
        // presenter do nothing extra.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void loadDataSuccess(CouponListRspSecondDto data) {
        // No more data when the page just fetched equals the total page count, or when there are
        // zero pages; e.g. pages = 3 and mCurrentPage = 3 sets no-more-data, then the counter
        // becomes 4.
        if (mCurrentPage == data.pages.intValue() || data.pages.intValue() == 0) {
            mRefreshLayout.setNoMoreData(true);
        }

        // The counter advances before the list changes, so it always names the next page to
        // request.
        mCurrentPage++;
        // A refresh replaces the list; load-more and the initial load append to it.
        if (isRefresh) {
            mData.clear();
        }
        // Only requests started by the refresh layout have an indicator to finish; the initial
        // load started none.
        if (!isAutoLoad) {
            if (isRefresh) {
                mRefreshLayout.finishRefresh(true);
            } else {
                mRefreshLayout.finishLoadMore(true);
            }
        }

        // notifyDataSetChanged also triggers the observer that shows or hides the empty view.
        mData.addAll(data.records);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataError(String message) {
        MessageUtil.showMessage(this, message);
        // A failed refresh puts the page counter back to its value before the pull, so a later
        // load-more asks for the right page; a failed load-more needs no rollback because the
        // counter only moves on success.
        if (!isAutoLoad) {
            if (isRefresh) {
                mCurrentPage = mPageBeforeRefresh;
                mRefreshLayout.finishRefresh(false);
            } else {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, CouponListRspThreeDto item) {
        // Expired lists ignore taps entirely, as do null items.
        if (item == null || !isAvailable) return;

        // Only couponStatus "1" is usable; any other value, null included, shows a message
        // instead.
        if (!TextUtils.equals(item.couponStatus, "1")) {
            MessageUtil.showMessage(this, "该卡券不可用");
            return;
        }
        // With password-free Alipay open and Alipay as the default channel, go straight to riding;
        // otherwise ask the user first.
        if (mHasOpenAlipayWithoutPass && mIsAlipayIsDefaultPay) {
            goRide();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View view1 = View.inflate(this, R.layout.old_dialog_common_alert, null);
            dialog.setContentView(view1);
            TextView tvContent = view1.findViewById(R.id.tv_content);
            TextView tvLeft = view1.findViewById(R.id.tv_left);
            TextView tvRight = view1.findViewById(R.id.tv_right);
            // If password-free is open, only the default-channel check failed, so the text asks
            // the user to confirm the default; otherwise it asks them to enable password-free
            // payment.
            tvContent.setText(mHasOpenAlipayWithoutPass ? "请你确认支付宝是否是默认支付方式？" : "使用乘车卡券时，请先开通支付宝免密支付");
            // The left button rides anyway and the right one opens pay channel settings; both
            // dismiss the dialog first.
            tvLeft.setText("去乘车");
            tvRight.setText("确定");
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    goRide();
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    goPaySetting();
                }
            });
            // Window sized to its content with a transparent background, so only the inflated
            // layout's own drawing shows.
            final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(attributes);
            dialog.show();
        }
    }

    private void goPaySetting() {
        Intent intent = new Intent(this, PayChannelSettingActivity.class);
        startActivity(intent);
    }

    private void goRide() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("navigate_tab_name", "subway_tab");
        startActivity(intent);
    }


    @Override
    public void onItemDetailClick(View view, int position, CouponListRspThreeDto item) {
        // Detail opens only for usable items with a non-empty couponId, which is appended to the
        // mini-program page path.
        if (item == null || TextUtils.isEmpty(item.couponId)) return;
        if (!TextUtils.equals(item.couponStatus, "1")) return;
        Bundle bundle = new Bundle();
        String path = "/pages/couponDetail/couponDetail?couponId=" + item.couponId;
        bundle.putString(AccountCodeUtils.KEY_PATH, path);
        String appId = "YOUR_MINI_PROGRAM_APP_ID";
        AccountCodeUtils.openMiniProgram(appId, bundle);
    }

    private void checkHasOpenAlipayWithOutPass() {
        AccountCode instance = AccountCode.getInstance(this);
        instance.getChannelInfo(UserSession.getUserId(), new OnAccountCodeListener() {
            @Override
            public void onSuccess(String type, String data, Object object) {
                // Flags are reset before being recomputed, so a response with no qualifying
                // channel leaves both false.
                mHasOpenAlipayWithoutPass = false;
                mIsAlipayIsDefaultPay = false;
                ChannelInfoVo obj = (ChannelInfoVo) object;
                if (obj.getBody() != null && !obj.getBody().isEmpty()) {
                    List<ChannelInfoBody> list = new ArrayList<>();
                    for (ChannelInfoBody body : obj.getBody()) {
                        // Only channel ids 1 to 4 are kept, in response order; channel 1 with
                        // agent flag 1 marks password-free Alipay as open.
                        if (asChannelSupported(body.getChannelId())) {
                            list.add(body);
                            if (TextUtils.equals(body.getChannelId(), "1") && TextUtils.equals("1", body.getAgentFlg())) {
                                mHasOpenAlipayWithoutPass = true;
                            }
                        }
                    }
                    // The first kept channel counts as the default, and Alipay is default only if
                    // that entry is channel 1 with agent flag 1; e.g. channels [5, 2 flag 1, 1
                    // flag 1] keep [2, 1], so password-free is true but default is false.
                    if (!list.isEmpty() && TextUtils.equals("1", list.get(0).getAgentFlg())) {
                        ChannelInfoBody body = list.get(0);
                        mIsAlipayIsDefaultPay = TextUtils.equals(body.getChannelId(), "1");
                    }
                }
            }

            @Override
            public void onFail(String type, String data) {

            }
        });
    }

    /**
     * Accepts exactly the strings "1" to "4"; null or any other value is rejected.
     */
    private boolean asChannelSupported(String channelId) {
        return TextUtils.equals(channelId, "1") || TextUtils.equals(channelId, "2") ||
                TextUtils.equals(channelId, "3") || TextUtils.equals(channelId, "4");
    }

}
