/*
 * Shows a chosen transit plan on a map, with a swipeable pager of alternative paths and a
 * step-by-step itinerary beneath it. initWidget reads the paths, the selected index, both
 * endpoints and their names from the intent, and closes the screen if either endpoint is missing.
 * initData then sets up the pager, dots, map overlay and itinerary for the selected index. Each
 * later page selection redraws the overlay and swaps in that path's itinerary, which is built once
 * per index and cached. Metro lines are colored from their line name; every other line uses
 * brandColor.
 */
package bridato.metro.xian.mvvm.view.activity.map

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.amap.api.services.busline.BusStationItem
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusStep
import com.amap.api.services.route.RouteBusLineItem

import com.devs.vectorchildfinder.VectorChildFinder

import com.fenvolin.xiansubway.R

import app.ui.adapter.RoutePagerAdapter
import app.ui.binding.ActivityMapRouteBinding
import app.ui.binding.ItemMapRouteDetailBinding
import app.util.digit
import app.util.brandColor
import app.util.getStatusColor
import app.util.LayoutSizeKt.toPixels
import app.util2.BusRouteUtils
import app.viewmodel.BaseViewModel

import bridato.metro.xian.mvvm.view.activity.BaseActivity
import bridato.metro.xian.widget.BusRouteOverlay

/**
 *  @Description:    路线详情
 */
class MapRouteActivity: BaseActivity<ActivityMapRouteBinding,BaseViewModel>() {
    /**
     * Alternatives from the intent; when the extra is absent this stays null and initData draws
     * nothing.
     */
    private var busPaths: ArrayList<BusPath>? = null
    /**
     * Index of the path shown first; createIndicator also compares against it to pick the red dot.
     */
    private var position = 0
    private var startPoint: LatLonPoint? = null
    private var startName: String? = null
    private var endPoint: LatLonPoint? = null
    private var endName: String? = null
    /**
     * Index of the dot currently painted red, kept so onPageSelected can turn it gray again before
     * painting the new one.
     */
    private var indicatorPosition = 0
    private val indicators = ArrayList<ImageView>()
    /**
     * Built itinerary views keyed by path index, so paging back to a path reuses its layout
     * instead of inflating it again.
     */
    private val layouts = SparseArray<LinearLayout>()

    companion object {
        // Substring of busLineType that marks a metro line; a line whose type lacks it is tinted
        // with brandColor.
        private const val key_words = "地铁"
    }

    override fun provideBinding(): ActivityMapRouteBinding {
        return ActivityMapRouteBinding.inflate(layoutInflater)
    }

    override fun initWidget() {
        super.initWidget()
        busPaths = intent.getParcelableArrayListExtra("list")
        position = intent.getIntExtra("position", 0)
        startPoint = intent.getParcelableExtra("start")
        endPoint = intent.getParcelableExtra("end")
        startName = intent.getStringExtra("startName")
        endName = intent.getStringExtra("endName")

        // The route overlay needs both endpoints, so the screen closes before the map is ever
        // created.
        if (startPoint == null || endPoint == null) {
            finish()
            return
        }

        // MapView needs onCreate before use; an empty Bundle means no saved map state is restored.
        mRoot.map.onCreate(Bundle())
        mRoot.map.map.uiSettings.setZoomControlsEnabled(false) //去掉缩放控件

        mRoot.backIcon.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        busPaths?.let { paths ->
            if (position >= paths.size) {
                return
            }

            indicatorPosition = position
            // 初始化顶部视图的切换
            setupPager(paths)
            addIndicators(paths.size)

            //初始化当前路线的数据
            val busPath = paths[position]
            drawRouteOnMap(busPath)
            renderSteps(busPath, position) //显示当前路线的详细信息
        }
    }

    private fun setupPager(paths: ArrayList<BusPath>) {
        val adapter =  RoutePagerAdapter(paths, this)
        mRoot.viewPager.apply {
            this.adapter = adapter
            // Keeping every page alive means swiping never destroys and recreates a route card.
            offscreenPageLimit = paths.size
            currentItem = position
            addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageScrolled(index: Int, offset: Float, offsetPixels: Int) = Unit

                override fun onPageSelected(index: Int) {
                    //绘制站、线和 step
                    val targetPath = paths[index]
                    drawRouteOnMap(targetPath)
                    renderSteps(targetPath, index)

                    //更新指示器
                    indicators[indicatorPosition].background = ContextCompat.getDrawable(this@MapRouteActivity, R.drawable.bg_indicator_gray)
                    indicators[index].background = ContextCompat.getDrawable(this@MapRouteActivity, R.drawable.bg_indicator_red)
                    indicatorPosition = index

                }
            })
        }
    }

    /**
     * Clears all markers and lines first so only one path is ever visible, then lets
     * BusRouteOverlay draw this path between startPoint and endPoint and fit the camera to it.
     */
    private fun drawRouteOnMap(busPath: BusPath) {
        //清除之前的地图
        mRoot.map.map.clear()
        //获取amap公交路线
        val overlay = BusRouteOverlay(mRoot.map.map, busPath, startPoint, endPoint)
        //移除地图上所有的点、线
        overlay.removeFromMap()
        //添加所有点、线到地图上
        overlay.addToMap()
        //对地图视野缩放
        overlay.zoomToSpan()

    }

    /**
     * Builds a vertical itinerary: a header with the start name, optional first walk and first
     * ride; an exchange view plus ride detail for each later step that has a line; then an end
     * footer. For steps [walk+metro A, walk+bus B, walk only] this gives header and A detail,
     * exchange A to B and B detail, then a walking footer.
     */
    private fun renderSteps(busPath: BusPath, position: Int) {
        val stepsList = busPath.steps
        // Detaching the previous itinerary lets it be re-added later from the cache, since a view
        // that still has a parent cannot be added elsewhere.
        if (mRoot.detailScroll.childCount != 0) {
            mRoot.detailScroll.removeAllViews()
        }

        var layout = layouts[position]
        if (layout == null) {
            layout = LinearLayout(this)
            layout?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layout?.orientation = LinearLayout.VERTICAL

            // Becomes true only when the last step has no bus line; that step's footer already
            // shows endName, so no extra footer is added after the loop.
            var singleRoute = false
            // 每一个step代表一段线路，可能是步行或者公交
            val count = stepsList?.size ?: 0
            stepsList?.forEachIndexed { index: Int, busStep: BusStep ->
                when (index) {
                    0 -> {//初始步行
                        val v = if(busStep.walk == null)layoutInflater.inflate(R.layout.item_map_route_header_without_walk, null) else
                                            layoutInflater.inflate(R.layout.item_map_route_header_with_walk, null)
                        if(busStep.walk != null) {
                            v.findViewById<TextView>(R.id.tv_route_start_walk).text = getString(R.string.walk, busStep.walk.distance.toInt() , BusRouteUtils.formatDuration(busStep.walk.duration) )
                        }
                        v.findViewById<TextView>(R.id.tv_route_start_title).text = startName
                        layout?.addView(v)

                        val busLines = busStep.busLines
                        if(!busLines.isNullOrEmpty()) {
                            val busLine = busLines[0]
                            if(busStep.walk != null) {
                                // Only the with-walk header has a second title, naming the station
                                // where the first ride departs.
                                v.findViewById<TextView>(R.id.tv_route_second_title).text = buildStationText(busLine.departureBusStation?.busStationName, busStep, busLine.busLineType)
                            }
                            val lineType = busLine.busLineType //地铁 or 公交
                            val color = if(lineType.contains(key_words)) busLine.busLineName.digit().getStatusColor() else brandColor
                            // The tinted icon is the second title's icon after a walk, or the
                            // start icon when the ride begins at the start point.
                            VectorChildFinder(this, R.drawable.svg_map_route_header17, v.findViewById(if(busStep.walk != null) R.id.view_route_second_title else R.id.view_route_start_title)).findPathByName("bg").setFillColor(color)

                            layout?.addView(buildLineDetailView(busLine))
                        }
                    }
                    count - 1 -> {
                        // Decides whether the final step is a walk to the destination or the last
                        // ride.
                        singleRoute = busStep.busLines.size == 0
                        if(singleRoute) {
                            //如果最后一段是步行单独处理
                            val preStep = stepsList[index - 1]
                            val busLines = preStep.busLines
                            val preLinesCount = busLines?.size?: 0
                            val v = if(busStep.walk == null) layoutInflater.inflate(R.layout.item_map_route_footer_without_walk, null) else
                                            layoutInflater.inflate(R.layout.item_map_route_footer_with_walk, null)
                            if(busStep.walk != null) {
                                v.findViewById<TextView>(R.id.tv_route_end_walk).text = getString(R.string.walk, busStep.walk.distance.toInt(), BusRouteUtils.formatDuration(busStep.walk.duration))
                                // Names the station where the previous ride ended; with no
                                // previous line it is empty and buildStationText returns an empty
                                // string.
                                val stationName = if(preLinesCount == 0) "" else stepsList[index - 1].busLines[0]?.arrivalBusStation?.busStationName
                                v.findViewById<TextView>(R.id.tv_route_end_second_title).text = buildStationText(stationName, preStep, busLines?.getOrNull(0)?.busLineType)
                            }
                            v.findViewById<TextView>(R.id.tv_route_end_title).text = endName
                            if(preLinesCount > 0) {
                                val busLine = stepsList[index-1].busLines[0]
                                val lineType = busLine.busLineType //地铁 or 公交
                                val color = if(lineType.contains(key_words)) busLine.busLineName.digit().getStatusColor() else brandColor
                                VectorChildFinder(this, R.drawable.svg_map_route_footer, v.findViewById(R.id.view_route_end_second_title)).findPathByName("bg").setFillColor(color)
                            }
                            layout?.addView(v)
                        } else {
                            // When the last step is a ride, it is linked to the previous step and
                            // its detail shown; the end footer is added after the loop.
                            layout?.addView(buildExchangeView(busStep, stepsList[index-1]))
                            layout?.addView(buildLineDetailView(busStep.busLines[0]))
                        }
                    }
                    else -> {
                        // Middle steps with no bus line add no view at all.
                        if(busStep.busLines.size > 0) {
                            layout?.addView(buildExchangeView(busStep, stepsList[index-1]))
                            layout?.addView(buildLineDetailView(busStep.busLines[0]))
                        }
                    }
                }
            }

            //最后一段不是单独步行时补上终点
            if(!singleRoute) {
                // Plain end footer for a path ending on a ride or having a single step, tinted by
                // the last step's first line if it has one.
                val v = layoutInflater.inflate(R.layout.item_map_route_footer_without_walk, null)
                v.findViewById<TextView>(R.id.tv_route_end_title).text = endName
                if(count > 0 && !stepsList[count-1].busLines.isNullOrEmpty()) {
                    val busLine = stepsList[count-1].busLines[0]
                    val lineType = busLine.busLineType //地铁 or 公交
                    val color = if(lineType.contains(key_words)) busLine.busLineName.digit().getStatusColor() else brandColor
                    VectorChildFinder(this, R.drawable.svg_map_route_footer, v.findViewById(R.id.view_route_end_second_title)).findPathByName("bg").setFillColor(color)
                }
                layout?.addView(v)
            }
            // Cached under the path index so onPageSelected can reuse it.
            layouts.put(position, layout)
        }
        mRoot.detailScroll.addView(layout)
    }

    private fun buildExchangeView(busStep: BusStep, preStep: BusStep): View {
        // Without a line on both sides there is nothing to connect, so an empty View stands in the
        // list.
        if(preStep.busLines.isNullOrEmpty() || busStep.busLines.isNullOrEmpty()) return View(this)

        val v: View
        // True for a same-station change or a change with no walk; passed to tintLineView so both
        // connectors are tinted as plain backgrounds instead of vector shapes.
        var singleRoute = true
        if(busStep.walk != null) {
            //换乘步行
            val preLine = preStep.busLines[0]
            val stationName = preLine.arrivalBusStation?.busStationName
            val nextLine = busStep.busLines[0]
            // E.g. arriving at X and departing from X counts as same-station, shown with the walk
            // as a short description rather than a separate walk row.
            singleRoute = stationName == nextLine.departureBusStation?.busStationName
            if(singleRoute) {//同站换乘
                v = layoutInflater.inflate(R.layout.item_map_route_exchange_without_walk, null)
                v.findViewById<TextView>(R.id.tv_route_exchange_start).text = buildStationText(stationName, preStep, preStep.busLines[0].busLineType)
                v.findViewById<TextView>(R.id.tv_route_exchange_desc).apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.route_exchange_walk, busStep.walk.distance.toInt(), BusRouteUtils.formatDuration(busStep.walk.duration) )
                }
            }else {//有步行的换乘
                v = layoutInflater.inflate(R.layout.item_map_route_exchange_with_walk, null)
                v.findViewById<TextView>(R.id.tv_route_exchange_start).text = buildStationText(stationName, preStep, preStep.busLines[0].busLineType)
                v.findViewById<TextView>(R.id.tv_route_exchange_walk).text = getString(R.string.walk, busStep.walk.distance.toInt(), BusRouteUtils.formatDuration(busStep.walk.duration))
                v.findViewById<TextView>(R.id.tv_route_exchange_end).text = buildStationText(nextLine.departureBusStation?.busStationName, busStep, busStep.busLines[0].busLineType)
            }

        }else{//无需步行的直接换乘
            v = layoutInflater.inflate(R.layout.item_map_route_exchange_without_walk, null)
            val stationName = if(busStep.busLines.size > 0) busStep.busLines[0].departureBusStation?.busStationName else ""
            v.findViewById<TextView>(R.id.tv_route_exchange_start).text = buildStationText(stationName, busStep, busStep.busLines[0].busLineType)
        }

        // The upper connector takes the arriving line's color and the lower one the departing
        // line's color.
        val preLine = preStep.busLines[0]
        tintLineView(preLine, true, v.findViewById(R.id.view_route_exchange_up), singleRoute)

        val nextLine = busStep.busLines[0]
        tintLineView(nextLine, false, v.findViewById(R.id.view_route_exchange_down), singleRoute)

        return v
    }

    /**
     * Inflates one ride card: a colored badge with the line name (metro icon hidden for
     * non-metro), a direction label, a stop count and a collapsible station list.
     */
    private fun buildLineDetailView(busLine: RouteBusLineItem): View {
        val detailBinding = ItemMapRouteDetailBinding.inflate(layoutInflater)
        val lineType = busLine.busLineType //地铁 or 公交
        val isMetro = lineType.contains(key_words)
        val color = if(isMetro) busLine.busLineName.digit().getStatusColor() else brandColor
        if(!isMetro) {
            detailBinding.routeMetro.ivRouteMetro.visibility = View.GONE
        }
        detailBinding.routeMetro.tvRouteName.text = BusRouteUtils.stripParentheses(busLine.busLineName)
        (detailBinding.routeMetro.llRouteContainer.background as GradientDrawable).setColor(color)
        (detailBinding.routeDetailColor.background as GradientDrawable).setColor(color)
        // Direction shows the loop or terminus from parseLoopName and the first passed station, or
        // the arrival station when no stations are passed.
        detailBinding.routeTo.text = getString(R.string.bus_line_to, parseLoopName(busLine.busLineName), if(busLine.passStationNum > 0) busLine.passStations[0].busStationName else busLine.arrivalBusStation.busStationName)
        // Tapping the count toggles the station list; tapping the list itself hides it.
        detailBinding.stations.setOnClickListener {
            detailBinding.stationList.apply {
                visibility = if(isShown) View.GONE else View.VISIBLE
            }

        }
        // Count includes the alighting stop, so 4 intermediate stations display as 5.
        detailBinding.stations.text = getString(R.string.route_pass_num, busLine.passStationNum + 1, BusRouteUtils.formatDuration(busLine.duration.toLong()))
        detailBinding.stationList.setOnClickListener {
            detailBinding.stationList.visibility = View.GONE
        }
        detailBinding.stationList.text = buildRideSummary(busLine.passStations, busLine.departureBusStation.busStationName, busLine.arrivalBusStation.busStationName)

        return detailBinding.root
    }

    /**
     * Lists departure with a boarding mark, each intermediate station, then arrival with an
     * alighting mark, separated by CRLF; A, [B, C], D yields four lines.
     */
    private fun buildRideSummary(stationItems: List<BusStationItem>?, departure: String, arrival: String): String {
        return StringBuilder().apply {
            append(departure)
            append(" 上车")
            stationItems?.let {
                for (item in it) {
                    append("\r\n")
                    append(item.busStationName)
                }
            }
            append("\r\n")
            append(arrival)
            append(" 下车")
        }.toString()
    }

    /**
     * Returns empty unless the name contains "--". The two line-7 loop names map to their loop
     * label; otherwise it takes the text after the first "--" minus its last character, so
     * "X(A--B)" gives "B".
     */
    private fun parseLoopName(busName: String?): String {
        if(busName == null || busName.isEmpty() || !busName.contains("--")) {
            return ""
        }
        return when {
            busName.contains("7号线外环") -> {
                "外环"
            }
            busName.contains("7号线内环") -> {
                "内环"
            }
            else -> {
                busName.split("--")[1].run {
                    substring(0, length - 1)
                }
            }
        }
    }

    /**
     * Produces "name type (exit)"; a name "Foo" on a metro line with exit "B" gives "Foo 地铁站 (B)",
     * and with no type or exit gives "Foo" plus two trailing spaces. A null or empty name yields
     * an empty string.
     */
    private fun buildStationText(stationName: String?, preStep: BusStep, preLine: String?): String {
        if(stationName == null || stationName.isEmpty()) return ""
        // The step's entrance is preferred; its exit is used only when no entrance is set.
        val exit = if(preStep.entrance == null) preStep.exit else preStep.entrance//进口
        return "$stationName ${if(preLine?.contains("公交") == true) "公交站" else if(preLine?.contains(key_words) == true) "地铁站" else ""} ${if(exit != null) "(${exit.name})" else ""}"
    }

    /**
     * isHead wins over isExchange: a same-station or direct change tints a plain GradientDrawable,
     * otherwise the upper connector gets the footer vector and the lower one the header33 vector.
     */
    private fun tintLineView(nextLine: RouteBusLineItem, isExchange: Boolean, view: View, isHead: Boolean) {
        val lineType = nextLine.busLineType //地铁 or 公交
        val color = if(lineType.contains(key_words)) nextLine.busLineName.digit().getStatusColor() else brandColor
        when {
            isHead -> {
                (view.background as GradientDrawable).setColor(color)
            }
            isExchange -> {
                VectorChildFinder(this, R.drawable.svg_map_route_footer, view as ImageView).findPathByName("bg").setFillColor(color)
            }
            else -> {
                VectorChildFinder(this, R.drawable.svg_map_route_header33, view as ImageView).findPathByName("bg").setFillColor(color)
            }
        }
    }

    private fun addIndicators(count: Int) {
        // Zero or one path gets no dots, leaving indicators empty.
        if(count <= 1) return

        // The same pixel value serves as dot width, height and gap between dots.
        val margin = toPixels(4)
        for (i in 0 until count) {
            val indicator = createIndicator(i)
            indicators.add(indicator)
            mRoot.routeContainer.addView(indicator, LinearLayout.LayoutParams(margin, margin).apply {
                if(i != 0) leftMargin = margin
            })
        }
    }

    private fun createIndicator(position: Int): ImageView {
        return ImageView(this).apply {
            background = ContextCompat.getDrawable(context, if (position == this@MapRouteActivity.position) R.drawable.bg_indicator_red else R.drawable.bg_indicator_gray)
        }
    }

    /**
     * The map is destroyed before the activity's own teardown runs.
     */
    override fun onDestroy() {
        mRoot.map.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mRoot.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        mRoot.map.onPause()
    }
}
