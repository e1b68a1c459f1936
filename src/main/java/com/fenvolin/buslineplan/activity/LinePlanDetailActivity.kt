/*
 * Shows the detail of a transit route plan: a map with the drawn route, a pager of alternative
 * plans with dot indicators, and a step list inside a bottom sheet. initViews reads the routing
 * arguments, copies the chosen index into the view model's pathIndex, and builds the step adapter,
 * map and sheet. initData then starts loadRoute and observes the view model's LiveData and a bus
 * event that sets changeKey and reloads. Paging to a plan moves the indicator, swaps the steps,
 * resizes the pager and peek height, and redraws that plan's path once scrolling stops. pathIndex,
 * sheetHeight and the viewHeights cache are shared by these callbacks, and sheetHeight sets the
 * map camera's bottom padding.
 */
package com.fenvolin.buslineplan.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import bus.line.plan.adapter.PlanPagerAdapter
import bus.line.plan.adapter.StepAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.google.android.flexbox.FlexboxLayout
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.BottomSheetBehavior
import com.fenvolin.buslineplan.databinding.ActivityLinePlanDetailBinding
import com.fenvolin.xiansubway.model.LinePlanInfo
import com.fenvolin.buslineplan.viewmodel.LinePlanDetailViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.getWindowHeight

@Route(path = "/bus_line_plan/routeDetail")
class LinePlanDetailActivity : BaseDataBindingActivity<ActivityLinePlanDetailBinding, LinePlanDetailViewModel>() {
    /**
     * Both stepList and stepRecycler are looked up from rv_plan_step_list, so they refer to the
     * same view.
     */
    private var stepList: RecyclerView? = null
    private var planPager: ViewPager? = null
    private var stepRecycler: RecyclerView? = null
    private var mapView: MapView? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheet: View? = null
    private var stepAdapter: StepAdapter? = null
    private var indicatorLayout: LinearLayout? = null
    private var pagerAdapter: PlanPagerAdapter? = null
    /**
     * Pager height per plan index, computed once per position by adjustPagerHeight and reused as
     * the sheet's peek height and as sheetHeight in state 4.
     */
    private var viewHeights: ArrayMap<Int, Int>? = null

    private var topBarIcon: ImageView? = null

    /**
     * Set on every slide and read by viewClick to decide whether state 6 moves to 3 or 4.
     */
    private var upward = true
    private var lastSlideOffset = 0f

    /**
     * Measured from the first page that adjustPagerHeight handles, then reused for every later
     * page.
     */
    private var travelInfoHeight = 0
    private var travelTimeHeight = 0
    /**
     * Bottom padding for the camera in moveCameraToBounds: half the window height in state 6, or
     * the cached pager height in state 4.
     */
    private var sheetHeight = 0f

    /**
     * Filled by ARouter.inject in initViews, which must run before this value is copied into
     * pathIndex.
     */
    @JvmField
    @Autowired(name = "current_plan_index")
    var currentPlanIndex = 0

    @JvmField
    @Autowired(name = "depart_name")
    var departName: String? = null

    @JvmField
    @Autowired(name = "arrive_name")
    var arriveName: String? = null

    /**
     * Empty until a LINE_PLAN_DETAIL_CHANGE_BUS event arrives; a non-empty key makes reloads keep
     * the existing pager.
     */
    private var changeKey = ""

    override fun beforeSetContentView(savedInstanceState: Bundle?) {}

    override fun getLayoutRes(): Int {
        return R.layout.activity_line_plan_detail
    }

    override fun getInitVariableId(): Int {
        return 0
    }

    override fun getTitleBarType(): Int {
        return 0
    }

    override fun initData() {
        mViewModel?.loadRoute()
        mViewModel?.linePlans?.observe(this, Observer { planInfoList ->
            dismissLoadingDialog()
            if (planInfoList.isNullOrEmpty()) {
                finish()
                return@Observer
            }
            // A stored index past the end falls back to the first plan, e.g. pathIndex 3 with 2
            // plans gives 0, and the clamped value is written back.
            val planIndex = if (mViewModel!!.pathIndex < planInfoList.size) mViewModel!!.pathIndex else 0
            mViewModel!!.pathIndex = planIndex
            val planInfo = planInfoList[planIndex]
            stepAdapter!!.setChangeKey(changeKey)
            stepAdapter!!.setData(planInfo.steps?.toList())
            stepAdapter!!.notifyDataSetChanged()
            mViewModel?.selectLine(planInfo, changeKey)
            // The pager and indicators are built only while changeKey is empty; after a bus event,
            // only the step list and the selected line are refreshed.
            if (TextUtils.isEmpty(changeKey)) {
                setupPager(planInfoList)
            }
        })
        mViewModel?.detailData?.observe(this, Observer {
            stepAdapter!!.setChangeKey(changeKey)
            stepAdapter!!.setDetailData(it)
            stepAdapter!!.notifyDataSetChanged()
        })
        mViewModel?.routeDrawn?.observe(this, Observer {
            moveCameraToBounds()
        })
        // A null payload becomes an empty key, so the reload that follows rebuilds the pager
        // again.
        LiveDataBus.getInstance().with("LINE_PLAN_DETAIL_CHANGE_BUS", String::class.java).observe(this, Observer {
            changeKey = it ?: ""
            showLoadingDialog()
            mViewModel?.loadRoute()
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        mViewModel?.pathIndex = currentPlanIndex
        val backBtn = findViewById<ImageView>(R.id.iv_back)
        planPager = findViewById(R.id.vp_plan_list)
        stepList = findViewById(R.id.rv_plan_step_list)
        indicatorLayout = findViewById(R.id.ll_indicator)

        topBarIcon = findViewById(R.id.top_bar)

        stepAdapter = StepAdapter(this)
        stepAdapter!!.setDepartName(departName)
        stepAdapter!!.setArriveName(arriveName)
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        stepList!!.layoutManager = layoutManager
        stepList!!.adapter = stepAdapter
        planPager!!.offscreenPageLimit = 5
        mapView = findViewById(R.id.mapView)
        // The MapView needs onCreate before its map is handed to the view model; onResume, onPause
        // and onDestroy below forward the rest of its lifecycle.
        mapView!!.onCreate(savedInstanceState)
        mViewModel?.initMap(mapView!!.map)
        initBottomSheet()
    }

    private fun initBottomSheet() {
        // For example, a 2000 px window gives a 1000f bottom padding for the camera.
        sheetHeight = getWindowHeight(this) * 1f / 2
        stepRecycler = findViewById(R.id.rv_plan_step_list)
        stepRecycler!!.layoutManager = LinearLayoutManager(this)
        bottomSheet = findViewById(R.id.bottom_sheet)
        bottomSheet!!.apply {
            // The sheet is as tall as the window, so how much of it shows depends only on the
            // behavior's state and peek height.
            layoutParams.height = getWindowHeight(this@LinePlanDetailActivity)
        }
        bottomSheetBehavior = BottomSheetBehavior.create(bottomSheet!!)
        // The sheet starts in state 6 and records that as its last stable state.
        bottomSheetBehavior!!.state = 6
        bottomSheetBehavior!!.setLastStableState(6)
        bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(cView: View, newState: Int) {
                when (newState) {
                    6 -> {
                        topBarIcon!!.setImageResource(R.drawable.icon_top_bar_middle)
                        sheetHeight = getWindowHeight(this@LinePlanDetailActivity) * 1f / 2
                        moveCameraToBounds()
                    }
                    4 -> {
                        topBarIcon!!.setImageResource(R.drawable.icon_top_bar_bottom)
                        // Keeps the previous sheetHeight until adjustPagerHeight has cached one for pathIndex.
                        viewHeights?.get(mViewModel!!.pathIndex)?.let { sheetHeight = it.toFloat() }
                        moveCameraToBounds()
                    }
                    3 -> topBarIcon!!.setImageResource(R.drawable.icon_top_bar_top)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float, bottomSheetBehaviorX: Float) {
                // Direction comes from comparing with the previous offset, e.g. 0.4 after 0.3
                // counts as upward.
                upward = slideOffset > lastSlideOffset
                lastSlideOffset = slideOffset
            }
        })
    }

    /**
     * Adds one dot per plan, with the dot at pathIndex themed and the rest gray. Each dot has a
     * 3-unit margin on both sides, converted by getPx.
     */
    private fun initIndicators(stepSize: Int) {
        indicatorLayout?.apply {
            if (childCount > 0) {
                removeAllViews()
            }
        }
        for (i in 0 until stepSize) {
            val indicator = ImageView(this)
            if (i == mViewModel!!.pathIndex) {
                indicator.setImageResource(R.drawable.bg_indicator_theme)
            } else {
                indicator.setImageResource(R.drawable.bg_indicator_gray)
            }
            val lp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                val px = getPx(3)
                setMargins(px, 0, px, 0)
            }

            indicator.layoutParams = lp
            indicatorLayout!!.addView(indicator)
        }
    }

    private fun setupPager(list: List<LinePlanInfo>) {
        initIndicators(list.size)
        pagerAdapter = PlanPagerAdapter(this, list)

        planPager!!.offscreenPageLimit = 5
        // Removing old listeners keeps a rebuilt pager from stacking a second listener over the
        // same list.
        planPager!!.clearOnPageChangeListeners()
        planPager!!.adapter = pagerAdapter
        planPager!!.currentItem = mViewModel!!.pathIndex

        planPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The old dot is found through pathIndex before pathIndex is updated below;
                // reversing that order would gray out the newly selected dot.
                val oldIndicator = indicatorLayout!!.getChildAt(mViewModel!!.pathIndex) as ImageView
                val currentIndicator = indicatorLayout!!.getChildAt(position) as ImageView
                currentIndicator.setImageResource(R.drawable.bg_indicator_theme)
                oldIndicator.setImageResource(R.drawable.bg_indicator_gray)
                adjustPagerHeight(position)
                stepAdapter!!.setData(list[position].steps)
                stepAdapter!!.notifyDataSetChanged()
                mViewModel!!.pathIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Selection and drawing wait for SCROLL_STATE_IDLE so a fling redraws once.
                    // The path is taken from mBusRouteResult.paths at the same index as the plan
                    // list.
                    mViewModel?.selectLine(list[mViewModel!!.pathIndex])
                    val path = mViewModel!!.mBusRouteResult!!.paths[mViewModel!!.pathIndex]
                    mViewModel?.drawPath(path)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        // Posting delays the measurement until the pages have been laid out and report real
        // heights.
        planPager!!.post {
            adjustPagerHeight(mViewModel!!.pathIndex)
        }
    }

    /**
     * The page height is the flexbox, line, travel-info and travel-time heights, plus the vertical
     * margins of the last three views and the page's vertical padding. For example, 120+1+60+40 =
     * 221 plus margins 8+8+10 and padding 12+12 gives 271. That value is cached for the position,
     * set as the pager height and used as the peek height.
     */
    private fun adjustPagerHeight(position: Int) {
        if (viewHeights == null) {
            viewHeights = ArrayMap()
        }
        if (viewHeights!![position] == null) {
            val view = pagerAdapter!!.getView(position)
            val stepTagList = view.findViewById<FlexboxLayout>(R.id.fl_step)
            val line = view.findViewById<View>(R.id.line)
            val travelTime = view.findViewById<View>(R.id.travel_time)
            val travelInfo = view.findViewById<View>(R.id.ll_travel_info)


            //计算上下内边距和Rv 各个控件上下的外边距
            var extraHeight = 0

            var lp = line.layoutParams as LinearLayout.LayoutParams
            extraHeight += lp.topMargin + lp.bottomMargin

            lp = travelTime.layoutParams as LinearLayout.LayoutParams
            extraHeight += lp.topMargin + lp.bottomMargin

            lp = travelInfo.layoutParams as LinearLayout.LayoutParams
            extraHeight += lp.topMargin + lp.bottomMargin

            extraHeight += view.paddingBottom + view.paddingTop

            if (travelInfoHeight == 0) {
                travelInfoHeight = travelInfo.height
            }
            if (travelTimeHeight == 0) {
                travelTimeHeight = travelTime.height
            }
            val viewPagerHeight = stepTagList.height + line.height + travelInfoHeight + travelTimeHeight

            planPager!!.apply {
                var layoutParams = this.layoutParams
                layoutParams.height = viewPagerHeight + extraHeight
                this.layoutParams = layoutParams
                if (viewHeights!![position] == null) {
                    viewHeights!![position] = viewPagerHeight + extraHeight
                }
                viewHeights!![position] = viewPagerHeight + extraHeight
            }
        } else {
            planPager!!.apply {
                val layoutParams = this.layoutParams
                layoutParams.height = viewHeights!![position]!!
                this.layoutParams = layoutParams
            }
        }
        // Both branches leave a cached value for this position, so the peek height always matches
        // the pager height just applied.
        bottomSheetBehavior!!.peekHeight = viewHeights!![position]!!
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // The map is paused before the activity's own pause work runs.
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Detaching the adapter releases the step list's hold on it before the map is destroyed.
        stepList!!.adapter = null
        mapView?.onDestroy()
        super.onDestroy()
    }

    /**
     * Fits the overlay's bounds with 50 px padding on the left and right, getPx(50) on top and
     * sheetHeight + 50 at the bottom, e.g. sheetHeight 1000 gives 1050. Any Throwable from
     * building or animating the camera is printed, and the camera stays where it is.
     */
    private fun moveCameraToBounds() {
        val map = mapView!!.map
        try {
            // 显示所有点位，底部留出弹出栏的高度，使点位图标完全显示
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(mViewModel!!.mBusrouteOverlay.latLngBounds(), 50, 50, getPx(50), (sheetHeight + 50).toInt()))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * On the top bar, state 6 moves to 3 after an upward slide or to 4 otherwise. States 3 and 4
     * return to 6, and states 1 and 5 are ignored.
     */
    fun viewClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.top_bar -> {
                when (bottomSheetBehavior?.state) {
                    6 -> {
                        bottomSheetBehavior!!.state = if (upward) 3 else 4
                    }
                    3 -> {
                        bottomSheetBehavior!!.state = 6
                    }
                    4 -> {
                        bottomSheetBehavior!!.state = 6
                    }
                    1 -> {
                    }
                    5 -> {
                    }
                }
            }
        }
    }


}
