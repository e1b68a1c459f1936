/*
 * Lets the user finish a subway trip record that has only its inbound or only its outbound side by
 * choosing the missing station. The order comes from the intent. If it is absent, an empty
 * SubwayOrder is used. initData starts loading the lines and observes both the line list and the
 * trip-completion result. initViews fills in the known side and makes the missing side open the
 * station picker. A pick stores lineNo and stationId, and commit passes them to completeTrip. The
 * completion observer then opens the result screen with status 0 for true and 1 otherwise.
 */
package com.fenvolin.code.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivitySingleFailedHandleBinding
import com.fenvolin.code.model.Line
import com.fenvolin.code.model.Station
import com.fenvolin.code.model.SubwayOrder
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.extension.clickWithTrigger
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

@Route(path = "/code/SingleFailedHandleActivity")
class SingleFailedHandleActivity : BaseBindingActivity<ActivitySingleFailedHandleBinding, BusCodeViewModel>() {
    /**
     * Set only by a picker selection and null until then; completeTrip receives it as it stands.
     */
    private var stationId: String? = null
    private var lineNo: String? = null
    /**
     * Set when the picker is requested before any lines exist, so the line observer can open it
     * once the data arrives.
     */
    private var shouldShowPicker = false
    /**
     * Built on the first show that has data, using the lists as they are at that moment, and
     * reused afterwards.
     */
    private var pickerView: OptionsPickerView<Any>? = null
    private var order: SubwayOrder? = null
    /**
     * With eventType 1 the inbound side is known and the outbound station is picked; with 2 it is
     * the reverse.
     */
    val inEventType = 1
    private val outEventType = 2
    private var lines: List<Line> = ArrayList()
    /**
     * Parallel to lines: index i holds the stations of lines[i], which form the picker's second
     * column.
     */
    private var stationItems: MutableList<MutableList<Station>> = ArrayList()
    override fun getDataFromIntent(intent: Intent?) {
        // A missing extra falls back to a fresh SubwayOrder so the later order!! calls have an
        // object.
        order = intent?.getSerializableExtra("order") as SubwayOrder?
        if (null == order) {
            order = SubwayOrder()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_single_failed_handle
    }

    override fun initData() {
        showLoadingDialog()
        mViewModel?.loadSubwayLines()
        mViewModel?.getLineListLiveData()?.observe(this, Observer { data: List<Line>? ->
            dismissLoadingDialog()
            if (data != null) {
                // Lines without stations are dropped, so every index in lines has a station list
                // at the same index in stationItems, which is how the picker pairs them.
                lines = data.filter { it.lineStationList?.isNotEmpty() == true }
                for (line in lines) {
                    val stationList = line.lineStationList
                    if (null != stationList && stationList.isNotEmpty()) {
                        stationItems.add(stationList as MutableList<Station>)
                    }
                }
                // The picker was requested before the lines were loaded
                if (shouldShowPicker) {
                    showStationPicker()
                }
            }
        })

        mViewModel?.getTripCompleteLiveData()?.observe(this, Observer { integerMessage ->
            dismissLoadingDialog()
            val intent = Intent(this@SingleFailedHandleActivity, SingleFailedHandleResultActivity::class.java)
            // true maps to 0 and false to 1; the result screen treats 0 as success.
            intent.putExtra("status", if (integerMessage!!) 0 else 1)
            startActivity(intent)
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // An eventType other than 1 or 2 fills neither side and attaches no picker listener.
        if (inEventType == order!!.eventType) {
            mBinding.tvInTime.text = order!!.inboundTime
            mBinding.tvInStationName.text = order!!.inboundStationName
            mBinding.tvOutTime.text = ""
            mBinding.tvOutStationName.text = "请选择 >"
            mBinding.tvOutStationName.setOnClickListener { view: View? -> showStationPicker() }
        } else if (outEventType == order!!.eventType) {
            mBinding.tvInTime.text = ""
            mBinding.tvInStationName.text = "请选择 >"
            mBinding.tvOutTime.text = order!!.outboundTime
            mBinding.tvOutStationName.text = order!!.outboundStationName
            mBinding.tvInStationName.setOnClickListener { view: View? -> showStationPicker() }
        }
        mBinding.btnCommit.clickWithTrigger { button ->
            showLoadingDialog()
            // If no station was picked, lineNo and stationId are still null here.
            mViewModel?.completeTrip(this.lineNo, this.stationId, this.order!!)
        }
    }

    fun showStationPicker() {
        // An empty list means the lines have not arrived yet or came back empty, so a load is
        // requested and the picker is deferred.
        if (lines.isEmpty() || stationItems.isEmpty()) {
            shouldShowPicker = true
            showLoadingDialog()
            mViewModel?.loadSubwayLines()
        } else {
            if (pickerView == null) {
                pickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                    val station = stationItems[options1][option2]
                    lineNo = station.lineNo
                    stationId = station.stationId
                    // The chosen station fills whichever side the order lacks.
                    if (inEventType == order!!.eventType) {
                        mBinding.tvOutStationName.text = station.stationName
                    } else {
                        mBinding.tvInStationName.text = station.stationName
                    }
                    mBinding.btnCommit.isEnabled = true
                }).apply {
                    setTitleText("站点选择")
                    isDialog(true)
                }.build()
                // Lines form the first column and each line's stations form the linked second
                // column.
                pickerView!!.setPicker(lines, stationItems)
                pickerView!!.show()
            } else {
                // Later requests reopen the same picker without rebuilding it.
                pickerView!!.show()
            }
        }
    }

    override fun getDefaultTitle(): String {
        return "待处理订单"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }
}
