/*
 * Shows the signed-in user's coupon cards, lets the user redeem an exchange code, and decides what
 * tapping a card's use button does. initData shows a loading dialog, asks AccountCode for channel
 * info and asks UserViewModel for the card pack. The LiveData observers hide the dialog and fill
 * the adapter, and a successful redemption reloads the pack. The channel callback sets two flags
 * that onCouponUseClick reads later, so a tap before that callback returns finds both flags false
 * and gets the setup dialog.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.dialog.CustomViewDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.adapter.CouponCardAdapter
import com.fenvolin.usercenter.databinding.ActivityUserCardBinding
import com.fenvolin.usercenter.model.CouponCardInfo
import com.fenvolin.usercenter.viewmodel.UserViewModel
import com.jalrodex.TQR.accountcodelib.AccountCode
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo

@Route(path = "/user_center/cardPackage")
class UserCardActivity : BaseBindingActivity<ActivityUserCardBinding, UserViewModel>(),
    CouponCardAdapter.OnCouponItemClickListener {

    /**
     * Set in setupRecyclerView; the observers reach it through safe calls, so data that arrives
     * while it is null is dropped.
     */
    private var mAdapter: CouponCardAdapter? = null
    /**
     * True only when the channel list holds channel "1" with agentFlg "1".
     */
    private var mHasOpenAlipayWithoutPass = false
    /**
     * True only when the first exchangeable channel is "1" with agentFlg "1"; together with the
     * flag above, it lets a coupon tap go straight to the home tab.
     */
    private var mIsAlipayIsDefaultPay = false

    override fun getLayoutRes(): Int {
        return R.layout.activity_user_card
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "我的卡包"
    }

    override fun initData() {
        showLoadingDialog()
        loadChannelInfo()
        mViewModel?.loadCardPack()

        // Each result replaces the whole adapter data, so a full notifyDataSetChanged follows.
        mViewModel?.metroCardsResult?.observe(this, Observer {
            dismissLoadingDialog()
            mAdapter?.setData(it)
            mAdapter?.notifyDataSetChanged()
        })

        // A false or null result only hides the loading dialog; the reload's own dialog is hidden
        // by the metroCardsResult observer.
        mViewModel?.couponReceiveResult?.observe(this, Observer { result ->
            dismissLoadingDialog()
            if (result == true) {
                ToastUtil.showShort("兑换成功")
                showLoadingDialog()
                mViewModel?.loadCardPack()
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvExchange.setOnClickListener {
            // Trimmed so an input of only spaces counts as empty and never reaches receiveCoupon.
            val code = mBinding.etExchangeCode.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort("请输入兑换码")
                return@setOnClickListener
            }
            showLoadingDialog()
            mViewModel?.receiveCoupon(code)
        }
        setupRecyclerView()
    }

    /**
     * Only the exact ids "1" to "5" pass; any other string is left out of the channel list.
     */
    fun isExchangeableChannel(channelId: String): Boolean {
        return channelId == "1" || channelId == "2" || channelId == "3" || channelId == "4" || channelId == "5"
    }

    fun loadChannelInfo() {
        AccountCode.getInstance(this).getChannelInfo(UserInfoManager.getLoginAccountId(),
            object : OnAccountCodeListener {
                override fun onSuccess(code: String?, message: String?, result: Any?) {
                    // Both flags are cleared first so a new response never keeps values from an
                    // earlier one; a null or empty body then returns with both false.
                    mHasOpenAlipayWithoutPass = false
                    mIsAlipayIsDefaultPay = false
                    val body = result as ChannelInfoVo
                    if (body.body == null || body.body.isEmpty()) return
                    val canExchangeChannels = mutableListOf<ChannelInfoBody>()
                    body.body.forEach {
                        if (isExchangeableChannel(it.channelId)) {
                            canExchangeChannels.add(it)
                            if (it.channelId == "1") {
                                if ("1" == it.agentFlg) {
                                    mHasOpenAlipayWithoutPass = true
                                }
                            }
                        }
                    }
                    // Only the first exchangeable channel decides the default. For example,
                    // channels [2 with agentFlg 1, 1 with agentFlg 1] give
                    // mHasOpenAlipayWithoutPass true but mIsAlipayIsDefaultPay false, so a coupon
                    // tap shows the setup dialog.
                    if (canExchangeChannels.isNotEmpty()) {
                        if ("1" == canExchangeChannels[0].agentFlg) {
                            mIsAlipayIsDefaultPay = canExchangeChannels[0].channelId == "1"
                        }
                    }
                }

                override fun onFail(code: String?, message: String?) {
                }
            })
    }

    /**
     * Checks run in this order: missing data is ignored, a status other than "1" shows a toast,
     * both flags true jump to the home tab, and anything else opens the setup dialog.
     */
    override fun onCouponUseClick(view: View?, position: Int, data: CouponCardInfo?) {
        if (data == null) {
            return
        }
        if ("1" != data.couponStatus) {
            ToastUtil.showShort("该卡券不可用")
            return
        }
        if (mHasOpenAlipayWithoutPass && mIsAlipayIsDefaultPay) {
            jumpToHomeTab()
            return
        }
        showAlipaySetupDialog()
    }

    fun jumpToHomeTab() {
        SchemeManager.startCommonJump("/app/tab", params = mapOf("index" to 2))
    }

    fun setupRecyclerView() {
        mAdapter = CouponCardAdapter(this)
        mBinding.rvCardTicket.layoutManager = LinearLayoutManager(this)
        mBinding.rvCardTicket.adapter = mAdapter
        mAdapter!!.setOnCouponItemClickListener(this@UserCardActivity)
    }

    fun showAlipaySetupDialog() {
        // The dialog width is the screen width minus getPx(44), and its height wraps the content.
        val view = View.inflate(this, R.layout.dialog_user_alert, null)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvLeftButton = view.findViewById<TextView>(R.id.tv_left)
        val tvRightButton = view.findViewById<TextView>(R.id.tv_right)
        val dialog = DialogFactory.createCustomViewDialog(
            view,
            1,
            resources.displayMetrics.widthPixels - getPx(44),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The message depends only on mHasOpenAlipayWithoutPass: if it is set, the user is asked
        // to confirm the default payment method; otherwise the user is told to enable
        // password-free payment first.
        tvContent.text = if (mHasOpenAlipayWithoutPass) {
            "请你确认支付宝是否是默认支付方式？"
        } else {
            "使用乘车卡券时，请先开通支付宝免密支付"
        }
        tvLeftButton.text = "去乘车"
        tvRightButton.text = "确定"
        tvLeftButton.setOnClickListener {
            dialog.dismiss()
            jumpToHomeTab()
        }
        tvRightButton.setOnClickListener(DismissAndOpenChannelsListener(dialog))
        dialog.show(supportFragmentManager)
    }

    /**
     * A nested class rather than an inner one, so the right button's listener holds only the
     * dialog and no reference to the activity.
     */
    private class DismissAndOpenChannelsListener(private val dialog: CustomViewDialog) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            SchemeManager.startCommonJump("/code/DeductionChannelsActivity")
        }
    }

    /**
     * Only coupons with a non-empty id and status "1" open the detail page, whose target is built
     * by appending the id to AppConfig.UNIAPP_COUPON_DETAIL.
     */
    override fun onCouponDetailClick(view: View?, position: Int, data: CouponCardInfo?) {
        if (data == null || TextUtils.isEmpty(data.couponId)) {
            return
        }
        if (!TextUtils.isEmpty(data.couponId) && data.couponStatus == "1") {
            SchemeManager.startCommonJump(AppConfig.UNIAPP_COUPON_DETAIL + "&couponId=" + data.couponId + "?action=redirect")
        }
    }
}
