/*
 * Shows a paged list of ride records for the stored card, with pull-to-refresh and load-more.
 * loadRecords sets isRefresh and the page number before asking the view model. The single
 * order-list observer reads isRefresh to decide whether to replace the list or append to it, so
 * the flag always reflects the latest request. A title-bar option opens the invoice page or the
 * login flow. Tapping a record opens its detail page with the entry at that position in
 * rideRecords.
 */
package com.fenvolin.code.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import coil.load

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityRideRecordBinding
import com.fenvolin.code.model.SubwayOrder
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.ToastUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader

import com.transit.code.adapter.RideRecordAdapter

@Route(path = "/code/RideRecordActivity")
class RideRecordActivity : BaseBindingActivity<ActivityRideRecordBinding, BusCodeViewModel>() {
    private var mRideRecordAdapter: RideRecordAdapter? = null

    /**
     * Mirrors what the adapter shows; item clicks index into it, so it must be passed to setList
     * after every change.
     */
    private var rideRecords = mutableListOf<SubwayOrder>()

    private var isRefresh = true
    /**
     * One-based; advanced before a load-more request and stepped back when that page comes back
     * empty, e.g. page 3 empty returns it to 2, so the next load-more asks for page 3 again.
     */
    private var page = 1
    private var cardNo: String? = null

    override fun getDefaultTitle(): String {
        return "乘车记录"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_ride_record
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Falls back to an empty string, so the non-null assertion in loadRecords holds even
        // without a stored card.
        cardNo = UserInfoManager.getCardNo() ?: ""

        val textView = TextView(this)
        textView.text = "开具发票"
        textView.textSize = 16F
        textView.setTextColor(Color.parseColor("#F5533C"))
        titleBar?.addOption(textView)?.setOnOptionItemClickListener { _, _ ->
            onInvoiceClick()
        }

        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setRefreshHeader(MaterialHeader(this@RideRecordActivity))
            setRefreshFooter(ClassicsFooter(this@RideRecordActivity))
            setOnRefreshListener {
                loadRecords(true)
            }
            setOnLoadMoreListener {
                loadRecords(false)
            }
        }
        initRecordAdapter()
        // The first load shows a loading dialog; the observer dismisses it when the result
        // arrives.
        showLoadingDialog()
        loadRecords(true)
    }

    override fun initData() {
        mViewModel?.getOrderListLiveData()?.observe(this) {
            dismissLoadingDialog()
            if (isRefresh) {
                mBinding.refreshLayout.finishRefresh()
                // An empty first page clears rideRecords and installs the empty view, ending the
                // observer early.
                if (null == it || it.isEmpty()) {
                    rideRecords.clear()
                    mRideRecordAdapter?.setEmptyView(createEmptyView(R.drawable.img_riding_record_empty))
                    return@observe
                }
                // The delivered list itself becomes rideRecords, so later load-more pages are
                // appended to that same object.
                rideRecords = it as MutableList<SubwayOrder>
                mRideRecordAdapter?.setList(rideRecords)
            } else {
                mBinding.refreshLayout.finishLoadMore()
                if (null == it || it.isEmpty()) {
                    // Undoes the increment from loadRecords, so an empty tail does not skip a
                    // page.
                    page--
                    ToastUtil.showShort("没有更多数据了")
                } else {
                    rideRecords.addAll(it)
                    mRideRecordAdapter?.setList(rideRecords)
                }
            }
        }
    }

    fun loadRecords(refresh: Boolean) {
        this.isRefresh = refresh
        if (refresh) {
            page = 1
        } else {
            page++
        }
        // The page counter has already been set here, so the observer can tell a refresh from a
        // load-more only through isRefresh.
        mViewModel?.loadRideRecord(page, cardNo!!, 3)
    }

    fun onInvoiceClick() {
        // A logged-in user goes to the invoice page; otherwise the login flow starts.
        if (UserInfoManager.isLogin()) {
            SchemeManager.startCommonJump(AppConfig.FLUTTER_MY_INVOICE, true)
        } else {
            LoginHelper.startLogin()
        }
    }

    fun initRecordAdapter() {
        mRideRecordAdapter = RideRecordAdapter(R.layout.item_ride_record)
        mBinding.rvRideRecord.adapter = mRideRecordAdapter
        // The position indexes rideRecords, which holds the same entries the adapter shows.
        mRideRecordAdapter!!.setOnItemClickListener { _, _, position ->
            SchemeManager.startCommonJump("/code/RideRecordDetailActivity", params = mapOf("order" to rideRecords[position]))
        }
    }

    fun createEmptyView(@DrawableRes res: Int): View {
        val emptyView = View.inflate(this, com.fenvolin.common.R.layout.common_empty_view, null)
        val tv: TextView = emptyView.findViewById(com.fenvolin.common.R.id.tv_retry)
        val ivImage: ImageView = emptyView.findViewById(com.fenvolin.common.R.id.iv_image)
        tv.text = "当前暂无乘车纪录～"
        // The drawable is loaded with Coil's ImageView extension.
        ivImage.load(res)
        return emptyView
    }

}
