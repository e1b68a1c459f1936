/*
 * Loads one account ticket by its number, shows it, and lets the user activate it or pick it for
 * use. initWidget wires the two buttons and requests the ticket with the intent's accountNo extra;
 * the observer in subscribeUi then fills the views and stores accountType, accountNo and the
 * ticket in fields. The dialog actions read those fields: activation passes them to the view
 * model, whose success LiveData triggers a reload, and use saves the ticket to AppPrefs before
 * opening MainActivity at tab 2.
 */
package bridato.metro.xian.mvvm.view.activity.ticket

import android.graphics.Color
import android.text.Html
import android.view.View
import app.ui.binding.TicketDetailsBinding
import app.util.showToast
import app.viewmodel.TicketDetailsViewModel
import app.util2.AppPrefs
import app.util2.ImageLoader
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.AccountTicket
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import bridato.metro.xian.mvvm.view.activity.MainActivity
import bridato.metro.xian.widget.NormalDialog

class TicketDetailsActivity : BaseActivity<TicketDetailsBinding, TicketDetailsViewModel>() {
    /**
     * Set only by the ticket observer; they stay null or empty until the first non-null ticket
     * arrives, and the dialog actions read them when clicked.
     */
    private var ticket: AccountTicket? = null
    private var accountType = ""
    private var accountNo = ""

    override fun provideBinding() = TicketDetailsBinding.inflate(layoutInflater)

    override fun provideViewModel(): Class<TicketDetailsViewModel>? {
        return TicketDetailsViewModel::class.java
    }

    override fun getTitleRes(): Int {
        return R.string.ticket_details_title
    }

    override fun initWidget() {
        super.initWidget()
        // The result is set to OK as soon as the screen is built, so the caller gets RESULT_OK on
        // any exit, whether or not anything was activated.
        setResult(RESULT_OK)
        setOnClickListener(mRoot.btnActivateTicket, mRoot.btnUse) {
            when(it) {
                // Both dialogs are lazy properties, so the same instance is reused and its
                // handlers are set again on every click.
                mRoot.btnActivateTicket -> activationDialog.setNegativeButton {}
                    .setPositiveButton {
                        viewModel?.activationTicketCard(accountType, accountNo)
                    }.show()
                mRoot.btnUse -> useDialog.setNegativeButton {}
                    .setPositiveButton {
                        // Saves the fixed type code together with the whole ticket, then switches
                        // to MainActivity at tab 2.
                        AppPrefs.instance.saveTicketType("102000")
                        AppPrefs.instance.saveDayTicket(ticket!!)
                        MainActivity.startAtTab(this, 2)
                    }.show()
            }
        }
        // This local val shadows the accountNo field, which is still empty here; later reloads use
        // the field once the observer has filled it.
        val accountNo = intent.getStringExtra("accountNo") ?: ""
        viewModel?.getTicketInfo(accountNo)
    }

    override fun subscribeUi() {
        super.subscribeUi()
        val model = viewModel ?: return
        model.accountTicketLiveData.observe(this) {
            // A null ticket is ignored, so the previous content stays on screen.
            if (it == null) return@observe
            accountType = it.accountType
            accountNo = it.accountNo
            ticket = it
            mRoot.ticketName.text = it.accountName
            mRoot.ticketNumber.text = it.accountNo
            mRoot.ticketPrice.text = it.amount
            mRoot.instructionsContent.text = Html.fromHtml(it.ticketUseDesc)
            ImageLoader.instance.loadWithPlaceholder(
                this, it.productUrl, mRoot.ticketImage,
                R.mipmap.ic_site_information_details_placeholder)

            // Statuses 1, 2 and 4 hide the activation time, with 1 and 4 giving the validity row
            // one label and 2 another; 5 and 6 show the activation time. Any other status leaves
            // visibility and label as they were.
            when (it.accountStatus) {
                "1", "2", "4" -> {
                    mRoot.activationTime.visibility = View.GONE
                    mRoot.activationTimeContent.visibility = View.GONE
                    mRoot.validity.text =
                        if (it.accountStatus == "1" || it.accountStatus == "4") {
                            getString(R.string.order_details_activate_validity)
                        } else {
                            getString(R.string.order_details_activate_use)
                        }
                }
                "5", "6" -> {
                    mRoot.activationTime.visibility = View.VISIBLE
                    mRoot.activationTimeContent.visibility = View.VISIBLE
                    mRoot.validity.text = getString(R.string.order_details_validity)
                }
            }
            mRoot.ticketStatus.apply {
                // Only the first matching predicate applies; if none match, the badge and buttons
                // keep their previous state.
                when {
                    it.wjhTicket() -> {
                        text = getString(R.string.card_bag_status_wjh)
                        setTextColor(app.util.getColor(R.color.gray666666))
                        setBackgroundResource(R.mipmap.ic_ticket_weijihuo_bg)
                        mRoot.btnLayout.visibility = View.VISIBLE
                        mRoot.btnUse.visibility = View.GONE
                        mRoot.btnActivateTicket.visibility = View.VISIBLE
                    }
                    it.yjhTicket() -> {
                        text = getString(R.string.card_bag_status_yjh)
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.mipmap.ic_ticket_yijihuo_bg)
                        mRoot.btnLayout.visibility = View.VISIBLE
                        mRoot.btnUse.visibility = View.VISIBLE
                        mRoot.btnActivateTicket.visibility = View.GONE
                    }
                    it.ygqTicket() -> {
                        text = getString(R.string.card_bag_status_ygq)
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.mipmap.ic_ticket_yiguoqi_bg)
                        // Only btnLayout is hidden here; btnUse and btnActivateTicket keep
                        // whatever visibility they had.
                        mRoot.btnLayout.visibility = View.GONE
                    }
                    it.ysxTicket() -> {
                        text = getString(R.string.card_bag_status_ysx)
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.mipmap.ic_ticket_yishixiao_bg)
                        mRoot.btnLayout.visibility = View.GONE
                    }
                }
            }

            mRoot.purchaseTimeContent.text = formatTimeOrDefault(it.buyTime)
            mRoot.activationTimeContent.text = formatTimeOrDefault(it.activateTime)
            mRoot.validityContent.text = formatTimeOrDefault(it.expireTime)
        }

        // Fires after a successful activation; the emitted value is not read, and the ticket is
        // fetched again with the stored accountNo so the observer redraws its status.
        model.ticketStatusLiveData.observe(this) {
            showToast(getString(R.string.ticket_details_activation_success))
            viewModel?.getTicketInfo(accountNo)
        }
    }

    /**
     * Null and empty strings both give the empty_station placeholder; any other string is shown
     * unchanged.
     */
    private fun formatTimeOrDefault(time: String?): String {
        return if (time.isNullOrEmpty()) getString(R.string.empty_station) else time
    }

    /**
     * Created on first use through the activationDialog property below; unlike the success
     * screen's dialog, it has a cancel button.
     */
    private fun lazyActivationDialog() = NormalDialog(this)
        .setTitle(getString(R.string.dialog_title_tips))
        .setContent(getString(R.string.ticket_details_activation_content))
        .setCancelText(getString(R.string.think_again))
        .setSureText(getString(R.string.ticket_details_activation_sure))

    private fun lazyUseDialog() = NormalDialog(this)
        .setTitle(getString(R.string.dialog_title_tips))
        .setContent(getString(R.string.ticket_details_use_content))
        .setCancelText(getString(R.string.think_again))
        .setSureText(getString(R.string.ticket_details_use))

    private val activationDialog by lazy { lazyActivationDialog() }

    private val useDialog by lazy { lazyUseDialog() }
}
