/*
 * Shows a paged journey history list with pull-to-refresh and load-more. A refresh clears the
 * stored items and asks the view model for the first page, and load-more asks it for the next
 * page. Each page the view model sends is appended to mData and passed to the adapter. A failure
 * shows an error view only when nothing is loaded yet. A result flagged need_refresh from another
 * screen reloads the list.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.adapter.JourneyAdapter
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.bean.JourneyList
import org.bridato.zyhmetrosdk.databinding.ZyhActivityJourneyBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.JourneyVM

internal class JourneyActivity : BaseActivity<ZyhActivityJourneyBinding, JourneyVM>() {

    private val mJourneyAdapter by lazy { JourneyAdapter(this) }

    /**
     * Holds every page received since the last refresh, and the adapter is always given this same
     * list.
     */
    private val mData = ArrayList<JourneyList>()

    override fun initData() {
        super.initData()
        // Starts loading as soon as the screen opens, through the refresh listener set in
        // initWidget.
        mRoot.refreshLayout.autoRefresh()
    }

    override fun initWidget() {
        super.initWidget()
        setOnClickListener(arrayOf(
                mRoot.includeNetworkError.tvErrorNetRefresh,
                mRoot.includeError.tvErrorRefresh)) {
            // Hides whichever error view was tapped and then reloads, while clicks from any other
            // view return early.
            when (it) {
                mRoot.includeNetworkError.tvErrorNetRefresh -> mRoot.includeNetworkError.root.visibility = View.GONE
                mRoot.includeError.tvErrorRefresh -> mRoot.includeError.root.visibility = View.GONE
                else -> return@setOnClickListener
            }
            mRoot.refreshLayout.autoRefresh()
        }

        // Only the red theme swaps in its own error and empty images; otherwise the layout's
        // defaults stay.
        if (AppConstants.isRedTheme()) {
            mRoot.includeNetworkError.loadingNetErrorImg.setImageResource(R.drawable.zyh_xa_error_no_network)
            mRoot.includeError.loadingErrorImg.setImageResource(R.drawable.zyh_xa_error_404)
            mRoot.includeEmptyJourney.tvNoContentError.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.zyh_xa_error_empty, 0, 0)
        }

        mRoot.rlvContent.layoutManager = LinearLayoutManager(this)
        mRoot.rlvContent.adapter = mJourneyAdapter

        mRoot.refreshLayout.setOnRefreshListener {
            // Cleared before the request so the first page is not appended to old entries.
            mData.clear()
            mViewModel?.getJourneyListFirst()
        }
        mRoot.refreshLayout.setOnLoadMoreListener {
            // 加载更多数据
            mViewModel?.getJourneyListMore()
        }
    }

    override fun provideTitle(): Int? {
        return R.string.journey_history
    }

    override fun provideBinding(): ZyhActivityJourneyBinding {
        return ZyhActivityJourneyBinding.inflate(layoutInflater)
    }

    override fun provideViewModel(): Class<JourneyVM>? {
        return JourneyVM::class.java
    }

    override fun subscribeUi() {
        super.subscribeUi()

        mViewModel?.run {
            mJourneyResponse.observe(this@JourneyActivity) {
                // it.first is passed as the state flag, and it.second holds the page's items.
                finishListStatus(it.first)
                if (it.second.isNotEmpty()) {
                    mData.addAll(it.second)
                    mJourneyAdapter.updateData(mData)
                }
                // Shows the empty view only while no page has delivered any item.
                mRoot.includeEmptyJourney.root.visibility = if (mData.isEmpty()) View.VISIBLE else View.GONE
                mRoot.includeError.root.visibility = View.GONE
                mRoot.includeNetworkError.root.visibility = View.GONE
            }

            mFailCode.observe(this@JourneyActivity) {
                finishListStatus()
                // When items are already shown, a failure only stops the refresh or load animation
                // and keeps the list.
                if (mData.isNotEmpty()) return@observe
                mRoot.includeEmptyJourney.root.visibility = View.GONE
                // Code 4010 shows the generic error view, and any other code shows the network
                // error view.
                if (it == 4010) {
                    mRoot.includeError.root.visibility = View.VISIBLE
                    mRoot.includeNetworkError.root.visibility = View.GONE
                } else {
                    mRoot.includeError.root.visibility = View.GONE
                    mRoot.includeNetworkError.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Refreshing always ends the refresh. A load-more with state true ends normally. Anything
     * else, such as a load-more with state false, marks the list as having no more data. Failures
     * use the default true.
     */
    private fun finishListStatus(state: Boolean = true) {
        if (mRoot.refreshLayout.isRefreshing) {
            mRoot.refreshLayout.finishRefresh()
        } else if (mRoot.refreshLayout.isLoading && state) {
            mRoot.refreshLayout.finishLoadMore()
        } else {
            mRoot.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent or a missing extra leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra("need_refresh", false) == true) {
            mRoot.refreshLayout.autoRefresh()
        }
    }
}
