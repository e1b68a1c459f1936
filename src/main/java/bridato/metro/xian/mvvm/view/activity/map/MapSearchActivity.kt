/*
 * Lets the user choose a start and an end place by typing into two fields, then shows bus routes
 * between them. Typed text is debounced and sent to the view model as a POI search, or as a
 * history reload when the field is empty. Picking a POI fixes the point for the focused field.
 * Once both points are set, a bus route search runs, and tapping a route opens MapRouteActivity.
 * The `searchEnabled` flag and the two points are shared by the text watcher, the adapters and the
 * switch button.
 */
package bridato.metro.xian.mvvm.view.activity.map

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.adapter.PoiAdapter
import app.ui.adapter.RouteAdapter
import app.ui.binding.ActivityMapSearchBinding
import app.util.jumpToActivity
import app.util.LogUtilsKt.logError
import app.util.AppExtensionsKt.transformThread
import app.viewmodel.MapSearchViewModel
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.route.BusPath
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MapSearchActivity : BaseActivity<ActivityMapSearchBinding, MapSearchViewModel>() {

    /**
     * A null point means the field holds free text rather than a chosen place. A point is set by a
     * POI pick or by launch coordinates, cleared when the user edits that field, and swapped by
     * the switch button.
     */
    private var startPoint: LatLonPoint? = null
    private var endPoint: LatLonPoint? = null

    private var geocodeSearch: GeocodeSearch? = null
    private var textWatcher: TextWatcher? = null
    /**
     * Turned off around programmatic setText calls so the shared text watcher neither emits a
     * query nor clears a point.
     */
    private var searchEnabled = true

    private var cityCode: String = ""
    private val poiAdapter = MultiTypeAdapter<PoiItem>().also {
        // Whichever field has focus receives the picked POI. When the start field lacks focus, the
        // pick goes to the end field, even if neither field has focus.
        it.addDelegates(PoiAdapter {
            searchEnabled = false
            val et = if (mRoot.etMapSearchStart.hasFocus()) {
                startPoint = it.latLonPoint
                mRoot.etMapSearchStart.setText(it.title)
                mRoot.etMapSearchStart
            } else {
                endPoint = it.latLonPoint
                mRoot.etMapSearchEnd.setText(it.title)
                mRoot.etMapSearchEnd
            }
            // Moves the cursor to the end of the new text, or to 0 when the text is null.
            et.setSelection(et.text?.length ?: 0)
            searchEnabled = true
            viewModel?.saveSearchRecord(it)
            // Either moves focus to the field that still lacks a point, or starts the route search
            // once both are set.
            refreshSearchView()
        })
    }
    private val routeAdapter = MultiTypeAdapter<BusPath>(true).also {
        // An empty or null path list is ignored. The full list plus the tapped index is passed on,
        // along with both points and the field texts as names.
        it.addDelegates(RouteAdapter {position, list ->
            if (list == null || list.isEmpty()) {
                return@RouteAdapter
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", list)
            bundle.putInt("position", position)
            bundle.putParcelable("start", startPoint)
            bundle.putParcelable("end", endPoint)
            bundle.putString("startName", mRoot.etMapSearchStart.text?.toString())
            bundle.putString("endName", mRoot.etMapSearchEnd.text?.toString())
            jumpToActivity(MapRouteActivity::class.java, bundle)
        })
    }

    override fun provideBinding(): ActivityMapSearchBinding {
        return ActivityMapSearchBinding.inflate(layoutInflater)
    }

    override fun provideViewModel(): Class<MapSearchViewModel>?  = MapSearchViewModel::class.java

    override fun initData() {
        super.initData()
        viewModel?.getSearchHistory()
    }

    override fun initWidget() {
        super.initWidget()
        // Must exist before reverseGeocode runs below, because that call goes through this
        // instance.
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {

            }

            // Hides the progress overlay whatever the outcome. Only on success does the first POI
            // title fill the start field; otherwise the field keeps its text.
            override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
                mRoot.progressDialog.root.visibility = View.GONE
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    mRoot.etMapSearchStart.setText(result?.regeocodeAddress?.pois?.getOrNull(0)?.title)
                }
            }
        })
        // Missing extras default to 0.0, and both values must be positive to count as a start. For
        // example, (1.5, 2.5) sets the start point, starts reverse geocoding and focuses the end
        // field. (0, 0) or any negative value hides the progress overlay and focuses the start
        // field.
        val lat = intent.getDoubleExtra("latitude", 0.0)
        val lng = intent.getDoubleExtra("longitude", 0.0)
        cityCode = intent.getStringExtra("cityCode") ?: ""
        val focusInput = if (lat > 0 && lng > 0) {
            startPoint = LatLonPoint(lat, lng)
            reverseGeocode(startPoint!!)
            mRoot.etMapSearchEnd
        } else {
            mRoot.progressDialog.root.visibility = View.GONE
            mRoot.etMapSearchStart
        }

        // The work is posted to the view's queue, so focus and the keyboard request happen after
        // the view is attached.
        focusAndShowKeyboard(focusInput)
        // 设置监听
        setOnClickListener(mRoot.ivMapSearchBack, mRoot.ivMapSearchSwitch, mRoot.tvMapSearchHistory) {
            when (it) {
                mRoot.ivMapSearchBack -> {
                    onBackPressed()
                }
                mRoot.ivMapSearchSwitch -> {
                    // Swaps the two texts with searching off, so no query fires. Focus then moves
                    // to the other field, and the points are swapped to match the texts. After
                    // that, refreshSearchView may start a route search if both points are set.
                    searchEnabled = false
                    val text = mRoot.etMapSearchStart.text
                    mRoot.etMapSearchStart.setText(mRoot.etMapSearchEnd.text)
                    mRoot.etMapSearchEnd.setText(text)
                    if (mRoot.etMapSearchEnd.hasFocus()) {
                        mRoot.etMapSearchStart.requestFocus()
                        mRoot.etMapSearchStart.setSelection(mRoot.etMapSearchStart.text?.length ?: 0)
                    } else {
                        mRoot.etMapSearchEnd.requestFocus()
                        mRoot.etMapSearchEnd.setSelection(mRoot.etMapSearchEnd.text?.length ?: 0)
                    }
                    searchEnabled = true
                    val p = startPoint
                    startPoint = endPoint
                    endPoint = p
                    refreshSearchView()
                }
                mRoot.tvMapSearchHistory -> {
                    // Empties the shown list at once, then asks the view model to clear the stored
                    // history.
                    poiAdapter.setData(arrayListOf())
                    viewModel?.clearSearchHistory()
                }
            }
        }
        // 输入框变化监听
        subscribeSearchInput()
        // list
        mRoot.rvMapSearchPoi.layoutManager = LinearLayoutManager(this)
        mRoot.rvMapSearchPoi.adapter = poiAdapter
        mRoot.rvMapSearchRoute.layoutManager = LinearLayoutManager(this)
        mRoot.rvMapSearchRoute.adapter = routeAdapter
    }

    override fun subscribeUi() {
        super.subscribeUi()
        // Each value is a pair of a history flag and a POI list. An empty or null list hides both
        // lists and the history group instead of showing an empty list.
        viewModel?.poiResultLiveData?.observe(this, Observer {
             val (historyMode, data) = it
            mRoot.groupMapSearchHistory.visibility = if (historyMode) View.VISIBLE else View.GONE
            if (data == null || data.isEmpty()) {
                mRoot.rvMapSearchRoute.visibility = View.GONE
                mRoot.rvMapSearchPoi.visibility = View.GONE
                mRoot.groupMapSearchHistory.visibility = View.GONE
            } else {
                poiAdapter.setData(data)
            }
        })
        // An empty or null route result hides every list, including the POI list.
        viewModel?.busPathsLiveData?.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                mRoot.rvMapSearchRoute.visibility = View.GONE
                mRoot.rvMapSearchPoi.visibility = View.GONE
                mRoot.groupMapSearchHistory.visibility = View.GONE
            } else {
                routeAdapter.setData(it)
            }
        })
    }

    private fun reverseGeocode(latLon: LatLonPoint) {
        // Searches within a radius of 200 around the point. The "all" extensions are requested so
        // the result carries the POI list that onRegeocodeSearched reads.
        val query = RegeocodeQuery(latLon, 200f, "autonavi")
        query.setExtensions("all")
        geocodeSearch?.getFromLocationAsyn(query)
    }

    private fun subscribeSearchInput(): Disposable {
        // One watcher serves both fields, and the focused field decides which point is cleared.
        // Cancelling the stream removes the watcher from both fields.
        return Observable.create<String> {
            textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!searchEnabled) return
                    if (s != null) {
                        if (mRoot.etMapSearchStart.hasFocus()) {
                            startPoint = null
                        } else if (mRoot.etMapSearchEnd.hasFocus()) {
                            endPoint = null
                        }
                        it.onNext(s.toString())
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            }
            mRoot.etMapSearchStart.addTextChangedListener(textWatcher)
            mRoot.etMapSearchEnd.addTextChangedListener(textWatcher)
            it.setCancellable {
                mRoot.etMapSearchStart.removeTextChangedListener(textWatcher)
                mRoot.etMapSearchEnd.removeTextChangedListener(textWatcher)
            }
        }
            .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
            .let { transformThread(it) }
            .subscribe(
                {
                    // Any new query switches the view back from routes to the POI list.
                    if (!mRoot.rvMapSearchPoi.isShown) {
                        mRoot.rvMapSearchPoi.visibility = View.VISIBLE
                        mRoot.rvMapSearchRoute.visibility = View.GONE
                    }
                    // Empty text reloads the history. Otherwise the POI search uses the launch
                    // city code, falling back to "029" when that code is empty.
                    if (it.isNullOrEmpty()) {
                        viewModel?.getSearchHistory()
                    } else {
                        viewModel?.searchPoi(it, cityCode.let { city ->
                            if (city.isEmpty()) {
                                "029"
                            } else {
                                city
                            }
                        })
                    }
                },
                {
                    // An error ends the stream, so no later typing triggers a search.
                    logError("map search error = $it")
                }
            )
    }

    private fun refreshSearchView() {
        // The start field is checked first and then the end field, so focus goes to the first one
        // missing a point. With both points set, the route list replaces the POI list and history,
        // and the route search starts.
        val start = startPoint
        val end = endPoint
        val et = if (start == null) {
            mRoot.etMapSearchStart
        } else if (end == null) {
            mRoot.etMapSearchEnd
        } else {
            mRoot.rvMapSearchRoute.visibility = View.VISIBLE
            mRoot.rvMapSearchPoi.visibility = View.GONE
            mRoot.groupMapSearchHistory.visibility = View.GONE
            viewModel?.searchBusRoute(start, end)
            return
        }
        et.requestFocus()
    }

    private fun focusAndShowKeyboard(view: View) {
        // Posting defers the focus request and the keyboard until the view has been laid out.
        view.post {
            view.requestFocus()
            val inputManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
