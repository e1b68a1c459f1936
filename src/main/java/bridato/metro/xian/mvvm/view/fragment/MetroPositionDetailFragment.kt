/*
 * Shows one line's stations and marks where live trains are. initView reads the line from the
 * "line" argument, and setupLine fills the station list and the adapter. Each realtime value from
 * the view model is then matched to stations, and the list is redrawn. Polling runs only between
 * onResume and onPause, and refresh asks for a single load with the loading flag set. The open
 * methods let a subclass lay out its own stations.
 */
package bridato.metro.xian.mvvm.view.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.adapter.StationPositionAdapter
import app.ui.binding.MetroPositionFragmentBinding
import app.viewmodel.MetroPositionDetailViewModel
import bridato.metro.xian.data.MetroPosition
import bridato.metro.xian.data.MetroRealtime
import bridato.metro.xian.data.StationPosition
import bridato.metro.xian.widget.MetroPositionDetailStationDialog

/**
 * 线路实时车辆位置：一条线路的站点，左侧为上行、右侧为下行列车，每 3 秒刷新
 */
open class MetroPositionDetailFragment :
    BaseFragment<MetroPositionFragmentBinding, MetroPositionDetailViewModel>() {

    var line: MetroPosition? = null
    /**
     * Empty until a line is set up; refresh and polling do nothing while it is empty.
     */
    var lineNo = ""
    private val stationAdapter = MultiTypeAdapter<StationPosition>()
    /**
     * Shared by the adapter and the realtime observer; the observer updates these same objects in
     * place.
     */
    private val stations = ArrayList<StationPosition>()

    override fun getViewModelClass() = MetroPositionDetailViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        createViewBinding(inflater, container)

    open fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MetroPositionFragmentBinding.inflate(inflater, parent, false)

    override fun initView() {
        line = arguments?.getSerializable("line") as? MetroPosition
        setupLine()
    }

    open fun setupLine() {
        val line = line ?: return
        lineNo = line.lineNo ?: ""
        stations.clear()
        line.stationList?.let { stations.addAll(it) }
        // A line without a colour falls back to "#1184D1".
        val color = ColorStateList.valueOf(Color.parseColor(line.lineColour ?: "#1184D1"))
        // The delegate is added only on the first call, so calling setupLine again does not stack
        // delegates.
        if (stationAdapter.delegates.isEmpty()) stationAdapter.addDelegates(StationPositionAdapter(false, color, stations.size) { left, _, station ->
            // 左侧上行开往终点站，右侧下行开往起点站
            MetroPositionDetailStationDialog(if (left) "up" else "down", station.stationNo, station.stationName,
                if (left) line.toStationName else line.fromStationName, color, false)
                .show(childFragmentManager, "station")
        })
        binding.positionList.layoutManager = LinearLayoutManager(context)
        binding.positionList.adapter = stationAdapter
        stationAdapter.setData(stations)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeRealtime()
    }

    open fun observeRealtime() {
        viewModel?.lineRealtimeLiveData?.observe(viewLifecycleOwner, Observer { realtime ->
            // 子类（环线）自行排布站点时这里没有站点
            if (stations.isEmpty()) return@Observer
            // Example with stations A, B, C: an up train from B to B marks B as arrived on the
            // left, and an up train from B to C joins B's left list. A down train from C to B
            // joins B's right list.
            stations.forEachIndexed { i, s ->
                val next = stations.getOrNull(i + 1)?.stationNo
                // 上行：停在本站或由本站驶往下一站；下行：停在本站或由下一站驶来本站
                val up = realtime?.upstreamTrains ?: arrayListOf<MetroRealtime>()
                val down = realtime?.downstreamTrains ?: arrayListOf<MetroRealtime>()
                s.isLeftArrived = up.any { it.fromStationNo == s.stationNo && it.toStationNo == s.stationNo }
                s.leftList = ArrayList(up.filter { it.fromStationNo == s.stationNo && it.toStationNo == next })
                s.isRightArrived = down.any { it.fromStationNo == s.stationNo && it.toStationNo == s.stationNo }
                s.rightList = ArrayList(down.filter { it.fromStationNo == next && it.toStationNo == s.stationNo })
            }
            // The same list is handed back so the adapter redraws the new flags.
            stationAdapter.setData(stations)
        })
    }

    override fun loadData() {
        refresh()
    }

    /** 手动刷新：带加载框取一次实时位置 */
    fun refresh() {
        if (lineNo.isNotEmpty()) viewModel?.loadLineRealtime(lineNo, true)
    }

    override fun onResume() {
        super.onResume()
        if (lineNo.isNotEmpty()) viewModel?.startPolling(lineNo)
    }

    /**
     * Polling is stopped before the super call, so no polling continues behind a paused screen.
     */
    override fun onPause() {
        viewModel?.stopPolling()
        super.onPause()
    }

    companion object {
        @JvmStatic
        fun newInstance(line: MetroPosition) = MetroPositionDetailFragment().apply {
            arguments = Bundle().apply { putSerializable("line", line) }
        }
    }
}
