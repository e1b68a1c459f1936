/*
 * Shows extra programs in a four-column grid with pull-to-refresh and opens a page when one is
 * tapped. initViews sets up the refresh layout, grid and adapter, shows a loading dialog and calls
 * loadData, which asks HomeViewModel to load. initData observes the view model's result. Each
 * result closes the loading dialog and the refresh indicator, then either fills the adapter or
 * sets an empty view. A pull to refresh simply calls loadData again, and the same observer handles
 * the answer.
 */
package com.fenvolin.xiansubway.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.home.adapter.HomeFunAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.widget.pagerlayoutmanager.PagerGridSnapHelper
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.databinding.ActivityMoreBtnBinding
import com.fenvolin.xiansubway.viewmodel.HomeViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.lifecycle.Observer

@Route(path = "/app/more")
class MoreBtnActivity : BaseBindingActivity<ActivityMoreBtnBinding, HomeViewModel>() {

    var mFunsAdapter: HomeFunAdapter? = null
    /**
     * Holds the latest list given to the adapter; each result replaces it rather than adding to
     * it.
     */
    var blocks = mutableListOf<ConfigBlock>()

    override fun initData() {
        mViewModel?.getExtraPrograms()?.observe(this, Observer {
            dismissLoadingDialog()
            mBinding.refreshLayout.finishRefresh()
            // A null or empty result clears only blocks and sets the empty view; the adapter keeps
            // the list it was last given.
            if (it.isNullOrEmpty()) {
                blocks.clear()
                mFunsAdapter?.setEmptyView(createEmptyView())
                return@Observer
            }
            // The result is copied into a new mutable list before it goes to the adapter.
            blocks = it.toMutableList()
            mFunsAdapter?.setList(blocks)
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(false)
        //设置 Header 为 Material样式
        mBinding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        //设置 Footer 为 经典样式
        mBinding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        mBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
        // Four columns, and vertical scrolling is turned off for this grid.
        mBinding.rvMore.layoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically() = false
        }
        PagerGridSnapHelper().attachToRecyclerView(mBinding.rvMore)
        initAdapter()
        // The observer in initData dismisses this dialog when a result arrives, whether it is
        // empty or not.
        showLoadingDialog()
        loadData()
    }


    fun initAdapter() {
        mFunsAdapter = HomeFunAdapter(R.layout.item_home_fun_area)
        mBinding.rvMore.adapter = mFunsAdapter
        mFunsAdapter?.setOnItemClickListener(BlockClickListener)
    }

    fun createEmptyView(): View {
        val inflate = View.inflate(this, R.layout.common_empty_view, null)
        return inflate
    }

    fun loadData() {
        mViewModel?.loadExtraPrograms()
    }

    override fun getDefaultTitle(): String {
        return "更多应用"
    }

    object BlockClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast relies on the adapter holding ConfigBlock items; the whole block is handed
            // to SchemeManager.startPage to pick the page.
            val block = adapter.getItem(position) as ConfigBlock
            SchemeManager.startPage(block)
        }


    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_more_btn
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

}
