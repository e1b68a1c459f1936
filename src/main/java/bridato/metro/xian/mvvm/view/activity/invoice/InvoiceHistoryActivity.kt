/*
 * Lists past invoices and sends each tap to a next step chosen by the invoice status. Successful
 * invoices open the detail screen with reopening allowed, and reopened ones open it without. A
 * failed invoice shows a dialog that can restart invoicing. Any other status shows an information
 * dialog only. The type extra picks which order list the back key returns to. invoiceData carries
 * the failed entry from the tap handler to the reopen dialog's button.
 */
package bridato.metro.xian.mvvm.view.activity.invoice

import android.os.Bundle
import app.ui.adapter.InvoiceHistoryAdapter
import app.map.search.adapter.base.MultiTypeAdapter
import app.viewmodel.InvoiceHistoryViewModel
import app.util.jumpToActivity
import app.util.showToast
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.InvoiceHistoryData
import bridato.metro.xian.mvvm.view.activity.BaseListActivity
import bridato.metro.xian.widget.NormalDialog

class InvoiceHistoryActivity : BaseListActivity<InvoiceHistoryData, InvoiceHistoryViewModel>() {
    /**
     * 0 leads back to TravelOrderListActivity; any other value leads to OrderListActivity.
     */
    private var type = 0
    /**
     * Set only in the failed-status branch, so it holds the last failed entry tapped.
     */
    private var invoiceData: InvoiceHistoryData? = null

    override fun initWidget() {
        super.initWidget()
        type = intent.getIntExtra("type", 0)
    }

    override fun getTitleRes(): Int = R.string.invoice_history

    override fun onBackPressed() {
        // The default back handling runs first, and then the matching order list is opened.
        super.onBackPressed()
        // Return to the order list this history was opened from
        jumpToActivity(
            if (type == 0) TravelOrderListActivity::class.java else OrderListActivity::class.java
        )
    }

    /**
     * One instance is shared by the abnormal and in-progress cases, so its content is set again
     * before every show.
     */
    private val knowDialog: NormalDialog by lazy {
        NormalDialog(this, true)
            .setSureText(getString(R.string.i_know))
            .setPositiveButton {}
            .hideCancel()
    }

    private val reopenDialog: NormalDialog by lazy {
        NormalDialog(this, true)
            .setSureText(getString(R.string.i_know))
            .setPositiveButton {}
            .setCancelText(getString(R.string.re_invoice))
            .setNegativeButton {
                invoiceData?.let {
                    startInvoiceInfo(it, true)
                } ?: showToast(getString(R.string.error_empty_reopen))
            }
    }

    override fun provideViewModel(): Class<InvoiceHistoryViewModel> =
        InvoiceHistoryViewModel::class.java

    override fun createAdapter(): MultiTypeAdapter<InvoiceHistoryData> =
        MultiTypeAdapter<InvoiceHistoryData>()
            .apply {
                addDelegates(
                    InvoiceHistoryAdapter { data: InvoiceHistoryData ->
                        val canReopen = when {
                            data.invoicingSuccessful() -> true
                            data.successfullyReopened() -> false
                            else -> {
                                when {
                                    data.invoicingFailed() -> {
                                        invoiceData = data
                                        reopenDialog
                                            .setIcon(R.drawable.svg_close_red)
                                            .setTitle(data.getReceiptStatusName())
                                            .setContent(getString(R.string.invoice_open_failed))
                                            .show()
                                    }
                                    data.abnormalInvoicing() -> {
                                        knowDialog
                                            .setContent(getString(R.string.invoice_open_abnormal))
                                            .show()
                                    }
                                    else -> {
                                        knowDialog
                                            .setContent(getString(R.string.invoice_opening))
                                            .show()
                                    }
                                }
                                // Leaves the adapter callback so startInvoiceInfo is skipped for
                                // statuses that only show a dialog.
                                return@InvoiceHistoryAdapter
                            }
                        }
                        startInvoiceInfo(data, canReopen)
                    }
                )
            }

    private fun startInvoiceInfo(data: InvoiceHistoryData, canReopen: Boolean) {
        // The detail screen gets the whole entry as a Serializable under "invoiceDetail", plus the
        // reopen flag under "canReopen".
        jumpToActivity(InvoiceInfoActivity::class.java, Bundle().apply {
            putSerializable("invoiceDetail", data)
            putBoolean("canReopen", canReopen)
        })
    }
}
