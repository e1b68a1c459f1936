/*
 * Lists the user's trips page by page so they can pick trips to invoice, keeps a running count and
 * fee for the picked trips, and checks the view model's invoice limits before opening the invoice
 * form. Data flows from the view model's tripsResult into the trips list, then into tripAdapter.
 * Taps on rows come back through the selectionHelper callback, which refreshes the totals and the
 * commit button. The three flags below decide whether a result replaces or extends the list and
 * whether it should be selected in full on arrival.
 */
package bridato.metro.xian.mvvm.view.activity.invoice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.TripAdapter
import app.map.search.adapter.base.MultiTypeAdapter
import app.util2.AppConfigHolder
import app.ui.binding.ActivityOrderListBinding
import app.viewmodel.TravelOrderViewModel
import app.util.jumpToActivity
import app.util.showToast
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.Trip
import bridato.metro.xian.mvvm.view.activity.BaseLoginActivity
import bridato.metro.xian.mvvm.view.activity.WebActivity
import bridato.metro.xian.widget.NormalDialog

class OrderListActivity : BaseLoginActivity<ActivityOrderListBinding, TravelOrderViewModel>()  {
    /**
     * Becomes true once a result reports no more pages, so select-all can work on the local list
     * without fetching.
     */
    private var loaded = false

    /**
     * When true, an incoming page is added to the list. When false, it replaces the list.
     */
    private var appending = false

    /**
     * Set when select-all is tapped before every page has arrived, so the next result selects
     * everything instead of just being shown.
     */
    private var selectAllPending = false

    /**
     * The two lazy values refer to each other, but selectionHelper only touches tripAdapter inside
     * its callback, so creating either one does not loop.
     */
    private val tripAdapter: MultiTypeAdapter<Trip> by lazy {
        MultiTypeAdapter<Trip>(true).also {
            it.addDelegates(selectionHelper)
        }
    }

    private val selectionHelper: TripAdapter by lazy {
        TripAdapter(true, { position, selected->
            // update ui
            tripAdapter.notifyItemChanged(position)
            // The second part of the state is shown divided by 100, e.g. 350 is formatted as 3.5.
            val selectionState = selectionHelper.getSelectionState()
            val count = selectionState.first.size
            mRoot.tvInvoiceJourney.text = count.toString()
            mRoot.tvInvoiceFee.text = getString(R.string.fee, selectionState.second / 100f)

            // Select-all is only marked when the whole list has been loaded and the selected count
            // equals its size. Any deselection clears the mark.
            if (selected && loaded && count == trips.size) {
                // select all
                mRoot.tvInvoiceTotal.isSelected = true
            } else if(!selected && mRoot.tvInvoiceTotal.isSelected) {
                // unselect all
                mRoot.tvInvoiceTotal.isSelected = false
            }

            // The commit button is enabled when the first trip is picked and disabled when the
            // last one is dropped.
            if (selected && count == 1) {
                mRoot.tvInvoiceCommit.isEnabled = true
                mRoot.tvInvoiceCommit.alpha = 1f
            } else if (!selected && count == 0) {
                mRoot.tvInvoiceCommit.isEnabled = false
                mRoot.tvInvoiceCommit.alpha = 0.4f
            }
        })
    }

    private val trips = arrayListOf<Trip>()

    override fun initWidget() {
        super.initWidget()
        mRootBar.rightBtnTitle.apply {
            text = getString(R.string.invoice_history)
            setOnClickListener{
                val bundle = Bundle()
                bundle.putInt("type", 1)
                // The invoice history button passes type 1 to the history screen.
                this@OrderListActivity.jumpToActivity(InvoiceHistoryActivity::class.java, bundle)
            }
        }

        mRoot.tvInvoiceJourneyIndex
        mRoot.tvInvoiceCommit.isEnabled = false

        val listener = View.OnClickListener {
            when (it) {
                mRoot.tvInvoiceTotal -> {
                    // select all
                    if (loaded) {
                        toggleSelectAll()
                    } else {
                        // load all invoice trips, then select all once they arrive
                        appending = false
                        selectAllPending = true
                        viewModel?.getInvoiceTripsAll("6310")
                    }
                }
                mRoot.tvInvoiceTipsRule -> {
                    // show invoice rule
                    showInvoiceRule()
                }
                mRoot.tvInvoiceCommit -> {
                    viewModel?.checkInvoiceAvailable()
                }
            }
        }

        setOnClickListener(mRoot.tvInvoiceTotal, mRoot.tvInvoiceTipsRule, mRoot.tvInvoiceCommit, listener = listener)

        mRoot.layoutList.rvList.run {
            layoutManager = LinearLayoutManager(this@OrderListActivity)
            adapter = tripAdapter
        }

        mRoot.layoutList.refreshLayout.run {
            setEnableRefresh(false)

            setOnLoadMoreListener {
                // 加载更多
                appending = true
                selectAllPending = false
                viewModel?.loadMoreInvoiceTrips("6310")
            }
        }
    }

    private fun showInvoiceRule() {
        // 根据开关判断是否跳转H5
        if (AppConfigHolder.extendConfig?.jumpFlag != true) {
            // 弹窗
            NormalDialog(this, true).setContent(AppConfigHolder.extendConfig?.content ?: getString(R.string.invoice_rule_content))
                .hideCancel()
                .setPositiveButton(listener = {})
                .show()
        } else {
            // 跳转
            WebActivity.launcher.launch(this, AppConfigHolder.extendConfig?.contentUrl, false, AppConfigHolder.extendConfig?.title ?: "", false)
        }
    }

    override fun getTitleRes(): Int
        = R.string.order_invoice

    override fun provideViewModel(): Class<TravelOrderViewModel> {
        return TravelOrderViewModel::class.java
    }

    override fun provideBinding(): ActivityOrderListBinding {
        return ActivityOrderListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Fetches the first page. It runs at start and again from onNewIntent.
        viewModel?.reloadInvoiceTrips("6310")
    }

    override fun subscribeUi() {
        super.subscribeUi()

        viewModel?.apply {
            invoiceLimit.observe(this@OrderListActivity) {
                val selectionState = selectionHelper.getSelectionState()
                val value = selectionState.first
                val amount = selectionState.second

                // The checks run in order and only the first failing one shows a toast. A limit of
                // 0 turns that check off. E.g. with lower 100, upper 5000 and amount 6000, the
                // single-invoice toast is shown.
                if (it.invoiceSwitch != 1) {
                    showToast(getString(R.string.limit_enable))
                } else if (value.isEmpty() || amount < 1) {
                    showToast(getString(R.string.order_invoice_empty_hint))
                } else if (it.invoiceTimes >0 && it.hasInvoicedTimes >= it.invoiceTimes) {
                    showToast(getString(R.string.limit_count))
                } else if (it.invoiceAmount >0 && it.hasInvoicedAmount >= it.invoiceAmount) {
                    showToast(getString(R.string.limit_amount))
                } else if (it.singleUpperLimit >0 && (it.singleLowerLimit > amount || it.singleUpperLimit < amount)) {
                    showToast(getString(R.string.limit_single))
                }  else {
                    // Passes the selected order numbers and the raw amount to the invoice form as
                    // a first-time invoice.
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    bundle.putBoolean("isReopen", false)
                    bundle.putStringArray("orderNo", value.toTypedArray())
                    bundle.putInt("amount", amount)
                    this@OrderListActivity.jumpToActivity(InvoiceActivity::class.java, bundle)
                }
            }

            tripsResult.observe(this@OrderListActivity) {
                // The first value of the pair says whether more pages remain, and the second holds
                // the trips, which may be null.
                if (it.first) {
                    // more pages to come
                    mRoot.layoutList.refreshLayout.finishLoadMore()
                } else {
                    // last page
                    loaded = true
                    mRoot.layoutList.refreshLayout.finishLoadMoreWithNoMoreData()
                }

                it.second?.let { trips->
                    if (trips.isNotEmpty()) {
                        // An empty or null page leaves the current list as it is.
                        if (!appending) {
                            this@OrderListActivity.trips.clear()
                        }
                        this@OrderListActivity.trips.addAll(trips)

                        if (selectAllPending) {
                            // toggleSelectAll sets the adapter data itself, so setData is only
                            // called directly in the other branch.
                            toggleSelectAll()
                        } else {
                            tripAdapter.setData(this@OrderListActivity.trips)
                        }
                    }
                }

                // The empty view depends on the whole accumulated list, not just this page.
                mRoot.includeEmpty.root.visibility = if (this@OrderListActivity.trips.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun toggleSelectAll() {
        // The current select-all mark decides the direction. Every trip's flag is flipped and
        // handed to the adapter before the helper is asked to clear or recalculate, and the totals
        // are then read back from the helper.
        val selected = mRoot.tvInvoiceTotal.isSelected

        mRoot.tvInvoiceTotal.isSelected = !selected

        trips.forEach {
            it.isSelected = !selected
        }
        tripAdapter.setData(trips)

        if (selected) {
            selectionHelper.clearSelection()
            mRoot.tvInvoiceCommit.isEnabled = false
            mRoot.tvInvoiceCommit.alpha = 0.4f
        } else {
            selectionHelper.recalculateSelection()
            mRoot.tvInvoiceCommit.isEnabled = true
            mRoot.tvInvoiceCommit.alpha = 1f
        }

        val selectState = selectionHelper.getSelectionState()
        mRoot.tvInvoiceJourney.text = selectState.first.size.toString()
        mRoot.tvInvoiceFee.text = getString(R.string.fee, selectState.second / 100f)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The list is emptied first, so the deselect below acts on no trips.
        trips.clear()
        // clear the current selection
        if (mRoot.tvInvoiceTotal.isSelected) {
            // If select-all is marked, it is cleared through the normal click path. Otherwise the
            // mark is forced on so toggleSelectAll takes its deselect branch, which resets the
            // helper, the button and the totals.
            mRoot.tvInvoiceTotal.performClick()
        } else {
            mRoot.tvInvoiceTotal.isSelected = true
            toggleSelectAll()
        }

        // The flags are reset after the clearing above, so the reload starts as a fresh first
        // page.
        loaded = false
        appending = false
        selectAllPending = false

        initData()
    }
}
