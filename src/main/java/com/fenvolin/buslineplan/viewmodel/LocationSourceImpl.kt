/*
 * Passes LocationManager fixes to the map, forwarding each one to whichever listener is currently
 * set.
 */
package com.fenvolin.buslineplan.viewmodel

import android.location.Location
import com.amap.api.maps.LocationSource
import com.fenvolin.common.manager.LocationManager

/** Feeds the map's my-location layer from LocationManager's fixes. */
class LocationSourceImpl : LocationSource {
    private var listener: LocationSource.OnLocationChangedListener? = null

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        listener = onLocationChangedListener
        // The listener field is read at each fix, so after deactivate sets it to null, later fixes
        // reach nobody. Each fix carries only latitude and longitude; the other Location fields
        // keep their defaults.
        LocationManager.getInstance()?.startLocation {
            locationSuccess { info ->
                listener?.onLocationChanged(Location("amap").apply {
                    latitude = info.latitude
                    longitude = info.longitude
                })
            }
        }
    }

    override fun deactivate() {
        listener = null
    }
}
