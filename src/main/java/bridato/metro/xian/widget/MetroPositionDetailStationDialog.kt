/*
 * Bottom sheet that shows, for one station and direction, the status of the next one or two trains
 * fetched from the realtime station endpoint. initView wires up the views, including a refresh
 * control, and triggers the first fetch; each refresh click animates the control and fetches
 * again. The fetch runs in the fragment's lifecycleScope and returns silently when direction or
 * station number is missing or the request fails. Otherwise it hands the first two entries of the
 * train list to setStatus, which turns an operating status code into text. In single-train mode
 * the second row is hidden and empty slots read as waiting to start rather than as an empty
 * station.
 */
package bridato.metro.xian.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.network.ApiClient
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.StationMetroTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class MetroPositionDetailStationDialog(
    private val direction: String?,
    private val stationNo: String?,
    private val stationName:String?,
    private val endStationName:String?,
    private val color: ColorStateList?,
    private val isSingleMetro: Boolean
) :
    BaseBottomSheetDialog() {
    private var time1: TextView? = null
    private var time2: TextView? = null
    /**
     * Accumulated target rotation of the refresh icon. ObjectAnimator with one value animates from
     * the current rotation to this absolute value, so adding 720 per click makes each click spin
     * the icon two more full turns.
     */
    private var mRotation = 0f
    /**
     * The label's width is captured on the first click, before it is animated to 0, so later
     * clicks restore the original width rather than a partly shrunk one.
     */
    private var mSrcWidth = 0
    private var mTvRefresh: TextView? = null

    fun getMetroArriveInfo() {

        lifecycleScope.launch {
            if (direction.isNullOrEmpty()) {
                return@launch
            }
            if (stationNo.isNullOrEmpty()) {
                return@launch
            }
            // CancellationException is rethrown so the coroutine still ends when the lifecycle
            // scope is cancelled; any other failure leaves the shown times unchanged.
            val baseResult = try {
                ApiClient.instance.apiService
                    .getStationRealtime(direction, stationNo)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }

            // A null data or trainList reaches setStatus as null and is treated like an empty
            // list.
            val trainInfo = baseResult.data?.trainList
            setStatus(time1, 0, trainInfo)
            setStatus(time2, 1, trainInfo)

        }
    }


    private fun setStatus(
        tvTimeText: TextView?,
        index: Int,
        trainInfo: ArrayList<StationMetroTime>?
    ) {
        val station = tvTimeText ?: return

        // An index past the list size, for example index 1 with a one-item list, falls to the
        // empty-slot text in the else branch.
        station.text = if ((trainInfo?.size ?: 0) > index) {
            val tmpTrainInfo = trainInfo?.get(index)
            // A null entry or status 1 shows the waiting-to-start text. Statuses 2, 3 and 4 map to
            // arriving, arrived and a minute count, and any other code gets the same text as an
            // empty slot.
            if (tmpTrainInfo != null && tmpTrainInfo.operatingStatus != 1) {

                when (tmpTrainInfo.operatingStatus) {
                    2 -> {
                        //行进中
                        getString(R.string.metro_arriving)
                    }

                    3 -> {
                        //到站
                        getString(R.string.metro_arrived)
                    }
                    4 -> {
                        //摘要
                        getString(R.string.minute, tmpTrainInfo.arriveMins)
                    }
                    else -> {
                        //末班结束服务
                        if (isSingleMetro) getString(R.string.wait_start) else getString(R.string.empty_station)
                    }

                }
            } else {
                //待发
                getString(R.string.wait_start)

            }
        } else {
            if (isSingleMetro) getString(R.string.wait_start) else getString(R.string.empty_station)

        }
    }

    override fun initView() {
        super.initView()
        time1 = mDialogView.findViewById(R.id.tv_dialog_station_time1)
        time2 = mDialogView.findViewById(R.id.tv_dialog_station_time2)
        // Single mode only hides the second label and time; each fetch still writes text into
        // time2.
        if (isSingleMetro) {
            mDialogView.findViewById<View>(R.id.tv_dialog_station_metro2).visibility = View.GONE
            time2?.visibility = View.GONE
        }
        mDialogView.findViewById<View>(R.id.iv_dialog_station_back).setOnClickListener {
            dismiss()
        }

        val ivRefresh = mDialogView.findViewById<View>(R.id.iv_dialog_station_refresh)
        mTvRefresh = mDialogView.findViewById(R.id.tv_dialog_station_refresh)
        mDialogView.findViewById<View>(R.id.view_dialog_station_refresh).setOnClickListener {
            // The clicked view stays disabled until the animation set ends, so a second click
            // cannot start overlapping animations mid-run.
            it.isEnabled = false
            mTvRefresh?.setText(R.string.refreshing)
            mRotation += 720f //累加值

            if (mSrcWidth == 0) { //取得一开始的宽度，用于恢复该宽度
                mSrcWidth = mTvRefresh?.width ?: 0
            }

            // 按动画定义的顺序执行动画
            val set = AnimatorSet()
            // These play one after another: the label shrinks to width 0, the icon spins for 1500
            // ms, then the label grows back to mSrcWidth; the two width animations keep the
            // default duration.
            val valueAnim1 = ObjectAnimator.ofInt(mTvRefresh!!, "width", 0)
            val valueAnim2: ObjectAnimator
            val valueAnim3: ObjectAnimator
            valueAnim2 = ObjectAnimator.ofFloat(ivRefresh, "rotation", mRotation).setDuration(1500)
            valueAnim3 = ObjectAnimator.ofInt(mTvRefresh!!, "width", mSrcWidth)
            set.playSequentially(valueAnim1, valueAnim2, valueAnim3)

            set.interpolator = DecelerateInterpolator()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // it is the clicked refresh view captured from the outer click lambda.
                    it.isEnabled = true
                    mTvRefresh?.setText(R.string.refresh_data)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            set.start()

            // The fetch is not tied to the animation, so new times may appear before or after the
            // animation finishes.
            getMetroArriveInfo()
        }

        mDialogView.findViewById<TextView>(R.id.tv_dialog_station).also {
            it.text = stationName
        }
        mDialogView.findViewById<TextView>(R.id.tv_dialog_station_to_end).also {

            it.text = getString(R.string.to_end_station, endStationName)
        }
        mDialogView.findViewById<ImageView>(R.id.view_dialog_station_to_end).also {

            it.imageTintList = color
        }
        // Initial fetch; time1 and time2 are already assigned at this point, so setStatus has
        // views to write to.
        getMetroArriveInfo()
    }

    override fun providerLayout(): Int {
        return R.layout.dialog_metro_position_station
    }
}
