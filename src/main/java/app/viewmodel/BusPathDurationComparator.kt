/*
 * Sorts items by BusPath duration, ascending; each argument is cast to BusPath.
 */
package app.viewmodel

import com.amap.api.services.route.BusPath

class BusPathDurationComparator<T> : kotlin.Comparator<T> {
    override fun compare(type1: T, type2: T): Int {
        return (type1 as BusPath).duration.compareTo((type2 as BusPath).duration)
    }
}
