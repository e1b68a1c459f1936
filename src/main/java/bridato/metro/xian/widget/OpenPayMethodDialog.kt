/*
 * setStatus must be called before the sheet builds its view, because initView reads isCanceling
 * only once to pick the label. A later setStatus still changes the value the callback receives,
 * but not the text shown.
 */
package bridato.metro.xian.widget

import android.widget.TextView
import com.fenvolin.xiansubway.R

/**
 * Bottom sheet of an opened pay channel: one action, to terminate the contract, or, while a
 * termination is pending (status true), to withdraw it. The action reports the status it was
 * shown for and closes the sheet.
 */
class OpenPayMethodDialog(private val onAction: (Boolean) -> Unit = {}) : BaseBottomSheetDialog() {
    private var isCanceling = false

    fun setStatus(isCanceling: Boolean): OpenPayMethodDialog {
        this.isCanceling = isCanceling
        return this
    }

    override fun providerLayout() = R.layout.dialog_open_pay_method

    override fun initView() {
        super.initView()
        mDialogView.findViewById<TextView>(R.id.tv_action).apply {
            setText(if (isCanceling) R.string.pay_channel_restore else R.string.pay_channel_terminate)
            setOnClickListener {
                // The flag is read at click time and passed on before the sheet is dismissed.
                onAction(isCanceling)
                dismiss()
            }
        }
        mDialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
