/*
 * Holds the chosen start and end POIs as LiveData, so the route-plan screen's views keep them
 * across configuration changes.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.PoiItem
import com.fenvolin.common.base.BaseViewModel

/** The route-plan screen's start and end points (fragment_line_plan). */
class LinePlanViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    val startPoi = MutableLiveData<PoiItem?>()
    val endPoi = MutableLiveData<PoiItem?>()
}
