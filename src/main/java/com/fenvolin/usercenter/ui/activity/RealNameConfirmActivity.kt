/*
 * Shows the name and ID number recognised from ID card scans and submits them to be saved as
 * real-name data. The scan results arrive as a sticky EventBus event, so they reach this activity
 * even if posted before it registers in initViews. Confirm checks that all four values are
 * present, shows a loading dialog and calls the view model. A true realSaveResult opens the
 * completion screen with the invoice flag and finishes this one. Reset opens the ID card scan
 * screen and closes this one.
 */
package com.fenvolin.usercenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.ocr.sdk.model.IDCardResult
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.event.BusEvent
import com.fenvolin.common.event.RealNameParams
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityRealNameConfirmBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/user_center/RealNameConfirmActivity")
class RealNameConfirmActivity :
    BaseBindingActivity<ActivityRealNameConfirmBinding, UserViewModel>() {

    override fun getDefaultTitle(): String {
        return "身份信息确认"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    private var realNameId: String? = null
    private var realName: String? = null

    /**
     * Both stay null until the sticky event arrives, and submitRealName refuses to go on while
     * either one is null.
     */
    private var frontResult: IDCardResult? = null
    private var backResult: IDCardResult? = null

    /**
     * This flag is only passed on to the completion screen; nothing here changes with it.
     */
    private var forInvoice: Boolean = false

    override fun getDataFromIntent(intent: Intent?) {
        forInvoice = getBooleanExtra("real_name_for_invoice", false)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_real_name_confirm
    }

    override fun initViews(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        // The dialog is dismissed on every result. On false the user stays and can confirm again.
        mViewModel?.realSaveResult?.observe(this) { b ->
            dismissLoadingDialog()
            if (b) {
                SchemeManager.startCommonJump(
                    "/user_center/RealNameCompleteActivity",
                    params = mapOf<String, Any>("real_name_for_invoice" to forInvoice)
                )
                finish()
            }
        }
    }

    private fun submitRealName() {
        // These checks make the non-null assertions in the submit call below hold.
        if (frontResult == null || backResult == null || TextUtils.isEmpty(realNameId) || TextUtils.isEmpty(
                realName
            )
        ) {
            ToastUtil.showShort("身份信息获取失败！")
            return
        }

        showLoadingDialog()
        mViewModel?.submitRealName(frontResult!!, backResult!!, realNameId!!, realName!!)
    }

    private fun goToIdCardScan() {
        SchemeManager.startCommonJump(
            "/user_center/IDCardActivity"
        )
        finish()
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.bt_confirm -> {
                submitRealName()
            }
            R.id.tv_reset -> {
                goToIdCardScan()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from keeping a reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, the last matching event is delivered on registration. MAIN delivery lets the
     * handler write to the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun uploadStatus(eventMessage: BusEvent<RealNameParams>) {
        if (eventMessage.key == "real_name_info") {
            val info = eventMessage.payload
            frontResult = info.frontResult
            backResult = info.backResult
            // The payload fields are copied as they stand, and the two text views show the front
            // result's name and ID number.
            realNameId = info.frontImagePath
            realName = info.backImagePath
            mBinding.tvName.text = frontResult!!.name.toString()
            mBinding.tvIdNum.text = frontResult!!.idNumber.toString()
        }
        // Removing the sticky event after handling stops it being delivered again to a later
        // instance. It is removed even when the key does not match.
        EventBus.getDefault().removeStickyEvent(eventMessage)
    }
}
