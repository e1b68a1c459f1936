/*
 * Shows a map driven by MapLocationPickViewModel, which gets the pick type from the Intent and
 * tracks the place under the map. That place is returned to the caller as a PoiItem with
 * RESULT_OK. The map view's lifecycle calls are forwarded from the activity's own.
 */
package com.fenvolin.buslineplan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.buslineplan.BindingIds
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.databinding.ActivityMapLocationPickBinding
import com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.route.RouteConfig

/**
 * Picks a point on the map as start (type 1), end (2) or commonly used place (3): the place under
 * the map centre is looked up; the button hands it back to the caller.
 */
@Route(path = "/bus_line_plan/mapSelectPoint")
class MapLocationPickActivity : BaseDataBindingActivity<ActivityMapLocationPickBinding, MapLocationPickViewModel>() {

    override fun getLayoutRes(): Int = R.layout.activity_map_location_pick

    override fun getInitVariableId(): Int = BindingIds.vm

    override fun getDefaultTitle(): String = "地图选点"

    override fun initViews(savedInstanceState: Bundle?) {
        // The map view needs onCreate with the saved state before its map is handed to the view
        // model.
        mBinding.mapView.onCreate(savedInstanceState)
        // A missing type extra defaults to 1, the start point.
        mViewModel!!.setPickType(intent.getIntExtra(RouteConfig.Params.EXTRA_MAP_LOCATION_PICK_TYPE, 1))
        // Any string stored under the result key, or null when there is none, is passed to initMap
        // along with the map.
        mViewModel!!.initMap(mBinding.mapView.map, intent.getStringExtra(RouteConfig.Params.EXTRA_MAP_LOCATION_PICK_RESULT))
        mBinding.button.setOnClickListener {
            // Until the view model has a selected place, pressing the button does nothing.
            val poi = mViewModel!!.selectedPoiItem ?: return@setOnClickListener
            setResult(Activity.RESULT_OK, Intent().putExtra(RouteConfig.Params.EXTRA_MAP_LOCATION_PICK_RESULT, poi))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        // Pause and destroy reach the map view before the activity's own super calls, the reverse
        // of the resume order.
        mBinding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mBinding.mapView.onDestroy()
        super.onDestroy()
    }
}
