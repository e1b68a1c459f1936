/*
 * Lists day tickets with one BuyTicketsAdapter fed from TicketListViewModel. The list is fetched
 * again in every onResume, and each buyTicketsLiveData value is handed to the adapter. The
 * adapter's two callbacks open the detail screens, passing the tapped item's key.
 */
package bridato.metro.xian.mvvm.view.activity.ticket

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.BuyTicketsAdapter
import app.ui.binding.ActivityTicketListBinding
import app.util.jumpToActivity
import app.viewmodel.TicketListViewModel
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import com.fenvolin.xiansubway.R

/**
 * Day tickets: the user's ticket cards (tap → TicketDetailsActivity) and the products on sale
 * (tap → BuyTicketDetailsActivity); "orders" opens the ticket order list.
 */
class TicketListActivity : BaseActivity<ActivityTicketListBinding, TicketListViewModel>() {
    /**
     * Lazy, so the adapter is built on first use in initWidget, when the activity is a ready
     * context. The card callback sends "accountNo" and the product callback sends "productCode".
     */
    private val adapter by lazy {
        BuyTicketsAdapter(this, { card ->
            jumpToActivity(this, TicketDetailsActivity::class.java, Bundle().apply { putString("accountNo", card.accountNo) })
        }, { product ->
            jumpToActivity(this, BuyTicketDetailsActivity::class.java, Bundle().apply { putString("productCode", product.productCode) })
        })
    }

    override fun provideBinding() = ActivityTicketListBinding.inflate(layoutInflater)
    override fun provideViewModel() = TicketListViewModel::class.java
    override fun getTitleRes() = R.string.buy_tickets_title

    override fun initWidget() {
        super.initWidget()
        mRootBar.rightBtnTitle.text = getString(R.string.buy_tickets_right_title)
        mRootBar.rightBtnTitle.setOnClickListener { jumpToActivity(this, TicketCardOrderActivity::class.java) }
        mRoot.rvTicketList.layoutManager = LinearLayoutManager(this)
        mRoot.rvTicketList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so a ticket bought or activated meanwhile shows its new state.
        viewModel?.getTicketList()
    }

    override fun subscribeUi() {
        super.subscribeUi()
        // A null value is skipped, so the adapter keeps what it already shows.
        viewModel?.buyTicketsLiveData?.observe(this) { it?.let { bean -> adapter.updateTickets(bean) } }
    }
}
