/*
 * Shows a pull-to-refresh list of the user's journeys in two parts. Uncompleted journeys come from
 * journeyListResult and are rebuilt as inflated rows in a LinearLayout. Completed journeys come
 * from journeyList and are paged into a RecyclerView. The refreshing flag, set by the refresh and
 * load-more listeners, tells both observers whether incoming data replaces or extends what is
 * shown. Row clicks either ask to repay a failed payment, whose outcome comes back through mRepay,
 * or open a detail screen through resultLauncher. A repay success or an OK result from that screen
 * triggers a new refresh.
 */
package bridato.metro.xian.mvvm.view.caremode.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.JourneyAdapter2
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.binding.CareJourneyBinding
import app.ui.binding.JourneyCompletedBinding
import app.viewmodel.JourneyViewModel
import app.util.jumpToActivityForResult
import app.util.showToast
import com.fenvolin.xiansubway.R
import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.data.JourneyList
import bridato.metro.xian.mvvm.view.activity.BaseLoginActivity
import bridato.metro.xian.widget.CareNormalDialog

class CareJourneyActivity : BaseLoginActivity<CareJourneyBinding, JourneyViewModel>() {
    /**
     * Starts true so data arriving before either listener has run is handled as a refresh.
     */
    private var refreshing: Boolean = true
    /**
     * Accumulates completed journeys across pages and is cleared only when a refresh result
     * arrives.
     */
    private val journeyCompletedList = arrayListOf<JourneyList>()
    /**
     * Registered at construction, as the result API requires before the activity starts, and
     * internal so JourneyClickListener can launch through it; an OK result reloads the list.
     */
    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            mRoot.refreshLayout.autoRefresh()
        }
    }

    // Gives JourneyClickListener access to the protected view model
    internal val journeyViewModel: JourneyViewModel?
        get() = viewModel

    override fun getTitleRes(): Int = R.string.travel_record

    override fun provideViewModel(): Class<JourneyViewModel> = JourneyViewModel::class.java

    override fun initWidget() {
        super.initWidget()
        mRoot.refreshLayout.autoRefresh()
        mRoot.refreshLayout.setOnRefreshListener { refreshLayout ->
            mRoot.refreshLayout.setEnableLoadMore(true)
            // Marks the next results as a replacement, so journeyList clears old pages and
            // journeyListResult redraws the uncompleted rows.
            refreshing = true
            viewModel?.refresh()
        }
        mRoot.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshing = false
            viewModel?.loadMore()
        }

        mRoot.emptyBinding.tvEmpty.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.svg_no_content,
            0,
            0
        )
        mRoot.emptyBinding.tvEmpty.text = getString(R.string.no_trip_record)

        mRoot.rvJourneyCompleted.layoutManager = LinearLayoutManager(this)
        mRoot.rvJourneyCompleted.adapter = completedAdapter
    }

    override fun provideBinding(): CareJourneyBinding = CareJourneyBinding.inflate(layoutInflater)

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.run {
            journeyListResult.observe(this@CareJourneyActivity) { (more, list) ->
                list?.takeIf { refreshing }?.also { showUncompletedJourneys(it) }
                if (refreshing) {
                    mRoot.refreshLayout.finishRefresh()
                } else {
                    // During load-more the call made depends on more.
                    if (more) mRoot.refreshLayout.finishLoadMore() else mRoot.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // Both observers update the empty view because each one changes one of the two
                // things it checks.
                updateEmptyState()
            }
            journeyList.observe(this@CareJourneyActivity) {
                // A refresh replaces the completed list and a load-more appends to it, so a first
                // page of 10 followed by a second page of 10 leaves 20 items.
                if (refreshing) {
                    journeyCompletedList.clear()
                }
                if (!it.isNullOrEmpty()) {
                    journeyCompletedList.addAll(it)
                }
                mRoot.completedTitle.visibility =
                    if (journeyCompletedList.isEmpty()) View.GONE else View.VISIBLE
                completedAdapter.setData(journeyCompletedList)
                updateEmptyState()
            }
            mRepay.observe(this@CareJourneyActivity) {
                // A repay success reloads so the journey's new state shows, and a failure only
                // shows a toast.
                if (it) {
                    mRoot.refreshLayout.autoRefresh()
                } else {
                    showToast(getString(R.string.journey_pay_fail_new))
                }
            }
        }
    }

    private fun showUncompletedJourneys(it: ArrayList<JourneyList>) {
        // Cleared first so repeated refreshes don't stack duplicate rows.
        mRoot.llJourneyUncompleted.removeAllViews()
        if (it.isEmpty()) {
            mRoot.uncompletedTitle.visibility = View.GONE
            return
        }
        mRoot.uncompletedTitle.visibility = View.VISIBLE
        it.forEach {
            val binding = JourneyCompletedBinding.inflate(layoutInflater)
            // Each row gets its own listener holding that journey, which decides between repaying
            // and navigating.
            binding.root.setOnClickListener(JourneyClickListener(it, this))
            binding.tvJourneyTime.text = it.tradeTime
            binding.tvJourneyStart.text = stationNameOrDefault(it.inStationName)
            binding.tvJourneyEnd.text = stationNameOrDefault(it.outStationName)
            // The timeout tag shows only when amountStatus equals 1.
            binding.tvTimeoutStatus.visibility = if (it.amountStatus == 1) View.VISIBLE else View.GONE
            if (it.isOneWayTicket()) {
                binding.tvFamilyTicket.visibility = View.GONE
            } else {
                binding.tvFamilyTicket.visibility = View.VISIBLE
                binding.tvFamilyTicket.text = it.cardSubTypeName
            }
            // The first matching predicate wins, so a journey meeting several states takes the
            // earliest one; unmatched states show the empty_station text in gray.
            val status = when {
                it.isTaking() -> R.string.journey_taking to R.color.color138EE8
                it.isToPay() -> R.string.journey_to_pay to R.color.color_FF8C4B
                it.isPaying() -> R.string.journey_to_paying_new to R.color.color138EE8
                it.isPayFailed() -> R.string.journey_pay_fail_new to R.color.redE22111
                it.isRepair() -> R.string.journey_to_fill to R.color.color_FF8C4B
                else -> R.string.empty_station to R.color.gray333333
            }
            binding.tvJourneyStatus.text = getString(status.first)
            binding.tvJourneyStatus.setTextColor(getColor(status.second))
            if (it.isPayFailed()) {
                binding.tvJourneyMoney.text =
                    BaseApplication.instance.getString(R.string.fee, (it.realAmount.toFloat() / 100))
                binding.tvJourneyMoney.visibility = View.VISIBLE
                binding.tvJourneyMoneyUnit.visibility = View.VISIBLE
            } else {
                binding.tvJourneyMoney.visibility = View.GONE
                binding.tvJourneyMoneyUnit.visibility = View.GONE
            }
            mRoot.llJourneyUncompleted.addView(
                binding.root,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

    }

    // Falls back to the placeholder text when a station name is missing
    private fun stationNameOrDefault(name: String?): String =
        if (name.isNullOrEmpty()) getString(R.string.empty_station) else name


    /**
     * Built at construction, before initWidget attaches it. Unlike the uncompleted rows, a
     * completed journey that has not failed payment always opens the detail screen, with no taking
     * or repair check.
     */
    private val completedAdapter = MultiTypeAdapter<JourneyList>().apply {
        addDelegates(JourneyAdapter2({
            if (it.isPayFailed()) {
                CareNormalDialog(this@CareJourneyActivity, true)
                    .setTitle(getString(R.string.dialog_title_tips))
                    .setContent(getString(R.string.repay_tips))
                    .setSureText(getString(R.string.repay))
                    .setPositiveButton {
                        // A failed journey without an order number cannot be repaid, so only a
                        // toast is shown.
                        if (it.orderNo.isNullOrEmpty()) {
                            showToast(getString(R.string.error_order))
                        } else {
                            viewModel?.repay(it.orderNo)
                        }
                    }
                    .show()
            } else {
                jumpToActivityForResult(
                    this@CareJourneyActivity,
                    CareJourneyDetailActivity::class.java,
                    Bundle().apply { putSerializable("journey", it) },
                    resultLauncher
                )
            }
        }))
    }

    /**
     * Shows the empty view only when there are no uncompleted rows and no completed journeys.
     */
    private fun updateEmptyState() {
        mRoot.emptyBinding.root.visibility =
            if (mRoot.llJourneyUncompleted.childCount == 0 && journeyCompletedList.isEmpty()) View.VISIBLE else View.GONE
    }
}
