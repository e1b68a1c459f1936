/*
 * Shows transit route plans between the start and end kept in the shared RouteCache, with a row of
 * strategy tabs that choose the search mode. initViews builds the tabs and the plan list, fills
 * the endpoint labels from RouteCache, then runs searchTransByGeo. That method asks for location
 * permission and then either locates the device first (for endpoints of type 1) or asks the
 * presenter to search straight away. The presenter answers through handleLinePlanResult,
 * handleMyLocation and getMyLocationFail. Picking a new endpoint, swapping the endpoints or
 * switching tabs each searches again with getCurrentStrategy, and tapping a plan opens
 * LinePlanDetailActivity with the whole result.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RouteCache;
import com.fenvolin.xiansubway.adapter.PlanListAdapter;
import com.fenvolin.xiansubway.contract.LinePlanContract;
import com.fenvolin.xiansubway.entity.CustomLocation;
import com.fenvolin.xiansubway.entity.TranferStationEntity;
import com.fenvolin.xiansubway.presenter.LinePlanPresenter;
import com.fenvolin.xiansubway.util.permission.PermissionCallback;
import com.fenvolin.xiansubway.util.permission.request.PermissionRequester;
import com.fenvolin.xiansubway.model.LinePlanInfo;
import com.fenvolin.xiansubway.model.LinePlanStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of LinePlanContract: the presenter created in initViews runs the searches and calls
 * back into the handle and loading methods below.
 */
public class LinePlanActivity extends BaseActivity implements LinePlanContract.LinePlanView {

    /**
     * Request code for SearchPoiActivity; onActivityResult refreshes and searches again only for
     * this code, whatever the result code is.
     */
    private final int REQUEST_CODE_SEARCH_POI = 1000;
    private TextView tvEnd;
    private TextView tvStart;
    private TextView tvReverse;
    private LinearLayout indicatorLayout;
    private RecyclerView mRvPlanList;
    private PlanListAdapter mAdapter;
    private LinePlanPresenter mPresenter;
    private AUProgressDialog mLoadingDialog;
    private RouteSearch mRouteSearch;
    private TranferStationEntity startPosition;
    private TranferStationEntity endPosition;
    /**
     * Index into mStrategies of the selected tab. It starts on the first tab and changes only on a
     * tab click, so later searches keep the chosen mode.
     */
    private int mCurrentTagIndex = 0;
    /**
     * Last result from the presenter; an item click uses the clicked row position directly as the
     * index into its paths.
     */
    private BusRouteResult mBusRouteResult;
    /**
     * Tab strategies in display order; a tab's index here is also its child index in
     * indicatorLayout.
     */
    private List<LinePlanStrategy> mStrategies;

    @Override
    protected void initViews() {
        handleFullScreenStatusBar(true);
        initToolBar();
        mPresenter = new LinePlanPresenter(this);
        mLoadingDialog = new AUProgressDialog(this);
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        tvReverse = (TextView) findViewById(R.id.tv_reverse);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        mRvPlanList = (RecyclerView) findViewById(R.id.rv_plan_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new PlanListAdapter(this);
        mAdapter.setOnItemClickListner(new PlanListAdapter.PlanItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores taps made before any result has arrived or when the result has no paths.
                if (mBusRouteResult == null || mBusRouteResult.getPaths() == null || mBusRouteResult.getPaths().isEmpty()) {
                    return;
                }
                BusPath busPath = mBusRouteResult.getPaths().get(position);
                Intent intent = new Intent(LinePlanActivity.this, LinePlanDetailActivity.class);
                intent.putExtra("bus_route_result", mBusRouteResult);
                // Endpoint names come from RouteCache, not from the labels, so a location or
                // failure label text is never passed on.
                String startAddressName = RouteCache.start.getAddressName();
                String arriveAddressName = RouteCache.end.getAddressName();
                intent.putExtra("depart_name", startAddressName);
                intent.putExtra("arrive_name", arriveAddressName);
                intent.putExtra("bus_path", busPath);
                // The detail screen uses this index to select its starting page and indicator dot.
                intent.putExtra("current_plan_index", position);
                startActivity(intent);
            }
        });
        mRvPlanList.setLayoutManager(layoutManager);
        mRvPlanList.setAdapter(mAdapter);
        // mStrategies is filled before the search starts so that getCurrentStrategy reads a real
        // tab value instead of falling back to 0.
        mStrategies = generateSearchModes();
        updateFromAndTo();
        searchTransByGeo();
        initIndicatorView(mStrategies);
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText(R.string.line_plan);
    }

    private void updateFromAndTo() {
        // A missing start is replaced by a new type 1 entity, so the start defaults to the device
        // location; a missing end shows a prompt instead, and with no end no search is run.
        if (RouteCache.start == null) {
            RouteCache.start = new TranferStationEntity(1);
        }
        tvStart.setText(RouteCache.start.getAddressName());
        if (RouteCache.end != null) {
            tvEnd.setText(RouteCache.end.getAddressName());
        } else {
            tvEnd.setText("您要去哪儿");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_line_plan_old;
    }

    @Override
    public void handleLinePlanResult(BusRouteResult result, ArrayList<LinePlanInfo> resultList) {
        mBusRouteResult = result;
        // The result is kept here for item clicks and is also stored in the shared RouteCache.
        RouteCache.cachedRoute = result;
        mAdapter.setData(resultList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMyLocation(CustomLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Only endpoints of type 1 take the located coordinates and the location label; other
        // endpoints keep their own LatLng. If both are type 1, both get the same point.
        if (RouteCache.start != null && RouteCache.start.getType() == 1) {
            RouteCache.start.setLatLng(latLng);
            tvStart.setText("我的位置");
        }
        if (RouteCache.end != null && RouteCache.end.getType() == 1) {
            RouteCache.end.setLatLng(latLng);
            tvEnd.setText("我的位置");
        }
        // Searches with the selected tab's strategy.
        mPresenter.searchRoutes(getCurrentStrategy());
    }

    @Override
    public void getMyLocationFail() {
        // Because of the else-if, when both endpoints are type 1 only the start label shows the
        // failure; no search follows a failed location.
        if (RouteCache.start != null && RouteCache.start.getType() == 1) {
            tvStart.setText("定位失败");
        } else if (RouteCache.end != null && RouteCache.end.getType() == 1) {
            tvEnd.setText("定位失败");
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        mLoadingDialog.dismiss();
    }

    /**
     * The callback result is not checked: the list is cleared and the search runs whatever was
     * granted. With both endpoints set, any type 1 endpoint is located first and the search
     * continues in handleMyLocation. Otherwise it searches at once with the selected tab's strategy. If either
     * endpoint is null, nothing is searched and the list stays empty.
     */
    public void searchTransByGeo() {
        // The rationale string and the value 3 are handed to PermissionRequester; everything after
        // that happens in onResult.
        PermissionRequester.with(this).request(getString(R.string.privacy_location_subway), 3, new PermissionCallback() {
            @Override
            public void onResult(List<String> grantedList, boolean validResult) {
                super.onResult(grantedList, validResult);
                mAdapter.setData(null);
                mAdapter.notifyDataSetChanged();
                if (RouteCache.start != null && RouteCache.end != null) {
                    if (RouteCache.start.getType() == 1 || RouteCache.end.getType() == 1) {
                        if (RouteCache.start != null && RouteCache.start.getType() == 1) {
                            tvStart.setText("定位中");
                        }
                        if (RouteCache.end != null && RouteCache.end.getType() == 1) {
                            tvEnd.setText("定位中");
                        }
                        // The route search is not started here; it is issued from handleMyLocation
                        // once the location arrives.
                        mPresenter.searchByLocation();
                    } else {
                        mPresenter.searchRoutes(getCurrentStrategy());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_start:
            case R.id.tv_end: {
                Intent intent = new Intent(this, SearchPoiActivity.class);
                // Tells SearchPoiActivity which endpoint is being picked: true for the end label,
                // false for the start label.
                intent.putExtra("key_choose_type_end", v.getId() == R.id.tv_end);
                startActivityForResult(intent, REQUEST_CODE_SEARCH_POI);
                break;
            }
            case R.id.tv_reverse: {
                switchFromTo();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so leaving the search screen with back also refreshes
        // the labels and reruns the permission-and-search flow.
        if (requestCode == REQUEST_CODE_SEARCH_POI) {
            updateFromAndTo();
            searchTransByGeo();
        }
    }

    /**
     * Swaps the label texts and the RouteCache entries together so each label keeps matching its
     * endpoint, including a location or failure text. It searches through the presenter directly
     * without searchByLocation, so the swapped endpoints keep the coordinates they already had.
     */
    private void switchFromTo() {
        String tempTvStart = tvStart.getText().toString();
        String tempTvEnd = tvEnd.getText().toString();
        tvStart.setText(tempTvEnd);
        tvEnd.setText(tempTvStart);
        TranferStationEntity stationStart = RouteCache.start;
        TranferStationEntity stationEnd = RouteCache.end;
        RouteCache.start = stationEnd;
        RouteCache.end = stationStart;
        mPresenter.searchRoutes(getCurrentStrategy());
    }

    /**
     * Builds the five tabs in display order. Each pairs a label with the value that
     * getCurrentStrategy passes to searchRoutes; the first and third tabs both carry 0.
     */
    private List<LinePlanStrategy> generateSearchModes() {
        List<LinePlanStrategy> strategies = new ArrayList<>();
        LinePlanStrategy tuijian = new LinePlanStrategy("推荐", 0);
        LinePlanStrategy huanChengShao = new LinePlanStrategy("换乘少", 2);
        LinePlanStrategy shiJianDuan = new LinePlanStrategy("时间短", 0);
        LinePlanStrategy feiyongDi = new LinePlanStrategy("费用低", 1);
        LinePlanStrategy buxingShao = new LinePlanStrategy("步行少", 3);
        strategies.add(tuijian);
        strategies.add(huanChengShao);
        strategies.add(shiJianDuan);
        strategies.add(feiyongDi);
        strategies.add(buxingShao);
        return strategies;
    }

    /**
     * Rebuilds the tab row from scratch. Child i shows strategy i; the child at mCurrentTagIndex
     * is drawn selected (16sp, bold, in the selected color, with its marker shown) and the others
     * are drawn at 14sp in the unselected color with the marker gone.
     */
    private void initIndicatorView(List<LinePlanStrategy> strategies) {
        indicatorLayout.removeAllViews();
        if (strategies == null || strategies.isEmpty()) {
            return;
        }
        int childCount = strategies.size();
        for (int i = 0; i < childCount; i++) {
            LinePlanStrategy strategy = strategies.get(i);
            View indicatorItem = View.inflate(this, R.layout.line_search_indicator_item, null);
            TextView tvName = (TextView) indicatorItem.findViewById(R.id.tv_name);
            View vTag = indicatorItem.findViewById(R.id.v_current_tag);
            boolean isCurrentTag = i == mCurrentTagIndex;
            tvName.setText(strategy.getStrategyName());
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, isCurrentTag ? 16 : 14);
            tvName.setTextColor(isCurrentTag ? Color.parseColor("#2D3D52") : Color.parseColor("#A0A8BA"));
            tvName.getPaint().setFakeBoldText(isCurrentTag);
            vTag.setVisibility(isCurrentTag ? View.VISIBLE : View.GONE);
            indicatorItem.setTag(i);
            indicatorItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the index set when the tab was created. Clicking the already
                    // selected tab does nothing, and indexes past the row's child count are
                    // ignored.
                    int index = (int) v.getTag();
                    if (mCurrentTagIndex == index) {
                        return;
                    }
                    int childCount = indicatorLayout.getChildCount();
                    if (mCurrentTagIndex >= childCount || index >= childCount) {
                        return;
                    }
                    // Only the old and new tabs are restyled instead of rebuilding the row; the
                    // values match those used when inflating, so the row stays consistent.
                    View oldChildView = indicatorLayout.getChildAt(mCurrentTagIndex);
                    View newChildView = indicatorLayout.getChildAt(index);
                    TextView oldTvName = (TextView) oldChildView.findViewById(R.id.tv_name);
                    View oldVTag = oldChildView.findViewById(R.id.v_current_tag);
                    oldTvName.setTextColor(Color.parseColor("#A0A8BA"));
                    oldTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    oldTvName.getPaint().setFakeBoldText(false);
                    oldVTag.setVisibility(View.GONE);
                    TextView newTvName = (TextView) newChildView.findViewById(R.id.tv_name);
                    View newVTag = newChildView.findViewById(R.id.v_current_tag);
                    newTvName.setTextColor(Color.parseColor("#2D3D52"));
                    newTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    newTvName.getPaint().setFakeBoldText(true);
                    newVTag.setVisibility(View.VISIBLE);
                    // The index is updated before the search so getCurrentStrategy returns the new
                    // tab's value; for example, moving to the fourth tab searches with value 1.
                    mCurrentTagIndex = index;
                    //重新搜索
                    mPresenter.searchRoutes(getCurrentStrategy());
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // 14dp on each side, converted to pixels, spaces the tabs apart.
            params.leftMargin = DensityUtil.dip2px(this, 14);
            params.rightMargin = DensityUtil.dip2px(this, 14);
            indicatorLayout.addView(indicatorItem, params);
        }
    }

    private int getCurrentStrategy() {
        // Returns 0 when the tabs are not built yet or the index is out of range; for example,
        // index 1 returns 2 and index 4 returns 3.
        if (mStrategies == null || mCurrentTagIndex >= mStrategies.size()) {
            return 0;
        }
        return mStrategies.get(mCurrentTagIndex).getStategyValue();
    }
}
