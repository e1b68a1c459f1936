/*
 * Shows the outcome of a trip completion. A "status" extra of 0 shows success, and any other or
 * missing value shows failure. Both the title bar back icon and system back open
 * RideRecordActivity and close this screen.
 */
package com.fenvolin.code.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivitySingleFailedHandleResultBinding
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseBindingActivity

@Route(path = "/code/SingleFailedHandleResultActivity")
class SingleFailedHandleResultActivity : BaseBindingActivity<ActivitySingleFailedHandleResultBinding, BusCodeViewModel>() {
    /**
     * Used when the extra is missing, so that case shows failure.
     */
    private val defaultStatus = 1
    /**
     * The status value that counts as success, matching the 0 sent for a true completion result.
     */
    private var statusCode = 0
    override fun getLayoutRes(): Int {
        return R.layout.activity_single_failed_handle_result
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (statusCode == intent.getIntExtra("status", defaultStatus)) {
            mBinding.ivStatus.setImageResource(R.drawable.img_handle_success)
            mBinding.tvStatus.text = "补登成功！"
        } else {
            mBinding.ivStatus.setImageResource(R.drawable.img_handle_failed)
            mBinding.tvStatus.text = "补登失败！"
        }

        // Replaces the back icon's handler so it goes to the ride record as well.
        titleBar?.findViewById<ImageView>(com.fenvolin.common.R.id.iv_back)?.setOnClickListener { view: View? -> openRideRecord() }
    }

    /**
     * Finishing after the start keeps this result screen off the back stack.
     */
    fun openRideRecord() {
        startActivity(Intent(this, RideRecordActivity::class.java))
        finish()
    }

    /**
     * super is not called: system back opens the ride record, which replaces this screen.
     */
    override fun onBackPressed() {
        openRideRecord()
    }

    override fun getDefaultTitle(): String {
        return "行程补登"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }
}
