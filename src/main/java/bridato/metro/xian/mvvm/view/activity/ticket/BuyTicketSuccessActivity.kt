/*
 * Shows the purchase-success screen and, every time the widgets are set up, pops up a notice
 * dialog with only a confirm button. The bar's right button opens TicketCardOrderActivity, and
 * btnIKnow returns to MainActivity at tab index 2; layout and title come from provideBinding and
 * getTitleRes.
 */
package bridato.metro.xian.mvvm.view.activity.ticket

import app.ui.binding.ActivityBuyTicketSuccessBinding
import app.util.jumpToActivity
import app.viewmodel.BaseViewModel
import com.fenvolin.xiansubway.R
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import bridato.metro.xian.mvvm.view.activity.MainActivity
import bridato.metro.xian.widget.NormalDialog

class BuyTicketSuccessActivity : BaseActivity<ActivityBuyTicketSuccessBinding, BaseViewModel>() {

    override fun initWidget() {
        super.initWidget()

        mRootBar.rightBtnTitle.text = getString(R.string.buy_tickets_right_title)

        mRootBar.rightBtnTitle.setOnClickListener {
            jumpToActivity(this, TicketCardOrderActivity::class.java)
        }

        setOnClickListener(mRoot.btnIKnow) {
            when (it) {
                mRoot.btnIKnow -> {
                    // Tab index 2 is the same target TicketDetailsActivity opens after a ticket is
                    // chosen for use.
                    MainActivity.startAtTab(this, 2)
                }

            }
        }
        NormalDialog(this)
            .setContent(getString(R.string.buy_tickets_success_hint3))
            .setSureText(getString(R.string.i_know))
            .hideCancel()
            .setPositiveButton {}
            .show()
    }

    override fun provideBinding(): ActivityBuyTicketSuccessBinding {
        return ActivityBuyTicketSuccessBinding.inflate(layoutInflater)
    }

    override fun getTitleRes(): Int {
        return R.string.buy_tickets_title
    }
}
