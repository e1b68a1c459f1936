/*
 * Wraps a BusRouteOverlay for one path and works out a bounding box covering its start, end and
 * every walk and ride polyline, so the map can be framed around the route.
 */
package app.bus.lineplan.overlay

import android.content.Context
import app.util2.BusRouteUtils
import bridato.metro.xian.widget.BusRouteOverlay
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath

/** One bus route on the map (drawn by the program's BusRouteOverlay) and the bounds it covers. */
class RouteOverlay(
    context: Context,
    aMap: AMap,
    private val path: BusPath,
    private val start: LatLonPoint,
    private val target: LatLonPoint
) {
    /**
     * Built at construction, but nothing appears on the map until addToMap is called.
     */
    private val overlay = BusRouteOverlay(aMap, path, start, target)

    fun addToMap() = overlay.addToMap()

    /** The start, the end and every point of the walks and rides. */
    fun latLngBounds(): LatLngBounds {
        val builder = LatLngBounds.builder().include(BusRouteUtils.toLatLng(start)).include(BusRouteUtils.toLatLng(target))
        // A path with null steps contributes only its start and end. Railway and taxi segments add
        // no points.
        path.steps?.forEach { step ->
            step.walk?.steps?.forEach { walk -> BusRouteUtils.toLatLngList(walk.polyline)?.forEach { builder.include(it) } }
            // Only the first bus line of each step is used for the bounds.
            step.busLines?.firstOrNull()?.let { line -> BusRouteUtils.toLatLngList(line.polyline)?.forEach { builder.include(it) } }
        }
        return builder.build()
    }
}
