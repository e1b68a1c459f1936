/*
 * Shows the user's trips for invoicing, lets them pick trips one by one or all at once, and opens
 * the invoice screen with the chosen order numbers and amount. The view model pushes trip pages
 * through tripsResult. The activity either replaces or extends its local trips list, depending on
 * loadingMore, and may select every trip once a page arrives. Selection lives in the
 * InvoiceAdapter delegate, whose selectionState pair holds the selected order numbers (first) and
 * their summed amount (second, shown divided by 100). Pressing commit asks the view model for
 * invoiceLimit, and its observer checks the selection against those limits before navigating.
 */
package bridato.metro.xian.mvvm.view.activity.invoice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.InvoiceAdapter
import app.map.search.adapter.base.MultiTypeAdapter
import app.util2.AppConfigHolder
import app.ui.binding.TravelOrderListBinding
import app.viewmodel.TravelOrderViewModel
import app.util.jumpToActivity
import app.util.showToast
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.InvoiceLimit
import bridato.metro.xian.data.Trip
import bridato.metro.xian.mvvm.view.activity.BaseLoginActivity
import bridato.metro.xian.mvvm.view.activity.WebActivity
import bridato.metro.xian.widget.NormalDialog

class TravelOrderListActivity: BaseLoginActivity<TravelOrderListBinding, TravelOrderViewModel>() {
    /**
     * Holds every page received so far; both the adapter and select-all work on this same list.
     */
    private val trips = ArrayList<Trip>()
    /**
     * Only becomes true when a result says no more pages exist, so select-all acts on the full
     * list rather than part of it.
     */
    private var dataLoaded = false
    // next page is appended instead of replacing the list
    private var loadingMore = false
    // select every trip once the full list has arrived
    private var selectAllOnLoad = false
    override fun getTitleRes() = R.string.trip_choose
    /**
     * Runs on each item toggle. It refreshes the row and the count and fee texts. The total toggle
     * turns on only when the full list is loaded and every trip is selected, e.g. 3 loaded trips
     * with the third just selected gives 3 == 3. Commit is enabled on the step to one selection
     * and disabled on the step back to zero.
     */
    private val selectionController: InvoiceAdapter by lazy {
        InvoiceAdapter(true) { position, selected ->
            tripAdapter.notifyItemChanged(position)
            with(selectionController.selectionState) {
                mRoot.tvInvoiceJourney.text = first.size.toString()
                mRoot.tvInvoiceFee.text = getString(R.string.fee, second.toFloat().div(100))
                if (selected && dataLoaded && first.size == trips.size) {
                    mRoot.tvInvoiceTotal.isSelected = true
                } else {
                    if (!selected && mRoot.tvInvoiceTotal.isSelected) {
                        mRoot.tvInvoiceTotal.isSelected = false
                    }
                }
                if (selected && first.size == 1) {
                    mRoot.tvInvoiceCommit.setEnabled(true)
                    mRoot.tvInvoiceCommit.setAlpha(1f)
                } else if (!selected && first.size == 0) {
                    mRoot.tvInvoiceCommit.setEnabled(false)
                    mRoot.tvInvoiceCommit.setAlpha(0.4f)
                }
            }
        }
    }
    private val tripAdapter: MultiTypeAdapter<Trip> by lazy { MultiTypeAdapter<Trip>(true).apply { addDelegates(selectionController) } }
    override fun provideViewModel(): Class<TravelOrderViewModel> {
        return TravelOrderViewModel::class.java
    }

    override fun provideBinding(): TravelOrderListBinding {
        return TravelOrderListBinding.inflate(layoutInflater)
    }

    private fun showInvoiceRule() {
        // A true jumpFlag opens the configured page in a web view; otherwise a dialog shows the
        // configured text or the built-in rule text.
        if (AppConfigHolder.getExtendConfig()?.jumpFlag == true) {
            WebActivity.launcher
                .launch(this, AppConfigHolder.getExtendConfig()?.contentUrl, false, AppConfigHolder.getExtendConfig()?.title ?:  "", false)
        } else {
            NormalDialog(this, true)
                .setContent(AppConfigHolder.getExtendConfig()?.content ?: getString(R.string.invoice_rule_content))
                .hideCancel().setPositiveButton {}.show()
        }
    }

    private fun toggleSelectAll() {
        // The pre-toggle state picks the branch: if it was selected, everything is cleared and
        // commit disabled; if not, every trip is marked and the adapter selection is rebuilt.
        val isSelected = mRoot.tvInvoiceTotal.isSelected
        mRoot.tvInvoiceTotal.isSelected = !isSelected
        trips.forEach { it.isSelected = !isSelected }
        tripAdapter.setData(trips)
        if (isSelected) {
            selectionController.clearSelection()
            mRoot.tvInvoiceCommit.setEnabled(false)
            mRoot.tvInvoiceCommit.setAlpha(0.4f)
        } else {
            selectionController.reloadSelection()
            mRoot.tvInvoiceCommit.setEnabled(true)
            mRoot.tvInvoiceCommit.setAlpha(1f)
        }
        // Recomputed after the branch so the count and fee match the new selection.
        with(selectionController.selectionState) {
            mRoot.tvInvoiceJourney.text = first.size.toString()
            mRoot.tvInvoiceFee.text = getString(R.string.fee, second.toFloat().div(100))
        }
    }

    override fun initData() {
        viewModel?.reloadInvoiceTrips()
    }

    override fun initWidget() {
        super.initWidget()
        mRootBar.rightBtnTitle.text = getString(R.string.invoice_history)
        mRootBar.rightBtnTitle.setOnClickListener { jumpToActivity(InvoiceHistoryActivity::class.java) }
        mRoot.includeEmpty.tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.svg_no_content, 0, 0)
        mRoot.includeEmpty.tvEmpty.text = getString(R.string.empty_journey)
        mRoot.tvInvoiceCommit.setEnabled(false)
        setOnClickListener(*arrayOf(mRoot.tvInvoiceTotal, mRoot.tvInvoiceTipsRule, mRoot.tvInvoiceCommit)) {
            when(it) {
                // Before all pages are loaded, select-all first fetches the complete list and
                // defers the toggle until it arrives.
                mRoot.tvInvoiceTotal -> {
                    if (dataLoaded) {
                        toggleSelectAll()
                    } else {
                        // The full list must replace the partial one rather than extend it.
                        loadingMore = false
                        selectAllOnLoad = true
                        viewModel?.getInvoiceTripsAll()
                    }
                }
                mRoot.tvInvoiceTipsRule -> showInvoiceRule()
                mRoot.tvInvoiceCommit -> viewModel?.checkInvoiceAvailable()
            }
        }
        mRoot.layoutList.rvList.layoutManager = LinearLayoutManager(this)
        mRoot.layoutList.rvList.adapter = tripAdapter
        // Pull-to-refresh is off; the list grows only through load-more paging.
        mRoot.layoutList.refreshLayout.setEnableRefresh(false)
        mRoot.layoutList.refreshLayout.setOnLoadMoreListener {
            // A page load appends to the list and cancels any pending select-all.
            loadingMore = true
            selectAllOnLoad = false
            viewModel?.loadMoreInvoiceTrips()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        trips.clear()
        if (mRoot.tvInvoiceTotal.isSelected) {
            mRoot.tvInvoiceTotal.performClick()
        } else {
            // Marking the toggle selected and then toggling runs the deselect path, which clears
            // the adapter selection and disables commit while the list is empty.
            mRoot.tvInvoiceTotal.isSelected = true
            toggleSelectAll()
        }
        // State is reset before reloading so the first result replaces the list.
        dataLoaded = false
        loadingMore = false
        selectAllOnLoad = false
        initData()
    }

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.apply {
            invoiceLimit.observe(this@TravelOrderListActivity, object : Observer<InvoiceLimit> {
                override fun onChanged(limit: InvoiceLimit) {
                    with(selectionController.selectionState) {
                        // Checks run in order: the switch must equal 1, there must be a selection
                        // with an amount of at least 1, and the count and amount caps apply only
                        // when they are positive.
                        if (limit.invoiceSwitch != 1) {
                            showToast(getString(R.string.limit_enable))
                        } else if (first.isEmpty() || second < 1) {
                            showToast(getString(R.string.journey_empty_hint))
                        } else if (limit.invoiceTimes > 0 && limit.hasInvoicedTimes >= limit.invoiceTimes) {
                            showToast(getString(R.string.limit_count))
                        } else if (limit.invoiceAmount > 0 && limit.hasInvoicedAmount >= limit.invoiceAmount) {
                            showToast(getString(R.string.limit_amount))
                        } else {
                            // The single range applies only when the upper limit is positive, e.g.
                            // lower 100, upper 10000 and amount 50 shows limit_single.
                            if (limit.singleUpperLimit > 0 && (second < limit.singleLowerLimit || second > limit.singleUpperLimit)){
                                showToast(getString(R.string.limit_single))
                                return
                            }
                            val bundle = Bundle()
                            bundle.putBoolean("isReopen", false)
                            bundle.putStringArray("orderNo", first.toTypedArray())
                            bundle.putInt("amount", second)
                            jumpToActivity(InvoiceActivity::class.java, bundle)
                        }
                    }
                }
            })
            tripsResult.observe(this@TravelOrderListActivity, object : Observer<Pair<Boolean, ArrayList<Trip>?>> {
                override fun onChanged(t: Pair<Boolean, ArrayList<Trip>?>) {
                    // A true first value means more pages remain; false marks the data as complete
                    // and stops further load-more.
                    if (t.first) {
                        mRoot.layoutList.refreshLayout.finishLoadMore()
                    } else {
                        dataLoaded = true
                        mRoot.layoutList.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    val newTrips = t.second
                    // A null or empty page leaves the list untouched, but the empty view below is
                    // still updated.
                    if (!newTrips.isNullOrEmpty()) {
                        if (!loadingMore) trips.clear()
                        trips.addAll(newTrips)
                        // toggleSelectAll sets the adapter data itself, flipping the total toggle
                        // and selection to match.
                        if (selectAllOnLoad) toggleSelectAll() else tripAdapter.setData(trips)
                    }
                    with(mRoot.includeEmpty) { root.visibility = if (trips.isNotEmpty()) View.GONE else View.VISIBLE }
                }
            })
        }
    }

}
