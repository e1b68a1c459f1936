/*
 * Shows a paged, pull-to-refresh list of messages from HomeViewModel and sends taps on them to
 * other screens. loadPage sets isRefresh and pageNum and requests a page, and the observer on
 * getMessages uses isRefresh to replace the list or append to it. A non-empty refresh also stores
 * the current time as the home page's last message read date. A tap branches on extInfo.source:
 * one value opens the message URL, and four others open the ride record page, first fetching a
 * card number through selfOpenCard if none is stored.
 */
package com.fenvolin.xiansubway.ui.activity

import android.os.Bundle
import android.view.View
import app.main.ui.adapter.NoticeAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.databinding.ActivityNoticeBinding
import com.fenvolin.xiansubway.model.MessageInfo
import com.fenvolin.xiansubway.viewmodel.HomeViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader

@Route(path = "/app/messageList")
class NoticeActivity : BaseBindingActivity<ActivityNoticeBinding, HomeViewModel>() {

    private var mNoticeAdapter: NoticeAdapter? = null

    private var mNoticeList: MutableList<MessageInfo> = mutableListOf()

    /**
     * Set by each loadPage call and read by the observer, so a response is handled by the mode of
     * the most recent request.
     */
    private var isRefresh = true

    /**
     * Reset to 1 on refresh and raised by one per load-more; the observer lowers it again when a
     * load-more page is empty.
     */
    private var pageNum = 1

    override fun getTitleBarMode(): Int {
        return 2
    }


    override fun getDefaultTitle(): String {
        return "消息通知"
    }


    override fun getLayoutRes(): Int =
        R.layout.activity_notice

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.refreshLayout.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setRefreshHeader(MaterialHeader(this@NoticeActivity))
            setRefreshFooter(ClassicsFooter(this@NoticeActivity))
            setOnRefreshListener {
                loadPage(true)
            }
            setOnLoadMoreListener {
                loadPage(false)
            }
        }

        initAdapter()

        showLoadingDialog()
        // Initial load runs as a refresh of page 1, so the observer dismisses this dialog and
        // replaces the list.
        loadPage(true)
    }


    override fun initData() {
        mViewModel?.apply {

            getMessages().observe(this@NoticeActivity) {

                dismissLoadingDialog()

                if (isRefresh) {

                    mBinding.refreshLayout.finishRefresh()

                    if (it.isNullOrEmpty()) {
                        mNoticeList.clear()
                        mNoticeAdapter?.setEmptyView(createEmptyView())
                        return@observe
                    }
                    // The received list becomes mNoticeList itself, so later load-more pages are
                    // appended into that instance.
                    mNoticeList = it as MutableList<MessageInfo>
                    // Only a non-empty refresh records the read time; empty refreshes and
                    // load-more pages leave it unchanged.
                    CacheDataUtil.setHomePageMessageLastReadDate(System.currentTimeMillis())
                    mNoticeAdapter?.setList(mNoticeList)

                } else {
                    mBinding.refreshLayout.finishLoadMore()

                    if (it.isNullOrEmpty()) {
                        // Example: a load-more for page 3 comes back empty, so pageNum returns to
                        // 2 and the next load-more asks for page 3 again.
                        pageNum--
                        ToastUtil.showShort("没有更多数据了")
                    } else {
                        mNoticeList.addAll(it)
                        mNoticeAdapter?.setList(mNoticeList)
                    }
                }

            }
        }
    }


    private fun initAdapter() {
        mNoticeAdapter = NoticeAdapter(R.layout.item_message)
        mBinding.rvNotice.adapter = mNoticeAdapter
        mNoticeAdapter!!.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val item = adapter.getItem(i) as MessageInfo
                // Source "6" goes to the item's messageUrl; a source outside the values checked
                // here does nothing on tap.
                if (item.extInfo?.source == "6"){
                    SchemeManager.startCommonJump(item.messageUrl)
                }else if (item.extInfo?.source == "1" || item.extInfo?.source == "3" ||
                    item.extInfo?.source == "8" || item.extInfo?.source == "7"){
                    if (!UserInfoManager.isLogin()) {
                        LoginHelper.startLogin()
                    }
                    val cardNo =UserInfoManager.getCardNo()
                    // With no stored card number, one is fetched through selfOpenCard before
                    // navigating; the loading dialog is closed on both success and error.
                    if (cardNo.isNullOrEmpty()) {
                        showLoadingDialog()
                        val params = BaseRequestParam().addCommonParamWithMap()
                        ApiClient.getInstance()?.createRetrofit(ICommonApi::class)
                            ?.selfOpenCard(params)
                            ?.compose(NetworkScheduler.compose())
                            ?.subscribeData(
                                onSuccess = {
                                    dismissLoadingDialog()
                                    if (!it?.cardNo.isNullOrEmpty()) {
                                        // Storing the returned number lets later taps take the
                                        // direct jump below; an empty cardNo in the reply leaves
                                        // the user on this screen.
                                        UserInfoManager.setCardNo(it?.cardNo)
                                        //刷新卡信息成功，，成功后进行跳转
                                        SchemeManager.startCommonJump("/code/RideRecordActivity", params = mapOf("card_no" to it?.cardNo!!))
                                    }
                                },
                                onError = { _, _ ->
                                    dismissLoadingDialog()
                                })
                        // Returns so the direct jump below does not run with an empty card number;
                        // navigation then happens only inside onSuccess.
                        return
                    }
                    // A stored card number is passed to the ride record page under the card_no
                    // key.
                    SchemeManager.startCommonJump("/code/RideRecordActivity", params = mapOf("card_no" to cardNo))
                }
            }
        })
    }

    private fun createEmptyView(): View {
        return View.inflate(this, R.layout.common_empty_view, null)
    }

    /**
     * Example: a refresh sets pageNum to 1, and two load-more pulls then request pages 2 and 3.
     */
    private fun loadPage(mIsRefresh: Boolean) {
        isRefresh = mIsRefresh
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        mViewModel?.loadMessages(pageNum)
    }
}
