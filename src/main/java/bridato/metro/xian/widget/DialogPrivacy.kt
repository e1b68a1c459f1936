/*
 * Bottom sheet that titles itself with the label PrivacyApi gives for its type, lists PrivacyData
 * through PrivacyAdapter and offers four day ranges. A tap on a range marks that view selected,
 * clears the others and calls onRangeSelected. initView selects 7 days itself, so the caller's
 * first query starts as soon as the sheet's view is built. The caller then answers through
 * setData.
 */
package bridato.metro.xian.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.model.PrivacyApi
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.adapter.PrivacyAdapter
import bridato.metro.xian.data.PrivacyData
import com.fenvolin.xiansubway.R

/**
 * Bottom sheet of the records collected for one type of personal information; picking a time range
 * (days) asks the caller to query it, and the result comes back through [setData].
 */
class DialogPrivacy(private val type: String = "", private val onRangeSelected: (Int) -> Unit = {}) : BaseBottomSheetDialog() {
    private val adapter = MultiTypeAdapter<PrivacyData>(false).apply { addDelegates(PrivacyAdapter(type)) }

    fun setData(list: ArrayList<PrivacyData>) {
        adapter.setData(list)
        // Before the sheet is added its view may not exist. In that case only the adapter is
        // updated, and the empty hint stays as the layout defines it.
        if (isAdded) mDialogView.findViewById<View>(R.id.tv_privacy_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun providerLayout() = R.layout.dialog_privacy

    override fun initView() {
        super.initView()
        mDialogView.findViewById<TextView>(R.id.tv_privacy_title).text = PrivacyApi().privacyFieldLabel(type)
        mDialogView.findViewById<RecyclerView>(R.id.rv_privacy).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DialogPrivacy.adapter
        }
        // Keys are the range view ids and values the number of days passed to the caller.
        val ranges = mapOf(R.id.tv_privacy_time7 to 7, R.id.tv_privacy_time10 to 10, R.id.tv_privacy_time30 to 30, R.id.tv_privacy_time365 to 365)
        for ((id, days) in ranges) {
            mDialogView.findViewById<View>(id).setOnClickListener { select(ranges.keys, id, days) }
        }
        select(ranges.keys, R.id.tv_privacy_time7, 7)
    }

    private fun select(ids: Set<Int>, selected: Int, days: Int) {
        for (id in ids) mDialogView.findViewById<View>(id).isSelected = id == selected
        onRangeSelected(days)
    }
}
