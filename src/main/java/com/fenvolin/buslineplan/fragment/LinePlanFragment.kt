/*
 * Plans bus routes between two places. The header fields set pickIndex, and every way of choosing
 * a place ends in pick(), which fills the start or end and calls searchRoute. Those ways are typed
 * search, my location, map pick, the event bus and a history row. Once both ends are known an AMap
 * bus route search runs, and its result is stored, saved as a travel history row, converted to
 * LinePlanInfo and listed. frContent shows one of three pre-inflated pages at a time through
 * showContent. The adapters read pois, histories and plans, which callbacks replace before
 * notifying.
 */
package com.fenvolin.buslineplan.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.lineplan.route.RouteResultStore
import app.util2.BusRouteUtils
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.activity.CommonlyAddressActivity
import com.fenvolin.buslineplan.activity.LinePlanDetailActivity
import com.fenvolin.buslineplan.activity.MapLocationPickActivity
import com.fenvolin.buslineplan.databinding.FragmentLinePlanBinding
import com.fenvolin.buslineplan.databinding.FragmentLinePlanHomeBinding
import com.fenvolin.buslineplan.databinding.FragmentLinePlanResultBinding
import com.fenvolin.buslineplan.databinding.FragmentPoiSearchBinding
import com.fenvolin.buslineplan.databinding.LinePlanItemStepViewBinding
import com.fenvolin.buslineplan.databinding.LinePlanResultListItemBinding
import com.fenvolin.buslineplan.databinding.PlanHistoryItemBinding
import com.fenvolin.buslineplan.databinding.SearchPoiItemBinding
import com.fenvolin.buslineplan.db.PlanHistoryDatabase
import com.fenvolin.buslineplan.model.TravelHistory
import com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel
import com.fenvolin.buslineplan.viewmodel.LinePlanViewModel
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.xiansubway.model.LinePlanInfo

/**
 * Route planning: the header takes a start and an end; below it the home page (my location, map
 * pick, two commonly used addresses, search history), the place suggestions while typing, or the
 * plans found for the two points. A plan opens its detail. Hosted by LinePlanActivity and the main tabs.
 */
class LinePlanFragment : BaseBindingFragment<FragmentLinePlanBinding, LinePlanViewModel>(),
    PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * Set in initViews and used by every later method, so initViews must run first.
     */
    lateinit var planBinding: FragmentLinePlanBinding
    lateinit var homeBinding: FragmentLinePlanHomeBinding
    lateinit var poiBinding: FragmentPoiSearchBinding
    lateinit var resultBinding: FragmentLinePlanResultBinding
    /**
     * Scoped to this fragment; it supplies the history list, its expanded flag and the commonly
     * used addresses.
     */
    lateinit var homeViewModel: LinePlanHomeViewModel

    /** The field a pick goes to: 1 start, 2 end. */
    private var pickIndex = 2
    /**
     * Travel history rows. historyAdapter shows three of them or all of them, depending on the
     * expanded flag.
     */
    private var histories: List<TravelHistory> = emptyList()
    /**
     * Place suggestions from the latest POI search.
     */
    private var pois: List<PoiItem> = emptyList()
    /**
     * Plans converted from the latest bus route result.
     */
    private var plans: List<LinePlanInfo> = emptyList()

    override val layoutRes: Int = R.layout.fragment_line_plan

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // The application factory builds the view model with the Application it takes.
        homeViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(LinePlanHomeViewModel::class.java)
        planBinding = mBinding
        planBinding.vm = mViewModel
        // The three pages are inflated once against frContent without being attached, and
        // showContent swaps them in.
        homeBinding = FragmentLinePlanHomeBinding.inflate(layoutInflater, planBinding.frContent, false)
        // Only the home page observes LiveData through its binding; the other pages are filled in
        // by hand.
        homeBinding.lifecycleOwner = this
        homeBinding.vm = homeViewModel
        poiBinding = FragmentPoiSearchBinding.inflate(layoutInflater, planBinding.frContent, false)
        resultBinding = FragmentLinePlanResultBinding.inflate(layoutInflater, planBinding.frContent, false)
        homeBinding.linePlanRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        homeBinding.linePlanRecyclerView.adapter = historyAdapter
        poiBinding.historyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        poiBinding.historyRecyclerView.adapter = poiAdapter
        resultBinding.rvPlanList.layoutManager = LinearLayoutManager(requireContext())
        resultBinding.rvPlanList.adapter = planAdapter
        showContent(homeBinding.root)

        planBinding.headerView.getMIvBack().setOnClickListener { activity?.finish() }
        planBinding.headerView.configureListeners {
            // Focusing a field chooses which field the next pick goes to.
            setFocusListener { _, index -> pickIndex = index }
            setAfterTextChangedListener { index, text ->
                pickIndex = index
                // A null text returns to the home page. Any other text, even mid-typing, starts a
                // new POI search.
                if (text == null) showContent(homeBinding.root) else searchPoi(text)
            }
            setEditorActionListener { searchPoi(it) }
            // Swaps the two ends and searches again; searchRoute returns early if either end is
            // still unset.
            setReverseListener {
                val start = mViewModel!!.startPoi.value
                mViewModel!!.startPoi.value = mViewModel!!.endPoi.value
                mViewModel!!.endPoi.value = start
                searchRoute()
            }
        }
        // A tap on either commonly used address card is handled by the home view model, by card
        // index.
        homeBinding.address1.root.setOnClickListener { homeViewModel.selectAddress(0) }
        homeBinding.address2.root.setOnClickListener { homeViewModel.selectAddress(1) }
        homeBinding.moreAddress.setOnClickListener { startActivity(Intent(requireContext(), CommonlyAddressActivity::class.java)) }
        homeBinding.llMyLocation.setOnClickListener { pickMyLocation() }
        homeBinding.llMapLocation.setOnClickListener { pickOnMap() }
        poiBinding.layoutPickAddress.llCurrentLocation.setOnClickListener { pickMyLocation() }
        poiBinding.layoutPickAddress.llMapLocationPick.setOnClickListener { pickOnMap() }
        poiBinding.layoutPickAddress.llCommonlyAddress.setOnClickListener {
            startActivity(Intent(requireContext(), CommonlyAddressActivity::class.java))
        }
    }

    override fun initData() {
        // If the history LiveData is null, no history is observed.
        homeViewModel.histories?.observe(this) {
            histories = it ?: emptyList()
            historyAdapter.notifyDataSetChanged()
        }
        // Three rows until the user asks for more.
        homeViewModel.expanded.observe(this) { historyAdapter.notifyDataSetChanged() }
        // A place posted on the "PICK_LOCATION" channel is picked like any other.
        LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).observe(this) { it?.let { pick(it) } }
        homeViewModel.getSearchHistory()
        // Logged-out users get two empty slots so both address cards still render.
        if (UserInfoManager.isLogin()) homeViewModel.loadCommonlyAddresses() else homeViewModel.commonlyAddresses.value = listOf(null, null)
        // Points the first located position at the start field; pick() then moves on to the end
        // field.
        pickIndex = 1
        pickMyLocation()
    }

    private fun showContent(view: View) {
        // Showing the page that is already in place does nothing, avoiding a needless remove and
        // re-add.
        if (view.parent === planBinding.frContent) return
        planBinding.frContent.removeAllViews()
        // Both -1 values are MATCH_PARENT.
        planBinding.frContent.addView(view, ViewGroup.LayoutParams(-1, -1))
    }

    private fun pickMyLocation() {
        // The target field is captured now and restored when the location arrives. Otherwise a
        // focus change in between could send the position to the other field.
        val index = pickIndex
        LocationManager.getInstance()?.startLocation {
            locationSuccess {
                pickIndex = index
                // The place is built from the location fix with an empty id, titled "我的位置" and
                // described by its address.
                pick(PoiItem("", LatLonPoint(it.latitude, it.longitude), "我的位置", it.address))
            }
        }
    }

    private fun pickOnMap() {
        // pickIndex doubles as the map screen's pick type: 1 for start, 2 for end.
        startActivityForResult(Intent(requireContext(), MapLocationPickActivity::class.java)
            .putExtra(RouteConfig.Params.EXTRA_MAP_LOCATION_PICK_TYPE, pickIndex), REQUEST_MAP_PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MAP_PICK && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<PoiItem>(RouteConfig.Params.EXTRA_MAP_LOCATION_PICK_RESULT)?.let { pick(it) }
        }
    }

    /** Puts the place into the field being edited, then plans when both ends are known. */
    fun pick(poi: PoiItem) {
        planBinding.headerView.clearFocus()
        if (pickIndex == 1) {
            mViewModel!!.startPoi.value = poi
            planBinding.headerView.setStartLocation(poi.title)
            // After the start is filled, the next pick goes to the end. Picking the end leaves
            // pickIndex at 2, so later picks keep replacing the end.
            pickIndex = 2
        } else {
            mViewModel!!.endPoi.value = poi
            planBinding.headerView.setEndLocation(poi.title)
        }
        // Does nothing until both ends are set.
        searchRoute()
    }

    private fun searchPoi(keyword: String) {
        showContent(poiBinding.root)
        // Searches within the one city named in the query, with no category filter, and asks for a
        // single page of up to 20 results.
        val query = PoiSearch.Query(keyword, "", "西安市")
        query.pageSize = 20
        try {
            PoiSearch(requireContext(), query).apply {
                setOnPoiSearchListener(this@LinePlanFragment)
                searchPOIAsyn()
            }
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    /**
     * Callback for searchPOIAsyn. On success the list is replaced, and a null result shows as
     * empty.
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            pois = result?.pois ?: emptyList()
            poiAdapter.notifyDataSetChanged()
        } else {
            ToastUtil.showShort("Poi搜索失败")
        }
    }

    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}

    private fun searchRoute() {
        // Stops silently while the start or end is missing.
        val start = mViewModel!!.startPoi.value ?: return
        val end = mViewModel!!.endPoi.value ?: return
        // The dialog stays up until onBusRouteSearched, or the catch below, dismisses it.
        showLoadingDialog()
        try {
            RouteSearch(requireContext()).apply {
                setRouteSearchListener(this@LinePlanFragment)
                calculateBusRouteAsyn(RouteSearch.BusRouteQuery(RouteSearch.FromAndTo(start.latLonPoint, end.latLonPoint), RouteSearch.BUS_DEFAULT, "西安市", 0))
            }
        } catch (e: AMapException) {
            dismissLoadingDialog()
            e.printStackTrace()
        }
    }

    override fun onBusRouteSearched(result: BusRouteResult?, rCode: Int) {
        dismissLoadingDialog()
        // A failed search and a successful one with no paths are handled the same way.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result?.paths.isNullOrEmpty()) {
            ToastUtil.showShort("未找到合适的出行方案")
            return
        }
        // The full result is stored before conversion. A plan row later passes only its position
        // and the two names to the detail screen.
        RouteResultStore.setRouteResult(result)
        val start = mViewModel!!.startPoi.value
        val end = mViewModel!!.endPoi.value
        if (start != null && end != null) {
            // A missing title is saved as an empty string, and lastQueryTimes records when this
            // route was searched.
            val history = TravelHistory().apply {
                startPosition = start.title ?: ""
                startLat = start.latLonPoint.latitude
                startLng = start.latLonPoint.longitude
                endPosition = end.title ?: ""
                endLat = end.latLonPoint.latitude
                endLng = end.latLonPoint.longitude
                lastQueryTimes = System.currentTimeMillis()
            }
            // The insert runs in the view model's coroutine, and the history is reloaded
            // afterwards so the new route appears.
            homeViewModel.launch {
                PlanHistoryDatabase.getInstance(requireActivity().application).travelHistoryDao().insert(history)
                homeViewModel.getSearchHistory()
            }
        }
        // result is non-null here because the check above returned on a null result or empty
        // paths. The failure callback is empty, so a failed conversion leaves the current page
        // unchanged.
        RouteResultStore.convertToLinePlans(result!!.paths, {
            plans = it
            planAdapter.notifyDataSetChanged()
            showContent(resultBinding.root)
        }, {})
    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {}

    override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {}

    override fun onRideRouteSearched(result: RideRouteResult?, rCode: Int) {}

    /**
     * One holder type serves all three adapters, and each adapter casts the binding to the type it
     * inflated.
     */
    private class Holder(val binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val historyAdapter = object : RecyclerView.Adapter<Holder>() {
        /**
         * When collapsed, at most three rows show: five histories give three rows, and two give
         * two.
         */
        override fun getItemCount(): Int =
            if (homeViewModel.expanded.value == true) histories.size else minOf(histories.size, 3)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(PlanHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = histories[position]
            (holder.binding as PlanHistoryItemBinding).item = item
            holder.binding.executePendingBindings()
            holder.itemView.setOnClickListener {
                // Setting pickIndex to 1 makes the first pick fill the start and switch to the
                // end, and the second pick then fills the end with this row's destination.
                pickIndex = 1
                pick(PoiItem("", LatLonPoint(item.startLat, item.startLng), item.startPosition, ""))
                pick(PoiItem("", LatLonPoint(item.endLat, item.endLng), item.endPosition, ""))
            }
        }
    }

    private val poiAdapter = object : RecyclerView.Adapter<Holder>() {
        override fun getItemCount(): Int = pois.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SearchPoiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val binding = holder.binding as SearchPoiItemBinding
            binding.item = pois[position]
            binding.isHistory = false
            // Distance is shown only when positive, formatted by BusRouteUtils; otherwise it is
            // blank.
            binding.distance = if (pois[position].distance > 0) BusRouteUtils.formatDistance(pois[position].distance) else ""
            binding.executePendingBindings()
            // The position is captured at bind time. Every new search result rebinds all rows, so
            // it still indexes pois.
            holder.itemView.setOnClickListener { pick(pois[position]) }
        }
    }

    private val planAdapter = object : RecyclerView.Adapter<Holder>() {
        override fun getItemCount(): Int = plans.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LinePlanResultListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val binding = holder.binding as LinePlanResultListItemBinding
            val plan = plans[position]
            binding.tvCostTime.text = BusRouteUtils.formatDuration(plan.duration)
            // walkDistance is truncated to a whole number before formatting.
            binding.tvWalkDistance.text = "步行${BusRouteUtils.formatDistance(plan.walkDistance.toInt())}"
            // Only the plan marked fastest gets a tag; the others show an empty label.
            binding.tvTag.text = if (plan.isFastest) "最快" else ""
            binding.tvDesc.text = "${plan.cost}元 · ${plan.totalBusStopCount}站"
            // Recycled holders keep their old step views, so these are cleared before this plan's
            // steps are added.
            binding.flStep.removeAllViews()
            plan.steps?.forEach { step ->
                val tag = LinePlanItemStepViewBinding.inflate(layoutInflater, binding.flStep, false)
                tag.tvContent.text = step.stepName
                binding.flStep.addView(tag.root)
            }
            holder.itemView.setOnClickListener {
                // Opens the plan's detail with its position in the stored result, plus the start
                // and end titles.
                startActivity(Intent(requireContext(), LinePlanDetailActivity::class.java)
                    .putExtra(RouteConfig.Params.EXTRA_CURRENT_PLAN_INDEX, position)
                    .putExtra(RouteConfig.Params.EXTRA_DEPART_NAME, mViewModel!!.startPoi.value?.title)
                    .putExtra(RouteConfig.Params.EXTRA_ARRIVE_NAME, mViewModel!!.endPoi.value?.title))
            }
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the map pick.
         */
        private const val REQUEST_MAP_PICK = 1
    }
}
