/*
 * Lists invoice titles in a sheet built on BaseBottomSheetDialog. setContent stores the list and
 * feeds it to the adapter, and initView attaches that same adapter to the RecyclerView when the
 * sheet's view is made. A row click then goes through InvoiceTitleAdapter to the onChoose
 * callback.
 */
package bridato.metro.xian.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.adapter.InvoiceTitleAdapter
import bridato.metro.xian.data.InvoiceTitle
import com.fenvolin.xiansubway.R

/**
 * Bottom sheet of the user's saved invoice titles; picking one hands it to the caller and closes.
 */
class DialogInvoiceTitleChoose(private val onChoose: (InvoiceTitle) -> Unit = {}) : BaseBottomSheetDialog() {
    private val titles = ArrayList<InvoiceTitle>()
    private val adapter = MultiTypeAdapter<InvoiceTitle>(false).apply {
        addDelegates(InvoiceTitleAdapter {
            // The choice is passed on before dismiss, so the caller receives it even though the
            // sheet closes at once.
            onChoose(it)
            dismiss()
        })
    }

    /** Replaces the titles; shown the next time the sheet opens (or at once if it is open). */
    fun setContent(list: ArrayList<InvoiceTitle>): DialogInvoiceTitleChoose {
        titles.clear()
        titles.addAll(list)
        // The adapter gets its own copy, so a later clear of titles, or of the caller's list, does
        // not change the rows it already holds.
        adapter.setData(ArrayList(titles))
        return this
    }

    override fun providerLayout() = R.layout.dialog_invoice_title_choose

    override fun initView() {
        super.initView()
        mDialogView.findViewById<RecyclerView>(R.id.rv_invoice_title).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DialogInvoiceTitleChoose.adapter
        }
        mDialogView.findViewById<android.view.View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
