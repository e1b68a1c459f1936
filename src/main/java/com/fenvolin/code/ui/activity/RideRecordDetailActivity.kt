/*
 * Shows one ride order passed in the intent and, for orders flagged checkFailedOrder, lets the
 * user pay again. initViews fills the screen from the order. For such orders, queryPayWays loads
 * payWayList, and showPayWayDialog offers the entries kept by filterPayWays. A choice either goes
 * through againPay to the AccountCode library or, for channel "5", through fetchSubWallInfo and
 * showDefaultPayChannelDialog to sendSupplementRequest. Both server calls use one envelope: a
 * parameter map turned into JSON with Gson, SM4-encrypted and sent as "data". The screen closes
 * after a payment outcome through the PaySdk callback, onActivityResult, or onResume once
 * payReturned is set.
 */
package com.fenvolin.code.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONException
import com.google.gson.Gson
import com.fenvolin.code.databinding.ActivityRideRecordDetailBinding
import com.fenvolin.code.model.SubWallInfo
import com.fenvolin.code.model.SubwayOrder
import com.fenvolin.code.model.JalrodexResponseBody
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.encrypt.SM4PaddingUtils
import com.unionpay.UPPayAssistEx
import com.jalrodex.TQR.accountcodelib.AccountCode
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody
import com.jalrodex.TQR.accountcodelib.model.vo.PayWayVo
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.text.DecimalFormat
import app.ride.code.adapter.DefaultPayChannelAdapter
import app.ride.code.adapter.PayWayAdapter
import com.transit.code.api.ApiService
import app.ride.pay.PaySdk

@Route(path = "/code/RideRecordDetailActivity")
class RideRecordDetailActivity : BaseBindingActivity<ActivityRideRecordDetailBinding, BusCodeViewModel>() {

    /**
     * Set by getDataFromIntent, which falls back to an empty SubwayOrder when the extra is
     * missing. The rest of the class dereferences it with !!, so that assignment must come first.
     */
    private var order: SubwayOrder? = null
    /**
     * These two values are compared with order.completeStatus in initViews to pick the action
     * button's label and behavior.
     */
    val completedStatus = 2
    val supplementStatus = 3
    val alreadyPaidCode = "30214"
    /**
     * This is the only request code onActivityResult reacts to; results for any other code are
     * ignored here.
     */
    val payRequestCode = 18
    /**
     * Replaced wholesale on each successful queryPayWays; while it is empty, no payment ways are
     * loaded yet.
     */
    private var payWayList: MutableList<PayWayBody> = ArrayList()
    /**
     * Set when the retry button is tapped before the payment ways arrive, so that the next
     * successful query opens the dialog itself.
     */
    private var pendingPayOnLoad = false
    /**
     * Set when UPPayAssistEx.startPay returns 0, so that the next onResume closes the screen.
     */
    private var payReturned = false

    override fun getTitleBarMode() = 2

    override fun getDefaultTitle() = "账单明细"

    override fun getLayoutRes() = com.fenvolin.code.R.layout.activity_ride_record_detail

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        // The retry button is set up first. The completeStatus branch below runs afterward and
        // replaces its label and click handler when it matches. For example, a flagged order with
        // completeStatus 2 ends up showing "行程补登", although queryPayWays has already been started.
        if (order!!.checkFailedOrder == true){
            // Preloads the payment ways without opening the dialog, because pendingPayOnLoad is
            // still false at this point.
            queryPayWays()
            mBinding.btnAction.visibility = View.VISIBLE
            mBinding.btnAction.text = "重新支付"
            mBinding.btnAction.setOnClickListener {
                // If the preload failed or returned nothing, a tap queries again and asks for the
                // dialog to open once the list arrives.
                if (payWayList.isNotEmpty()) {
                    showPayWayDialog()
                } else {
                    pendingPayOnLoad = true
                    queryPayWays()
                }
            }
        }else{
            mBinding.btnAction.visibility = View.GONE
        }
        when (order!!.completeStatus) {
            completedStatus -> {
                mBinding.btnAction.visibility = View.VISIBLE
                mBinding.btnAction.text = "行程补登"
                mBinding.btnAction.setOnClickListener {
                    // Hands the whole order to the SingleFailedHandleActivity route as its "order"
                    // parameter.
                    SchemeManager.startCommonJump("/code/SingleFailedHandleActivity", params = mapOf("order" to order!!))
                }
            }
            supplementStatus -> {
                mBinding.btnAction.visibility = View.VISIBLE
                mBinding.btnAction.text = "补登中"
                // The button stays disabled; nothing else in this class enables it again.
                mBinding.btnAction.isEnabled = false
            }
        }
        mBinding.date.text = order!!.createTime
        mBinding.startStop.text = order!!.inboundStationName
        mBinding.terminalStop.text = order!!.outboundStationName
        mBinding.startTime.text = order!!.inboundTime
        mBinding.terminalTime.text = order!!.outboundTime
        mBinding.orderId.text = order!!.outTradeNo
        //乘车金额
        var rideAmount = 0.0;
        // Prices are stored in cents: an orderPrice of 1250 gives 12.5, and the "##0.00" pattern
        // shows "¥ 12.50". A null orderPrice throws inside the try and leaves 0.0, so "¥ 0.00" is
        // shown.
        try {
            rideAmount = (order!!.orderPrice!! / 100f).toDouble()
        }catch(e:Exception){
            e.printStackTrace()
        }
        val df = DecimalFormat("##0.00")
        mBinding.payPrice.text = "¥ " + df.format(rideAmount)
        // Orders flagged checkFailedOrder show a blank payment method; all others show
        // selfOrderPayDes.
        mBinding.paymentMethod.text = if (order!!.checkFailedOrder == true) "" else order!!.selfOrderPayDes
        // A null verificationAmt counts as 0, so the discount and paid-amount rows are shown only
        // for a positive amount. A null payPrice is caught, which leaves the paid-amount text
        // unset.
        if ((order!!.verificationAmt ?: 0) > 0) {
            mBinding.llDiscount.visibility = View.VISIBLE
            mBinding.tvDiscount.text = "¥ " + df.format(order!!.verificationAmt!! / 100f)
            mBinding.llPayAmount.visibility = View.VISIBLE
            try{
                mBinding.tvPayAmount.text = "¥ " + df.format(order!!.payPrice!! / 100f)
            }catch(e:Exception){
                e.printStackTrace()
            }

        }
        mBinding.tvPromot.text = "实际扣款金额以第三方支付订单为主"
        val timePrice = order!!.timePrice ?: 0
        val distancePrice = order!!.distancePrice ?: 0
        // Only tradeCode 80400 with a positive timePrice shows the distance and timeout breakdown.
        // Code 80401 keeps only the description, and every other code hides all three rows. Null
        // time and distance prices are treated as 0.
        if (order?.tradeCode == 80400&&timePrice>0) {
            mBinding.distancePrice.text = "¥ " + df.format(distancePrice / 100f)
            mBinding.timeoutPrice.text = "¥ " + df.format(timePrice / 100f)
            mBinding.tradeDestricption.text = order!!.tradeDescription
        } else if (order?.tradeCode == 80401) {
            mBinding.llDistancePrice.visibility = View.GONE
            mBinding.llTimeoutPrice.visibility = View.GONE
            mBinding.tradeDestricption.text = order!!.tradeDescription
        } else {
            mBinding.llDistancePrice.visibility = View.GONE
            mBinding.llTimeoutPrice.visibility = View.GONE
            mBinding.llTradeDestricption.visibility = View.GONE
        }

    }

    /**
     * Both callbacks switch to the UI thread with runOnUiThread before touching the loading
     * dialog, the toast or payWayList.
     */
    private fun queryPayWays() {
        showLoadingDialog()
        AccountCode.getInstance(this).queryPayWay(
            UserInfoManager.getLoginAccountId(),
            object : OnAccountCodeListener {
                override fun onFail(code: String?, message: String?) {
                    runOnUiThread {
                        dismissLoadingDialog()
                        ToastUtil.showShort("获取支付方式失败")
                    }
                }

                override fun onSuccess(code: String?, message: String?, data: Any?) {
                    runOnUiThread {
                        dismissLoadingDialog()
                        if (data is PayWayVo) {
                            //原渠道为6时，只保留渠道1并改为渠道6
                            if (order!!.payChannel == "6") {
                                payWayList = ArrayList()
                                if (!data.body.isEmpty()) {
                                    for (payWayBody in data.body) {
                                        if ("1" == payWayBody.channelId) {
                                            payWayBody.channelId = "6"
                                            payWayList.add(payWayBody)
                                        }
                                    }
                                }
                            } else {
                                // Any other payChannel takes the response list as it is.
                                payWayList = data.body
                            }
                            // This opens the dialog only for a tap that came in before the list
                            // was loaded, and only if the list has entries.
                            if (pendingPayOnLoad && payWayList.isNotEmpty()) {
                                showPayWayDialog()
                            }
                        }
                    }
                }
            })
    }

    /**
     * outTradeNo falls back to "" when null. For channel "4" (alipayBlue), "cmbmobilebank" and
     * "H5" are passed as two extra arguments; every other channel passes empty strings. The
     * outcome goes to ChannelPayListener along with the chosen channelId.
     */
    private fun againPay(channelId: String) {
        showLoadingDialog()
        val alipayBlue = TextUtils.equals(channelId, "4")
        AccountCode.getInstance(this).againPayWay(
            UserInfoManager.getLoginAccountId(),
            order!!.outTradeNo ?: "",
            channelId,
            if (alipayBlue) "cmbmobilebank" else "",
            if (alipayBlue) "H5" else "",
            ChannelPayListener(this, channelId)
        )
    }

    /**
     * A tapped entry closes the dialog and is routed by its channelId. Channel "5" starts the
     * sub-wallet lookup, and channels "1" to "4" and "6" pay again through againPay. Any other id,
     * or a null one, only shows a toast.
     */
    private fun showPayWayDialog() {
        val contentView = View.inflate(this, com.fenvolin.code.R.layout.dialog_pay_way_select, null)
        val rvWay = contentView.findViewById<RecyclerView>(com.fenvolin.code.R.id.rv_items)
        val tvCancel = contentView.findViewById<TextView>(com.fenvolin.code.R.id.tv_cancel)
        val customViewDialog =
                DialogFactory.createCustomViewDialog(contentView, 3, -1)
        val payWayAdapter = PayWayAdapter(com.fenvolin.code.R.layout.item_pay_way) { payWayBody ->
            customViewDialog.dismiss()
            val patId = payWayBody.channelId
            if (patId != null) {
                when (patId) {
                    "5" -> {
                        fetchSubWallInfo()
                    }
                    "1", "2", "3", "4", "6" -> {
                        againPay(patId)
                    }
                    else -> {
                        ToastUtil.showShort("暂不支持")
                    }
                }
            } else {
                ToastUtil.showShort("暂不支持")
            }
        }
        rvWay.layoutManager = LinearLayoutManager(this)
        rvWay.adapter = payWayAdapter
        // The dialog lists the output of filterPayWays, not payWayList directly.
        payWayAdapter.setList(filterPayWays())
        tvCancel.setOnClickListener { customViewDialog.dismiss() }
        customViewDialog.show(supportFragmentManager)
    }

    /**
     * Walks payWayList in order. If the order was paid on channel "4", only channel "4" entries
     * survive. Otherwise channel "4" is dropped and only ids "1" to "6" are kept: an order on
     * channel "2" with a list of 1, 4 and 7 gives just 1. An empty list gives an empty result.
     */
    private fun filterPayWays(): List<PayWayBody> {
        val filtered = ArrayList<PayWayBody>()
        val isBlue = order!!.payChannel == "4"
        if (payWayList.isNotEmpty()) {
            val size = payWayList.size
            for (i in 0 until size) {
                val payWayBody = payWayList[i]
                val isBlueChannel = payWayBody.channelId == "4"
                if (isBlue) {
                    if (isBlueChannel) {
                        filtered.add(payWayBody)
                    }
                } else if (!isBlueChannel && isPayChannel(payWayBody.channelId)) {
                    filtered.add(payWayBody)
                }
            }
        }
        return filtered
    }

    /**
     * Uses plain string equality against the six ids "1" to "6"; a null id cannot reach this check
     * because the parameter type is non-null.
     */
    private fun isPayChannel(patId: String): Boolean {
        return patId == "1" || patId == "2" || patId == "3" || patId == "4" ||
                patId == "5" || patId == "6"
    }

    /**
     * The positive button opens the digital wallet recharge route and closes this screen; the
     * negative handler is empty.
     */
    private fun showInsufficientBalanceDialog() {
        val dialog = DialogFactory.createAlertDialog(
            "提示",
            "您的电子钱包余额不足，请充值后支付",
            "立即充值",
            "取消",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(v: View?) {
                    SchemeManager.startCommonJump(AppConfig.FLUTTER_OPEN_DIGITAL_WALLET_RECHARGE, true)
                    finish()
                }

                override fun onNegativeClick(v: View?) {
                }
            })
        dialog.show(supportFragmentManager)
    }

    /**
     * Builds the userId, appKey, channelId and tranSno parameters, serializes them to JSON and
     * encrypts the text with SM4PaddingUtils.encryptData_ECB. A null encryption result is sent as
     * an empty "data" value.
     */
    private fun sendSupplementRequest(channelId: String) {
        val params = mapOf<String, Any?>(
            Pair("userId", UserInfoManager.getLoginAccountId()),
            Pair("appKey", "APP_KEY_PLACEHOLDER"),
            Pair("channelId", channelId),
            Pair("tranSno", order!!.outTradeNo)
        )
        val encryptData = SM4PaddingUtils.encryptData_ECB("SM4_KEY_PLACEHOLDER", Gson().toJson(params))
        val map = mapOf<String, Any>(Pair("data", encryptData ?: ""))
        // The loading dialog opens on subscribe. Any response that reaches onNext closes the
        // screen without its content being inspected, while an error shows its message as a toast.
        ApiClient.getInstance()!!.createRetrofit(ApiService::class, "https://api.payhost.example:8081/")
            .supplement(map)
            .compose(NetworkScheduler.compose())
            .subscribe(object : Observer<JalrodexResponseBody<Any>> {
                override fun onSubscribe(d: Disposable) {
                    showLoadingDialog()
                }

                override fun onNext(t: JalrodexResponseBody<Any>) {
                    dismissLoadingDialog()
                    finish()
                }

                override fun onError(e: Throwable) {
                    dismissLoadingDialog()
                    ToastUtil.showShort(e.message)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * The dialog view is inflated with BaseApp's current top activity but shown through this
     * activity's fragment manager.
     */
    private fun showDefaultPayChannelDialog(subWallInfos: List<SubWallInfo>) {
        val contentView = View.inflate(BaseApp.getBaseApp()?.topActivity, com.fenvolin.code.R.layout.dialog_set_default_pay_channel, null)
        val rvWay = contentView.findViewById<RecyclerView>(com.fenvolin.code.R.id.rv_items)
        val tvCancel = contentView.findViewById<TextView>(com.fenvolin.code.R.id.tv_cancel)
        val customViewDialog = DialogFactory.createCustomViewDialog(contentView, 3, -1)
        // Picking a sub-wallet that has a channelId sends the supplement request for that channel;
        // a null channelId only closes the dialog.
        val adapter = DefaultPayChannelAdapter(com.fenvolin.code.R.layout.item_set_default_pay_channel) { subWallInfo ->
            customViewDialog.dismiss()
            val channelId = subWallInfo.channelId
            if (channelId != null) {
                sendSupplementRequest(channelId)
            }
        }
        rvWay.layoutManager = LinearLayoutManager(BaseApp.getAppContext())
        rvWay.adapter = adapter
        adapter.setList(subWallInfos)
        tvCancel.setOnClickListener { customViewDialog.dismiss() }
        customViewDialog.show(supportFragmentManager)
    }

    /**
     * Uses the same encrypted "data" envelope as sendSupplementRequest, but with only userId and
     * appKey.
     */
    private fun fetchSubWallInfo() {
        val params = mapOf<String, Any?>(
            Pair("userId", UserInfoManager.getLoginAccountId()),
            Pair("appKey", "APP_KEY_PLACEHOLDER"),
        )
        val encryptData = SM4PaddingUtils.encryptData_ECB("SM4_KEY_PLACEHOLDER", Gson().toJson(params))
        val map = mapOf<String, Any>(Pair("data", encryptData ?: ""))
        ApiClient.getInstance()!!.createRetrofit(ApiService::class, "https://api.payhost.example:8081/")
            .fetchSubWallList(map)
            .compose(NetworkScheduler.compose())
            .subscribe(object : Observer<JalrodexResponseBody<List<SubWallInfo>?>> {
                override fun onSubscribe(d: Disposable) {
                    showLoadingDialog()
                }

                override fun onNext(t: JalrodexResponseBody<List<SubWallInfo>?>) {
                    val subWallInfos = t.body
                    // Only resultCode "00000" with a non-empty body opens the channel dialog. Any
                    // other code, a null body or an empty list all show the same toast.
                    if (t.resultCode == "00000" && subWallInfos != null) {
                        if (subWallInfos.isNotEmpty()) {
                            showDefaultPayChannelDialog(subWallInfos)
                        } else {
                            ToastUtil.showShort("暂不支持")
                        }
                    } else {
                        ToastUtil.showShort("暂不支持")
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoadingDialog()
                    ToastUtil.showShort("暂不支持")
                }

                // The loading dialog is dismissed here and in onError, not in onNext, so it is
                // still open when the channel dialog appears.
                override fun onComplete() {
                    dismissLoadingDialog()
                }
            })
    }

    override fun getDataFromIntent(intent: Intent?) {
        // A missing extra yields an empty SubwayOrder rather than null; an extra of any other type
        // makes the cast throw ClassCastException.
        val intSerializableExtra = intent?.getSerializableExtra("order")
        order = if (intSerializableExtra != null) {
            intSerializableExtra as SubwayOrder
        } else {
            SubwayOrder()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Returning to this screen after startUnionPay set the flag closes it.
        if (payReturned) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than RESULT_OK, including a cancel, is reported as a failure; both
        // outcomes close the screen.
        if (requestCode == payRequestCode) {
            val isSuccess = resultCode == RESULT_OK
            ToastUtil.showShort(if (isSuccess) "支付成功" else "支付失败")
            finish()
        }
    }

    /**
     * On success the screen closes and a toast is shown; cancel and failure are handed to
     * sdkCancelAction and sdkFailAction.
     */
    fun startSdkPay(channelId: String, params: String) {
        PaySdk.getInstance().startPay(channelId, params, this) {
            onSuccess {
                finish()
                ToastUtil.showShort("支付成功")
            }
            onCancel(::sdkCancelAction)
            onFail(::sdkFailAction)
        }
    }

    fun startUnionPay(tn: String) {
        try {
            // A return value of 0 sets payReturned so that onResume finishes the screen. Returns
            // of -1 or 2 and every other value show the same failure toast.
            var payRet = UPPayAssistEx.startPay(this, null, null, tn, "00")
            when (payRet) {
                -1, 2 -> {
                    ToastUtil.showShort("支付失败")
                }
                0 -> {
                    payReturned = true
                }
                else -> {
                    ToastUtil.showShort("支付失败")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastUtil.showShort("支付失败")
        }

    }

}
