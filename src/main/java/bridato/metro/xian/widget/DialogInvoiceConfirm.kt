/*
 * Builds a confirmation dialog from a view binding and fills it from one InvoiceTitle through
 * setContent, which returns the dialog so the caller can chain show(). The buttons are wired once,
 * at construction, and only confirm invokes the callback.
 */
package bridato.metro.xian.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DialogInvoiceConfirmBinding
import bridato.metro.xian.data.InvoiceTitle
import com.fenvolin.xiansubway.R

/**
 * Shows the invoice title the user is about to issue for a last check: confirm runs the action
 * and closes, "modify" just closes. Enterprise fields show only for an enterprise title (type 1).
 */
class DialogInvoiceConfirm(context: Context, private val onConfirm: () -> Unit) :
    Dialog(context, R.style.Theme_Light_NoTitle_Dialog) {
    private val binding = DialogInvoiceConfirmBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvConfirm.setOnClickListener {
            // The dialog is dismissed before the callback runs, so a screen or dialog opened by
            // the action does not find this one still showing.
            dismiss()
            onConfirm()
        }
        binding.tvReturnModify.setOnClickListener { dismiss() }
    }

    fun setContent(title: InvoiceTitle): DialogInvoiceConfirm {
        with(binding) {
            tvInvoiceTitleInfo.text = title.buyerName
            // Optional buyer fields fall back to an empty string, so reusing the dialog for
            // another title never leaves text from the earlier one behind.
            tvInvoiceTaxNumber.text = title.buyerTaxNum ?: ""
            tvCompanyAddressInfo.text = title.buyerAddress ?: ""
            tvCompanyPhoneInfo.text = title.buyerTel ?: ""
            tvBankInfo.text = title.buyerAccountBank ?: ""
            tvBankAccountInfo.text = title.buyerAccountNo ?: ""
            tvEmail.text = title.buyerEmail ?: ""
            tvPhone.text = title.buyerPhone ?: ""
            groupEnterprise.visibility = if (title.buyerType == "1") View.VISIBLE else View.GONE
        }
        return this
    }
}
