/*
 * Shows one chosen transit plan on a map, with a swipeable card for each plan and a draggable
 * bottom sheet that lists the plan's steps. onCreate reads the route result, the chosen path, the
 * plan index and the endpoint names from the intent, then builds the views and the sheet.
 * BusRouteUtils converts the result's paths into LinePlanInfo objects and hands them to an RxJava
 * observer. The route is drawn only once both the plans and the map are ready, so whichever
 * arrives last triggers the drawing. Swiping pages updates the dots, the sheet's peek height and
 * the steps, and redraws the route when the scroll settles. Sheet state changes shift the camera's
 * bottom padding.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.BottomSheetBehavior;
import com.fenvolin.xiansubway.adapter.ButtonAlphaBehavior;
import com.fenvolin.xiansubway.adapter.MyPagerAdapter;
import com.fenvolin.xiansubway.adapter.PlanDetailStepListAdapter;
import com.fenvolin.xiansubway.overlay.RouteOverlay;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.ScreenUtil;
import com.fenvolin.xiansubway.util.BusRouteUtils;
import com.fenvolin.xiansubway.model.LinePlanInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;

/**
 * Listens for map load so that route drawing can wait until the map is ready.
 */
public class LinePlanDetailActivity extends BaseActivity implements AMap.OnMapLoadedListener {


    private MapView mapView;
    private BusRouteResult routeResult;
    private BusPath busPath;
    private String departName;
    private String arriveName;
    private MyPagerAdapter pagerAdapter;
    private RecyclerView detailStepList;
    private ImageView backButton;
    private ViewPager planPager;
    private RouteOverlay routeOverlay;
    private CompositeDisposable disposables;
    /**
     * Null until conversion succeeds; drawRoute reads steps from this list at selectedPlanIndex,
     * so drawing must wait for it.
     */
    private ArrayList<LinePlanInfo> linePlans;
    /**
     * Index of the shown plan. It comes from the intent, falls back to 0 if out of range, and then
     * follows the ViewPager page.
     */
    private int selectedPlanIndex;
    private LinearLayout indicatorLayout;
    private PlanDetailStepListAdapter stepAdapter;
    private RecyclerView bottomStepList;
    /**
     * Taken from the first page measured with a non-zero height and reused for every later page.
     */
    private int travelInfoHeight;
    private int travelTimeHeight;
    /**
     * Maps a plan index to its computed pager height in pixels. adjustSheetHeight fills it lazily,
     * and it is also read when the sheet collapses.
     */
    private ArrayMap<Integer, Integer> heightCache;

    /**
     * Last offset given to onSlide; the next offset is compared with it to set slidingUp.
     */
    private float lastSlideOffset;
    /**
     * Bottom camera padding in pixels: half the screen height at start and when half-expanded, and
     * the current page's height when collapsed.
     */
    private float cameraPadding;
    /**
     * Decides whether a top-bar tap in the half-expanded state expands or collapses the sheet.
     */
    private boolean slidingUp = true;
    /**
     * Set by onMapLoaded. showPlans draws only if this is set; otherwise onMapLoaded draws once
     * the plans exist.
     */
    private boolean mapLoaded;
    private ImageView topBarImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the views are built because initViews passes the endpoint names
        // to the step adapter.
        readIntentExtras(getIntent());
        setContentView(R.layout.activity_line_plan_detail_old);
        setupImmersionBar(savedInstanceState);
        disposables = new CompositeDisposable();
        initViews(savedInstanceState);
        // initBottomSheet needs backButton and topBarImage from initViews, and loadPlans
        // eventually needs bottomSheetBehavior for the peek height set in adjustSheetHeight.
        initBottomSheet();
        loadPlans();
    }

    private BottomSheetBehavior bottomSheetBehavior;
    private View bottomSheetView;

    /**
     * Sizes the pager to the page at index and uses that size as the sheet's peek height. The
     * height adds the flexbox, divider, travel info and travel time heights to the top and bottom
     * margins of the last three views and the page's vertical padding. For example, heights
     * 120+1+40+30 with margins 20 and padding 16 give 227 px.
     */
    private void adjustSheetHeight(int index) {
        if (heightCache == null) {
            heightCache = new ArrayMap<>();
        }
        if (heightCache.get(index) == null) {
            View currentChildItem = pagerAdapter.getCurrentView(index);

            FlexboxLayout flexboxLayout = (FlexboxLayout) currentChildItem.findViewById(R.id.fl_step);
            View line = currentChildItem.findViewById(R.id.line);
            View travel_time = currentChildItem.findViewById(R.id.travel_time);
            View ll_travel_info = currentChildItem.findViewById(R.id.ll_travel_info);


            //外边距与内边距之和

            int occHeight = 0;
            // These casts require the views to have LinearLayout parameters; otherwise they throw.
            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
            occHeight += lineParams.topMargin;
            occHeight += lineParams.bottomMargin;

            LinearLayout.LayoutParams travelTimeParams = (LinearLayout.LayoutParams) travel_time.getLayoutParams();
            occHeight += travelTimeParams.topMargin;
            occHeight += travelTimeParams.bottomMargin;

            LinearLayout.LayoutParams travelInfoParams = (LinearLayout.LayoutParams) ll_travel_info.getLayoutParams();
            occHeight += travelInfoParams.topMargin;
            occHeight += travelInfoParams.bottomMargin;

            occHeight += currentChildItem.getPaddingBottom();
            occHeight += currentChildItem.getPaddingTop();

            if (travelInfoHeight == 0) {
                travelInfoHeight = ll_travel_info.getHeight();
            }

            if (travelTimeHeight == 0 ){
                travelTimeHeight=travel_time.getHeight();
            }


            int expectHeight = flexboxLayout.getHeight() + line.getHeight() + travelInfoHeight + travelTimeHeight;


            //将计算出的高度应用到 ViewPager
            ViewGroup.LayoutParams layoutParams = planPager.getLayoutParams();
            // Heights are read from views that are already laid out, so this must run after
            // layout; setupViewPager posts the first call for that reason.
            layoutParams.height = (expectHeight + occHeight);
            planPager.setLayoutParams(layoutParams);
            if (heightCache.get(index) == null) {
                heightCache.put(index, expectHeight + occHeight);
            }
            heightCache.put(index, expectHeight + occHeight);
        } else {
            ViewGroup.LayoutParams layoutParams = planPager.getLayoutParams();
            // A cached height is reused, so returning to a page needs no new measurement.
            layoutParams.height = heightCache.get(index);
            planPager.setLayoutParams(layoutParams);
        }
        // The peek height follows the pager height, so the collapsed sheet is as tall as the
        // current plan card.
        bottomSheetBehavior.setPeekHeight(heightCache.get(index));

    }

    private void setupViewPager() {
        // Dots are added before the pager is set up so onPageSelected can look them up by plan
        // position.
        addPageIndicators(linePlans.size());
        pagerAdapter = new MyPagerAdapter(this, linePlans);
        // ViewPager keeps up to five pages on each side of the current one attached.
        planPager.setOffscreenPageLimit(5);
        planPager.setAdapter(pagerAdapter);
        planPager.setCurrentItem(selectedPlanIndex);
        planPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //切换页面时，需要自适应高度
                ImageView selectedImage = (ImageView) indicatorLayout.getChildAt(selectedPlanIndex);
                // The old dot is found through selectedPlanIndex before that field is updated at
                // the end; updating the field first would gray out the new dot.
                ImageView newSelectImage = (ImageView) indicatorLayout.getChildAt(position);
                newSelectImage.setImageResource(R.drawable.bg_indicator_red);
                selectedImage.setImageResource(R.drawable.bg_indicator_gray);
                adjustSheetHeight(position);
                stepAdapter.setData(linePlans.get(position).getSteps());
                stepAdapter.notifyDataSetChanged();
                selectedPlanIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Redraws only once the swipe settles, using the plan chosen in onPageSelected
                    // and the path at the same index in routeResult.
                    BusPath path = routeResult.getPaths().get(selectedPlanIndex);
                    drawRoute(path, routeResult);
                }
            }
        });
        // Posted so the first page is laid out and has real heights before it is measured.
        planPager.post(() -> adjustSheetHeight(selectedPlanIndex));

    }


    /**
     * Adds one dot per plan: red for the selected index and gray for the rest. For example, 3
     * plans with index 1 give gray, red, gray.
     */
    private void addPageIndicators(int size) {
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(i == selectedPlanIndex ? R.drawable.bg_indicator_red : R.drawable.bg_indicator_gray);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(ScreenUtil.dp2px(this, 3), 0, ScreenUtil.dp2px(this, 3), 0);
            imageView.setLayoutParams(lp);
            indicatorLayout.addView(imageView);
        }
    }


    @Override
    public void onMapLoaded() {
        // If the plans are already converted, draw now; otherwise showPlans draws once they
        // arrive.
        mapLoaded = true;
        if (linePlans != null && !linePlans.isEmpty()) {
            drawRoute(busPath, routeResult);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity's lifecycle calls to manage its own rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        detailStepList.setAdapter(null);
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }


    private void readIntentExtras(Intent intent) {
        // Extras come from LinePlanActivity's item click. A missing index defaults to 0, and a
        // missing result closes the screen in loadPlans.
        routeResult = intent.getParcelableExtra("bus_route_result");
        busPath = intent.getParcelableExtra("bus_path");
        selectedPlanIndex = intent.getIntExtra("current_plan_index", 0);
        departName = intent.getStringExtra("depart_name");
        arriveName = intent.getStringExtra("arrive_name");
    }

    private void initViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        planPager = (ViewPager) findViewById(R.id.vp_plan_list);
        detailStepList = (RecyclerView) findViewById(R.id.rv_plan_step_list);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        topBarImage = (ImageView) findViewById(R.id.top_bar);

        stepAdapter = new PlanDetailStepListAdapter(this);
        stepAdapter.setDepName(departName);
        stepAdapter.setArrName(arriveName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailStepList.setLayoutManager(linearLayoutManager);
        detailStepList.setAdapter(stepAdapter);
        planPager.setOffscreenPageLimit(5);
        mapView = (MapView) findViewById(R.id.mapView);
        // MapView needs onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.setOnMapLoadedListener(this);
        aMap.clear();
    }

    private void loadPlans() {
        // With no result there is nothing to show, so the screen shows a toast and closes.
        if (routeResult == null) {
            ToastUtil.show("数据错误");
            finish();
            return;
        }
        BusRouteUtils.convertPlans(routeResult.getPaths(), new DisposableSingleObserver() {
            @Override
            public void onSuccess(Object value) {
                showPlans((ArrayList<LinePlanInfo>) value);
            }

            @Override
            public void onError(Throwable e) {

            }

            public void showPlans(ArrayList<LinePlanInfo> resultList) {
                linePlans = resultList;
                if (resultList == null || resultList.isEmpty()) {
                    return;
                }
                // An index past the end falls back to the first plan; for example, index 4 with 3
                // plans shows plan 0.
                int index = selectedPlanIndex < resultList.size() ? selectedPlanIndex : 0;
                selectedPlanIndex = index;
                LinePlanInfo plan = resultList.get(index);
                stepAdapter.setData(plan.getSteps());
                stepAdapter.notifyDataSetChanged();
                // Must come after the index check, since it selects that page and colors its dot.
                setupViewPager();
                if (mapLoaded) {
                    // The first drawing uses the path from the intent; later drawings take the
                    // path from routeResult by index.
                    drawRoute(busPath, routeResult);
                }
            }
        });
    }

    /**
     * Clears the map, overlays the path between the result's start and target with the selected
     * plan's steps, then fits the camera to it. Needs linePlans to be set, so both callers check
     * for plans first.
     */
    private void drawRoute(BusPath busPath, BusRouteResult busRouteResult) {
        AMap aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.clear();
        routeOverlay = new RouteOverlay(this, aMap, busPath,
                busRouteResult.getStartPos(),
                busRouteResult.getTargetPos());
        routeOverlay.setSteps(linePlans.get(selectedPlanIndex).getSteps());
        routeOverlay.addToMap();
        moveCameraToBounds();

    }

    private void moveCameraToBounds() {
        AMap aMap = mapView.getMap();
        int padding = 50;
        // Left and right padding are 50 px, top is 50 dp converted to pixels, and bottom is
        // cameraPadding plus 50 px so the route stays above the sheet. For example, a 2000 px
        // screen half-expanded gives 1050.
        int bottomPadding = (int) (cameraPadding + padding);
        // Any throwable from the camera update is caught and only printed.
        try {
            aMap.animateCamera(CameraUpdateFactory
                    .newLatLngBoundsRect(routeOverlay.getBounds(), padding, padding, ScreenUtil.dp2px(this, padding), bottomPadding));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Attaches the custom behaviors to the sheet and the back button, makes the sheet as tall as
     * the screen and starts it half-expanded. cameraPadding starts at half the screen height to
     * match.
     */
    void initBottomSheet() {

        int screenHeight = ScreenUtil.getScreenHeight(this);
        cameraPadding = screenHeight * 1.0f / 2;
        bottomStepList = (RecyclerView) findViewById(R.id.rv_plan_step_list);
        bottomStepList.setLayoutManager(new LinearLayoutManager(this));
        bottomSheetView = findViewById(R.id.bottom_sheet);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
        lp.setBehavior(new BottomSheetBehavior());
        CoordinatorLayout.LayoutParams lp2 = (CoordinatorLayout.LayoutParams) backButton.getLayoutParams();
        lp2.setBehavior(new ButtonAlphaBehavior(this, null));

        bottomSheetView.getLayoutParams().height = screenHeight;
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        // lastStatus is set by hand so that viewClick's toggle knows the starting state.
        bottomSheetBehavior.lastStatus = BottomSheetBehavior.STATE_HALF_EXPANDED;

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.SheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //根据面板状态切换顶部图标，并调整地图镜头
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    topBarImage.setImageResource(R.drawable.icon_top_bar_bottom);
                    // When collapsed, the current page's cached height becomes the bottom padding
                    // so the route sits above the card; if nothing is cached, the previous padding
                    // stays.
                    Integer cachedHeight = heightCache == null ? null : heightCache.get(selectedPlanIndex);
                    if (cachedHeight != null) {
                        cameraPadding = cachedHeight;
                    }
                    moveCameraToBounds();

                } else if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    // Half-expanded restores half the screen height as padding; expanded only
                    // changes the icon and leaves the camera as it is.
                    topBarImage.setImageResource(R.drawable.icon_top_bar_middle);
                    cameraPadding = ScreenUtil.getScreenHeight(LinePlanDetailActivity.this) * 1.0f / 2;
                    moveCameraToBounds();
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    topBarImage.setImageResource(R.drawable.icon_top_bar_top);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset, float rowBottom) {

                //当前是否往上移动
                if (slideOffset > lastSlideOffset) {
                    slidingUp = true;
                } else {
                    slidingUp = false;
                }
                lastSlideOffset = slideOffset;

            }
        });


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    protected void setupImmersionBar(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)   //状态栏字体为深色
                .init();
    }

    /**
     * Click handler for the back and top-bar views. The top bar moves expanded and collapsed
     * sheets to half, and moves a half-expanded sheet up or down according to the last slide
     * direction.
     */
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.top_bar: {
                //在三个停靠位置之间切换
                if (bottomSheetBehavior.lastStatus == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                } else if (bottomSheetBehavior.lastStatus == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    bottomSheetBehavior.setState(slidingUp ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
                } else if (bottomSheetBehavior.lastStatus == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                }
            }

        }
    }
}
