/*
 * Keeps one route search result in process memory, so a later screen can read what an earlier one
 * stored. Each set replaces the previous value, and null is accepted. convertToLinePlans does not
 * read that stored result; it works on whatever path list it is given.
 */
package app.bus.lineplan.route

import app.util2.BusRouteUtils
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.fenvolin.xiansubway.model.LinePlanInfo
import com.fenvolin.xiansubway.model.LinePlanInfo.LinePlanStepInfo

/** Hands the last route search result from the search screen to the detail screen. */
object RouteResultStore {
    private var routeResult: BusRouteResult? = null

    fun setRouteResult(result: BusRouteResult?) {
        routeResult = result
    }

    fun getRouteResult(): BusRouteResult? = routeResult

    /** Turns each path into a plan card with its steps (walks, rides, taxi); the quickest is marked. */
    fun convertToLinePlans(paths: List<BusPath>?, onSuccess: (ArrayList<LinePlanInfo>) -> Unit, onError: () -> Unit) {
        if (paths == null) {
            onError()
            return
        }
        val plans = ArrayList<LinePlanInfo>()
        for (path in paths) {
            val plan = LinePlanInfo()
            plan.setOriginalData(path)
            plan.totalBusStopCount = BusRouteUtils.countStops(path)
            val steps = ArrayList<LinePlanStepInfo>()
            // One step can add up to four entries, always in the order walk, bus or subway,
            // railway, taxi. A step that has none of these adds nothing.
            for (step in path.steps ?: emptyList()) {
                val walk = step.walk
                // Zero-length walks are skipped, so a ride that begins at the origin does not
                // start with a "walk 0".
                if (walk != null && walk.distance > 0) {
                    steps.add(LinePlanStepInfo().apply {
                        setOriginalData(step)
                        stepType = LinePlanStepInfo.WALK
                        stepName = "步行${BusRouteUtils.formatDistance(walk.distance.toInt())}"
                    })
                }
                val line = step.busLines?.firstOrNull()
                if (line != null) {
                    steps.add(LinePlanStepInfo().apply {
                        setOriginalData(step)
                        // A line whose type contains "地铁" becomes SUBWAY, and every other line
                        // becomes BUS. A null type counts as bus.
                        stepType = if (line.busLineType?.contains("地铁") == true) LinePlanStepInfo.SUBWAY else LinePlanStepInfo.BUS
                        stepName = BusRouteUtils.stripParentheses(line.busLineName)
                        depName = line.departureBusStation?.busStationName
                        arrName = line.arrivalBusStation?.busStationName
                    })
                }
                step.railway?.let { railway ->
                    steps.add(LinePlanStepInfo().apply {
                        setOriginalData(step)
                        stepType = LinePlanStepInfo.RAILWAY
                        stepName = railway.name
                        depName = railway.departurestop?.name
                        arrName = railway.arrivalstop?.name
                    })
                }
                step.taxi?.let { taxi ->
                    steps.add(LinePlanStepInfo().apply {
                        setOriginalData(step)
                        stepType = LinePlanStepInfo.TAXI
                        stepName = "打车"
                        depName = taxi.getmSname()
                        arrName = taxi.getmTname()
                    })
                }
            }
            // A plan with a single entry gets both flags on it. A plan with no entries gets
            // neither.
            steps.firstOrNull()?.isFirst = true
            steps.lastOrNull()?.isLast = true
            plan.steps = steps
            plans.add(plan)
        }
        // If several plans share the shortest duration, minByOrNull marks the first of them.
        plans.minByOrNull { it.duration }?.isFastest = true
        onSuccess(plans)
    }
}
