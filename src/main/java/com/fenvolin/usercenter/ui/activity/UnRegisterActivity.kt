/*
 * Runs the account-deletion screen. Confirming the dialog starts a chain of three checks, and each
 * check is started only from the success branch of the one before it: transaction records from
 * AccountCode, then subway orders from ApiService, then bound union post-pay cards. The view
 * model's logout is called only when all three checks find nothing. Any blocking or failed step
 * ends the chain through showMessage, which dismisses the loading dialog and shows a toast. The
 * logout result is observed in initData, which clears the local login and closes the screen.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityUnregisterBinding
import com.fenvolin.usercenter.model.SubwayOrder
import com.fenvolin.usercenter.model.UnionBankCard
import com.fenvolin.usercenter.viewmodel.UserViewModel
import com.jalrodex.TQR.accountcodelib.AccountCode
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import com.jalrodex.TQR.accountcodelib.model.body.PaymentOrderBody
import com.fenvolin.usercenter.api.ApiService

@Route(path = "/user_center/deleteAccount")
class UnRegisterActivity : BaseBindingActivity<ActivityUnregisterBinding, UserViewModel>() {

    override fun getTitleBarMode() = 2

    override fun getDefaultTitle() = "注销账号"

    override fun getLayoutRes() = R.layout.activity_unregister

    override fun initViews(savedInstanceState: Bundle?) {
        // The continue button abandons deletion and simply closes the screen.
        mBinding.tvContinue.setOnClickListener {
            finish()
        }
        mBinding.tvUnregister.setOnClickListener {
            showUnregisterConfirm()
        }
    }

    override fun initData() {
        // The loading dialog is dismissed for any result. Only a true result shows the toast,
        // broadcasts on the CLOSE_UNREGISTER key, clears the stored login and finishes. On false
        // the screen stays open with no message.
        mViewModel?.logoutResult?.observe(this, androidx.lifecycle.Observer { isSuccess ->
            dismissLoadingDialog()
            if (isSuccess) {
                ToastUtil.showShort("注销成功")
                LiveDataBus.getInstance().with("CLOSE_UNREGISTER", Boolean::class.java).postValue(true)
                UserInfoManager.logout()
                finish()
            }
        })
    }

    fun showUnregisterConfirm() {
        val dialog = DialogFactory.createAlertDialog(
                "提示",
                "您是否确认进行此操作，此操作不可恢复",
                "确认",
                "取消",
                object : CommonAlertDialog.OnButtonClickListener {
                    override fun onPositiveClick(v: View?) {
                        // The loading dialog shown here stays up until a showMessage call, the
                        // logoutResult observer or the card-parse exception branch dismisses it.
                        showLoadingDialog()
                        checkPaymentRecords()
                    }

                    override fun onNegativeClick(v: View?) {

                    }
                })
        dialog.show(this@UnRegisterActivity.supportFragmentManager)
    }

    /**
     * Requests page 1 with 10 rows, orderType "3" and empty begin and end times. Any record on
     * that page blocks deletion with me_unregister_1. A null or empty tranInfos moves on to
     * checkUnfinishedOrders. Data of any type other than PaymentOrderBody is treated as a failure.
     */
    fun checkPaymentRecords() {
        val pageNum = 1
        val pageSize = 10
        val orderType = "3"
        val beginTime = ""
        val endTime = ""
        AccountCode.getInstance(this)
                .getTransactionList(UserInfoManager.getLoginAccountId(), pageNum.toString() + "", pageSize.toString() + "", orderType, beginTime, endTime, object : OnAccountCodeListener {
                    override fun onFail(code: String, message: String) {
                        // Both callbacks wrap their work in runOnUiThread, so the toast and the
                        // dialog dismissal happen on the main thread.
                        runOnUiThread { showMessage("获取乘车记录失败：$message") }
                    }

                    override fun onSuccess(code: String, msg: String?, data: Any?) {
                        runOnUiThread {
                            if (data is PaymentOrderBody) {
                                val tranInfos = data.tranInfos
                                if (tranInfos == null || tranInfos.isEmpty()) {
                                    checkUnfinishedOrders()
                                } else {
                                    showMessage(resources.getString(R.string.me_unregister_1))
                                }
                            } else {
                                showMessage("注销失败！")
                            }
                        }
                    }
                })
    }


    /**
     * Sends cardNo (an empty string when none is stored), userId, pageNum 1 and channel 3. The
     * response is a list of raw maps, each parsed with parseSubwayOrder. A null or empty list goes
     * straight on to checkUnionBankCards. The error callback reports a generic failure.
     */
    fun checkUnfinishedOrders() {
        val params = BaseRequestParam().addCommonParamWithMap(
                mapOf("cardNo" to (UserInfoManager.getCardNo() ?: ""), "userId" to UserInfoManager.getLoginAccountId(), "pageNum" to 1, "channel" to 3))
        ApiClient.getInstance()?.createRetrofit(ApiService::class)?.getSubwayOrderList(params)
                ?.compose(NetworkScheduler.compose())
                ?.subscribeData({
                    if (!it.isNullOrEmpty()) {
                        for (orderMap in it) {
                            val order = parseSubwayOrder(orderMap)
                            // An order blocks deletion if it is completed, has a failed check, or
                            // is a deduction order. For example, completeStatus 2 gives isPaid
                            // true. A checkFailedOrder left null fails the == true test, so it
                            // does not count as failed.
                            val isPaid = order.completeStatus == 2 || order.checkFailedOrder == true
                            val isDeduction = order.orderType == 1
                            if (isPaid || isDeduction) {
                                showMessage(resources.getString(R.string.me_unregister_2))
                                // Returning from the lambda at the first blocking order also skips
                                // the call to checkUnionBankCards below.
                                return@subscribeData
                            }
                        }
                    }
                    checkUnionBankCards()
                }, { _, _ ->
                    showMessage("注销失败！")
                })
    }

    /**
     * The card data arrives as a JSON string whose outer array holds the card list as its first
     * element. An empty outer array is treated as failure. An empty inner list is the only path to
     * logout. Any cards in the inner list block deletion with me_unregister_3.
     */
    fun checkUnionBankCards() {
        AccountCode.getInstance(this)
                .getUnionPostPayCards(UserInfoManager.getLoginAccountId(), object : OnAccountCodeListener {
                    override fun onFail(code: String, message: String) {
                        runOnUiThread { showMessage("获取乘车记录失败：$message") }
                    }

                    override fun onSuccess(code: String, message: String, data: Any?) {
                        runOnUiThread {
                            if (data is String) {
                                try {
                                    // Example: "[[]]" parses to an outer array of size 1 with an
                                    // empty inner list, so logout runs. "[]" is empty at the outer
                                    // level, so "注销失败！" is shown.
                                    val fastjsonObjects = JSON.parseArray(data)
                                    if (fastjsonObjects == null || fastjsonObjects.isEmpty()) {
                                        showMessage("注销失败！")
                                    } else {
                                        val dataListObjects = JSON.parseArray(fastjsonObjects[0].toString(), UnionBankCard::class.java)
                                        if (dataListObjects == null || dataListObjects.isEmpty()) {
                                            // The loading dialog stays up here and is dismissed by
                                            // the logoutResult observer.
                                            mViewModel?.logout()
                                        } else {
                                            showMessage(resources.getString(R.string.me_unregister_3))
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A parse error only dismisses the loading dialog; no toast is
                                    // shown.
                                    dismissLoadingDialog()

                                    e.printStackTrace()
                                }
                            } else {
                                showMessage("注销失败！")
                            }
                        }
                    }
                })
    }

    /**
     * JSON numbers arrive as Double and are truncated to Int. Each cast throws if a value has a
     * different runtime type. The catch then skips the remaining
     * fields, leaving them unset while earlier ones keep their values. A missing key gives null.
     */
    fun parseSubwayOrder(orderMap: Map<String, Any?>): SubwayOrder {
        return SubwayOrder().apply {
            try {
                orderType = (orderMap["orderType"] as Double?)?.toInt()
                tradeCode = (orderMap["tradeCode"] as Double?)?.toInt()
                distancePrice = (orderMap["distancePrice"] as Double?)?.toInt()
                timePrice = (orderMap["timePrice"] as Double?)?.toInt()
                eventType = (orderMap["eventType"] as Double?)?.toInt()
                completeStatus = (orderMap["completeStatus"] as Double?)?.toInt()
                verificationAmt = (orderMap["verificationAmt"] as Double?)?.toInt()
                checkFailedOrder = orderMap["checkFailedOrder"] as Boolean?
                outTradeNo = orderMap["outTradeNo"] as String?
                respTradeNo = orderMap["respTradeNo"] as String?
                cardId = orderMap["cardId"] as String?
                cardType = orderMap["cardType"] as String?
                inboundTime = orderMap["inboundTime"] as String?
                inboundStationName = orderMap["inboundStationName"] as String?
                inboundLineName = orderMap["inboundLineName"] as String?
                outboundTime = orderMap["outboundTime"] as String?
                outboundStationName = orderMap["outboundStationName"] as String?
                outboundLineName = orderMap["outboundLineName"] as String?
                payType = orderMap["payType"] as String?
                payPrice = orderMap["payPrice"] as String?
                createTime = orderMap["createTime"] as String?
                orderTag = orderMap["orderTag"] as String?
                tradeDescription = orderMap["tradeDescription"] as String?
                orderPrice = orderMap["orderPrice"] as String?
                tradeMessage = orderMap["tradeMessage"] as String?
                eventNo = orderMap["eventNo"] as String?
                userId = orderMap["userId"] as String?
                payChannel = orderMap["payChannel"] as String?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every blocking or failed step goes through here, so the loading dialog shown at confirmation
     * is always dismissed along with the message.
     */
    fun showMessage(msg: String) {
        dismissLoadingDialog()
        ToastUtil.showShort(msg)
    }
}
