/*
 * Shows a paged list of either ride coupons or weekly/monthly cards, usable or expired, chosen by
 * two intent extras. Both pull-to-refresh and load-more go through loadCoupons, which sets
 * isRefresh and pageNum before asking the view model. A single observer on couponCardsResult then
 * uses isRefresh to decide whether to replace the list or append to it. Separately,
 * loadChannelInfo asks the account-code SDK for payment channels and sets two flags. onUseClick
 * reads those flags to choose between jumping to the home tab and showing a dialog that leads to
 * deduction-channel setup; until the channel reply arrives, both flags are false.
 */
package com.fenvolin.usercenter.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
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
import com.fenvolin.usercenter.adapter.BaseCouponAdapter
import com.fenvolin.usercenter.adapter.CouponCardAdapter
import com.fenvolin.usercenter.databinding.ActivityCouponListBinding
import com.fenvolin.usercenter.model.CouponCardInfo
import com.fenvolin.usercenter.viewmodel.UserViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.jalrodex.TQR.accountcodelib.AccountCode
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo

@Route(path = "/user_center/CouponListActivity")
class CouponListActivity : BaseBindingActivity<ActivityCouponListBinding, UserViewModel>(),
    BaseCouponAdapter.OnCouponClickListener {

    private var isCoupon = false   //是否是优惠券
    private var isAvailable = false      //是否可使用
    private var hasOpenAlipayWithoutPass = false      //是否开通免密支付
    private var isAlipayDefaultPay = false     //是否支付宝为默认支付方式

    private var adapter: CouponCardAdapter? = null
    /**
     * Shared between loadCoupons and the observer: there is one result stream, so the observer
     * knows whether a result is a refresh or a later page only from the value set when that
     * request was made. If requests overlap, the last call's value applies.
     */
    private var isRefresh = true
    private var pageNum = 1
    /**
     * On refresh this reference is replaced by the list the view model emitted, so later pages are
     * added into that same object.
     */
    private var couponList = mutableListOf<CouponCardInfo>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_coupon_list
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val intent = intent
        // Only "coupon" selects coupons; any other value, or a missing extra, selects cards. A
        // missing isavailable counts as usable.
        isCoupon = TextUtils.equals(intent.getStringExtra("data_type"), "coupon")
        isAvailable = intent.getBooleanExtra("isavailable", true)
        if (isCoupon) {    // 卡劵可使用，卡劵不可使用
            if (isAvailable) {
                titleBar?.setTitle("乘车券")
            } else {
                titleBar?.setTitle("失效券")
            }
        } else {           // 月票可使用，月票不可使用
            if (isAvailable) {
                titleBar?.setTitle("周月卡")
            } else {
                titleBar?.setTitle("失效卡")
            }
        }

        // Only the usable screen gets this option. It opens a new instance with the same data_type
        // and isavailable false, so the expired screen has no such option.
        if (isAvailable) {     //如果可用，添加 失效 标题
            val textView = TextView(this)
            textView.text = if (isCoupon) "失效券" else "失效卡"
            textView.textSize = 16f
            textView.setTextColor(Color.parseColor("#F5533C"))
            titleBar?.addOption(textView)?.setOnOptionItemClickListener { _, _ ->
                val intent1 = Intent(this@CouponListActivity, CouponListActivity::class.java)
                intent1.putExtra("data_type", if (isCoupon) "coupon" else "card")
                intent1.putExtra("isavailable", false)
                startActivity(intent1)
            }
        }
        // Refresh calls loadCoupons(true), which resets to page 1; load-more calls
        // loadCoupons(false), which moves to the next page.
        mBinding.refreshLayout.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setRefreshHeader(MaterialHeader(this@CouponListActivity))
            setRefreshFooter(ClassicsFooter(this@CouponListActivity))
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadCoupons(true)
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadCoupons(false)
                }
            })
        }
        // Must run after isAvailable is read from the intent, because the adapter is given that
        // mode at creation.
        initAdapter()
    }

    override fun initData() {
        // The loading dialog is dismissed by the observer on the next emitted result, whether the
        // request was a refresh or a later page.
        showLoadingDialog()
        loadCoupons(true)
        loadChannelInfo()
        mViewModel?.couponCardsResult?.observe(this, Observer<List<CouponCardInfo>?> {
            dismissLoadingDialog()
            if (isRefresh) {
                mBinding.refreshLayout.finishRefresh()
                // A refresh with no items clears the list and swaps the RecyclerView for the empty
                // view without notifying the adapter.
                if (it.isNullOrEmpty()) {
                    couponList.clear()
                    mBinding.rvList.visibility = View.GONE
                    mBinding.llEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.rvList.visibility = View.VISIBLE
                    mBinding.llEmpty.visibility = View.GONE
                    couponList = it as MutableList<CouponCardInfo>
                    adapter?.setData(couponList)
                    adapter?.notifyDataSetChanged()
                }
            } else {
                mBinding.refreshLayout.finishLoadMore()
                // An empty (or failed) later page steps pageNum back and shows a toast; the current items stay.
                if (it.isNullOrEmpty()) {
                    // Example: if page 3 comes back empty, pageNum returns to 2, so the next
                    // load-more asks for page 3 again.
                    pageNum--
                    ToastUtil.showShort("没有更多数据了")
                } else {
                    couponList.addAll(it)
                    adapter?.setData(couponList)
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    fun initAdapter() {
        adapter = CouponCardAdapter(this, couponList)
        adapter!!.setAvailable(isAvailable)
        mBinding.rvList.adapter = adapter

    }

    /**
     * The detail page opens only for items with a non-empty couponId and status "1". The URL
     * appends "&couponId=" with the id, then "?action=redirect".
     */
    override fun onItemClick(view: View?, position: Int, data: CouponCardInfo?) {
        data?.let {
            if (!TextUtils.isEmpty(it.couponId) && it.couponStatus == "1") {
                SchemeManager.startCommonJump(AppConfig.UNIAPP_COUPON_DETAIL + "&couponId=" + data.couponId + "?action=redirect")
            }
        }
    }

    /**
     * On the expired screen, use taps do nothing. The return exits onUseClick itself because let
     * is inline.
     */
    override fun onUseClick(view: View?, position: Int, data: CouponCardInfo?) {
        data?.let {
            if (isAvailable) {
                if (it.couponStatus != "1") {
                    ToastUtil.showShort("该卡券不可用")
                    return
                }
                // Only when both payment flags are true does the tap go straight to the home tab;
                // otherwise the dialog explains what is missing.
                if (hasOpenAlipayWithoutPass && isAlipayDefaultPay) {
                    openHomeTab()
                } else {
                    showDeductionDialog()
                }
            }
        }
    }

    /**
     * Channel ids "1" through "5" are kept; any other id is dropped before the flags are computed.
     */
    fun isSupportedChannel(channelId: String): Boolean {
        return when (channelId) {
            "1",
            "2",
            "3",
            "4",
            "5",
            -> return true
            else -> false
        }
    }

    fun loadChannelInfo() {

        AccountCode.getInstance(this).getChannelInfo(
            UserInfoManager.getLoginAccountId(),
            object :
                OnAccountCodeListener {
                override fun onSuccess(subCode: String?, subMsg: String?, data: Any?) {
                    // Reset on every success so that values from an earlier reply cannot survive a
                    // newer one.
                    hasOpenAlipayWithoutPass = false
                    isAlipayDefaultPay = false
                    // The SDK result is cast without a check; a non-ChannelInfoVo value would
                    // throw here.
                    val vo = data as ChannelInfoVo
                    if (vo.body != null && vo.body.isNotEmpty()) {
                        val list: MutableList<ChannelInfoBody> = ArrayList()
                        for (channelInfo in vo.body) {
                            if (isSupportedChannel(channelInfo.channelId)) {
                                list.add(channelInfo)
                                // channel "1" with agent flag "1": password-free payment is enabled
                                if (channelInfo.channelId == "1") {
                                    if ("1" == channelInfo.agentFlg) {
                                        hasOpenAlipayWithoutPass = true
                                    }
                                }
                            }
                        }
                        // The default-pay flag depends only on the first supported channel in
                        // response order. Example: [{id "3", agentFlg "1"}, {id "1", agentFlg
                        // "1"}] sets hasOpenAlipayWithoutPass true but isAlipayDefaultPay false,
                        // so the dialog asks the user to confirm the default method.
                        if (list.isNotEmpty() && "1" == list[0].agentFlg) {
                            isAlipayDefaultPay = list[0].channelId == "1"
                        }
                    }
                }

                // On failure the flags keep whatever they held, false if no success has arrived.
                override fun onFail(subCode: String?, subMsg: String?) {
                }
            })
    }

    /**
     * Type "1" requests coupons and "2" requests cards; the third argument is the screen's
     * isAvailable mode.
     */
    fun loadCoupons(b: Boolean) {
        isRefresh = b
        if (b) {
            pageNum = 1
        } else {
            pageNum++
        }
        if (isCoupon) {   //卡劵可使用，卡劵不可使用
            if (isAvailable) {
                mViewModel?.loadCouponCards("1", pageNum, true)
            } else {
                mViewModel?.loadCouponCards("1", pageNum, false)
            }
        } else {    //月票可使用，月票不可使用
            if (isAvailable) {
                mViewModel?.loadCouponCards("2", pageNum, true)
            } else {
                mViewModel?.loadCouponCards("2", pageNum, false)
            }
        }
    }

    fun showDeductionDialog() {
        val rootView = View.inflate(this, R.layout.dialog_user_alert, null)
        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        val tvLeft = rootView.findViewById<TextView>(R.id.tv_left)
        val tvRight = rootView.findViewById<TextView>(R.id.tv_right)
        // The dialog spans the screen width minus 44.getPx() and wraps its content height.
        val dialog = DialogFactory.createCustomViewDialog(
            rootView, 1,
            resources.displayMetrics.widthPixels - 44.getPx(),
            androidx.recyclerview.widget.RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // The wording depends on whether password-free payment was found; both cases offer the
        // same two buttons.
        tvContent.text =
            if (hasOpenAlipayWithoutPass) "请你确认支付宝是否是默认支付方式？" else "使用乘车卡券时，请先开通支付宝免密支付"
        tvLeft.text = "去乘车"
        tvRight.text = "确定"
        tvLeft.setOnClickListener {
            dialog.dismiss()
            openHomeTab()
        }
        tvRight.setOnClickListener(DeductionDialogClickListener(dialog))
        dialog.show(this.supportFragmentManager)
    }

    /**
     * Jumps to the "/app/tab" route with index 2; this is used both from the use button and from
     * the dialog's left button.
     */
    fun openHomeTab() {
        SchemeManager.startCommonJump(
            "/app/tab",
            false,
            false,
            mapOf("index" to 2)
        )
    }

    /**
     * A nested, non-inner class, so it holds only the dialog and no reference to the activity; the
     * right button closes the dialog and opens the deduction channels screen.
     */
    class DeductionDialogClickListener(private val dialog: CustomViewDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
            SchemeManager.startCommonJump("/code/DeductionChannelsActivity")
        }
    }


}
