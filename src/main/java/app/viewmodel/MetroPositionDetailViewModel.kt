/*
 * Fetches realtime data for one metro line into lineRealtimeLiveData, either on demand or from a
 * Timer thread every 3 seconds after a 50 ms delay. The loading flag drops requests made while one
 * is in flight, and polling runs until stopPolling cancels the timer.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData

import bridato.metro.xian.data.LineRealtime

import java.util.Timer
import java.util.TimerTask

class MetroPositionDetailViewModel : BaseViewModel() {

    private var loading = false
    private val lineRepository = app.account.model.LineRealtimeApi()

    private var pollTimer: Timer? = null

    val lineRealtimeLiveData = MutableLiveData<LineRealtime?>()

    fun loadLineRealtime(lineNo: String, withLoading: Boolean = false) {
        // Cleared only in the last callback given to request, so timer ticks that overlap a slow
        // fetch are skipped.
        if (loading) return
        loading = true
        request({ lineRepository.fetchLineRealtime(lineNo) }, {
            lineRealtimeLiveData.value = it
        }, { code, msg ->
            showToast(code, msg)
            lineRealtimeLiveData.value = null
        }, withLoading, {
            loading = false
        })
    }

    fun startPolling(lineNo: String) {
        // A second call while polling keeps the first timer and its line number.
        if (pollTimer == null) {
            pollTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        loadLineRealtime(lineNo)
                    }
                }, 50, 3000)
            }
        }
    }

    fun stopPolling() {
        pollTimer?.apply {
            cancel()
            pollTimer = null
        }
    }

}
