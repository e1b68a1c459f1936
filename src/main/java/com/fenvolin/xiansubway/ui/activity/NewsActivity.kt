/*
 * Shows a paged, pull-to-refresh list of news blocks loaded through HomeViewModel. Both refresh
 * and load-more go through loadPage, which sets isRefresh and pageNum and then requests that page.
 * The one LiveData observer set up in initData reads isRefresh to decide whether an arriving page
 * replaces the list or is appended to it. A response is therefore handled by the mode of whichever
 * request ran last.
 */
package com.fenvolin.xiansubway.ui.activity

import android.os.Bundle
import android.view.View
import app.main.ui.adapter.NewsAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.databinding.ActivityNewsBinding
import com.fenvolin.xiansubway.viewmodel.HomeViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader

@Route(path = "/app/news")
class NewsActivity : BaseBindingActivity<ActivityNewsBinding, HomeViewModel>() {

    private var mNewsAdapter: NewsAdapter? = null

    private var mNewsList: MutableList<ConfigBlock> = mutableListOf()

    /**
     * Written by loadPage and read by the observer to choose between replacing and appending.
     */
    private var isRefresh = true

    /**
     * The page last requested: reset to 1 on refresh and raised by one for each load-more.
     */
    private var pageNum = 1

    override fun getTitleBarMode(): Int {
        return 2
    }


    override fun getDefaultTitle(): String {
        return "地铁资讯"
    }


    override fun getLayoutRes(): Int =
        R.layout.activity_news

    override fun initViews(savedInstanceState: Bundle?) {


        mBinding.refreshLayout.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setRefreshHeader(MaterialHeader(this@NewsActivity))
            setRefreshFooter(ClassicsFooter(this@NewsActivity))
            setOnRefreshListener {
                loadPage(true)
            }
            setOnLoadMoreListener {
                loadPage(false)
            }
        }

        initAdapter()

        showLoadingDialog()
        // First fetch runs as a refresh, so the observer dismisses the dialog shown above and
        // replaces the list.
        loadPage(true)
    }


    override fun initData() {
        mViewModel?.apply {

            getNewsList().observe(this@NewsActivity) {

                dismissLoadingDialog()

                if (isRefresh) {

                    mBinding.refreshLayout.finishRefresh()

                    if (it.isNullOrEmpty()) {
                        mNewsList.clear()
                        mNewsAdapter?.setEmptyView(createEmptyView())
                        return@observe
                    }
                    // The received list becomes mNewsList itself, so later load-more pages are
                    // added into this same instance.
                    mNewsList = it as MutableList<ConfigBlock>
                    mNewsAdapter?.setList(mNewsList)

                } else {
                    mBinding.refreshLayout.finishLoadMore()

                    // An empty follow-up page (or a failed one) adds nothing; pageNum steps back and a toast shows.
                    if (it.isNullOrEmpty()) {
                        pageNum--
                        ToastUtil.showShort("没有更多数据了")
                    } else {
                        mNewsList.addAll(it)
                        mNewsAdapter?.setList(mNewsList)
                    }
                }

            }
        }
    }


    private fun initAdapter() {
        mNewsAdapter = NewsAdapter(R.layout.item_home_news)
        mBinding.rvNews.adapter = mNewsAdapter
        mNewsAdapter!!.setOnItemClickListener(NewsItemClickListener)
    }

    private fun createEmptyView(): View {
        return View.inflate(this, R.layout.common_empty_view, null)
    }

    /**
     * Example: after a refresh pageNum is 1 and load-more asks for 2. If page 2 comes back empty,
     * the observer steps it back to 1, so the next load-more asks for 2 again.
     */
    private fun loadPage(mIsRefresh: Boolean) {
        isRefresh = mIsRefresh
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        mViewModel?.loadNews(pageNum)
    }
}
