/*
 * Shows the self-service card agreement, keeps its next button locked during a short countdown,
 * and opens a card once the agreement box is ticked. initViews starts the timer and wires the
 * button. Each click sends selfOpenCard with the common request parameters, and the response goes
 * to handleOpenCardResult. That method stores the card number, routes to the card detail screen
 * and closes this one. The timer is kept in a field so onDestroy can cancel it.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.code.model.SelfOpenCardResponse
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivitySelfCardProtocolBinding
import com.fenvolin.usercenter.model.CommonCardInfo
import com.fenvolin.usercenter.viewmodel.UserViewModel
import java.util.Locale

@Route(path = "/user_center/SelfCardProtocolActivity")
class SelfCardProtocolActivity : BaseBindingActivity<ActivitySelfCardProtocolBinding, UserViewModel>() {

    var countDownTimer: CountDownTimer? = null

    override fun getTitleBarMode(): Int = 2

    override fun getDefaultTitle(): String = getString(R.string.user_protocol)

    override fun getLayoutRes(): Int = R.layout.activity_self_card_protocol

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btnNext.text = "下一步(3秒)"
        mBinding.btnNext.isEnabled = false
        // Keeps the next button disabled for the first seconds while counting down
        countDownTimer = object : CountDownTimer(3200, 1000) {
            override fun onTick(l: Long) {
                // The extra 200 ms over three seconds makes the label read 3, 2, 1. onTick fires
                // at start with about 3200 ms left, then near 2200 and 1200, and l / 1000
                // truncates these to 3, 2 and 1 before onFinish unlocks the button.
                mBinding.btnNext.text = String.format(Locale.CHINA, "下一步(%d秒)", l / 1000)
            }

            override fun onFinish() {
                mBinding.btnNext.isEnabled = true
                mBinding.btnNext.text = "下一步"
            }
        }
        countDownTimer!!.start()
        mBinding.btnNext.setOnClickListener {
            // While the box is unchecked, a click only shows a toast and sends no request.
            if (mBinding.cbAgreement.isChecked) {
                val params = BaseRequestParam().addCommonParamWithMap()
                ApiClient.getInstance()?.createRetrofit(ICommonApi::class)
                    ?.selfOpenCard(params)
                    ?.compose(NetworkScheduler.compose())
                    ?.subscribeData {
                        handleOpenCardResult(it)
                    }
            } else {
                ToastUtil.showShort("您还未同意用户协议")
            }
        }
    }

    /**
     * Copies the three card fields into CommonCardInfo, which is passed under carddto. It also
     * saves the number in UserInfoManager, whose getCardNo is what the settings pay-channel entry
     * checks to decide whether a card is already open. A null response only shows a failure toast
     * and leaves this screen open, so the user can tap again.
     */
    fun handleOpenCardResult(cardInfo: SelfOpenCardResponse?) {
        if (cardInfo != null) {
            val commonCardInfo = CommonCardInfo()
            commonCardInfo.cardType = cardInfo.cardType
            commonCardInfo.cardNo = cardInfo.cardNo
            commonCardInfo.userId = cardInfo.userId
            UserInfoManager.setCardNo(cardInfo.cardNo)
            SchemeManager.startCommonJump(
                "/user_center/CardDetailActivity",
                false,
                false,
                mapOf(
                    "carddto" to commonCardInfo,
                    "should_show_dialog" to true
                )
            )
            // Finishing here means going back from the card detail screen does not return to this
            // agreement.
            finish()
        } else {
            ToastUtil.showShort("开卡失败")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks that would otherwise write to the button after the screen
        // is destroyed.
        countDownTimer!!.cancel()
    }
}
