/*
 * Shows a bottom list dialog with string actions in a RecyclerView and reports the position of the
 * tapped row. Builder collects the actions, warning actions, title, color and listener, and create
 * copies them onto a new dialog through its chained setters. bindView then hands them to
 * SimpleSelectDialogAdapter. A row tap calls onItemSelected and then dismisses, and the dismiss
 * listener calls the listener's own dismiss callback. The title row and its divider appear only
 * when a title is set.
 */
package com.fenvolin.common.dialog

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvolin.common.R
import com.fenvolin.common.adapter.SimpleSelectDialogAdapter
import com.fenvolin.common.databinding.DialogSimpleSelectBinding

class SimpleSelectDialog : BaseDialog<DialogSimpleSelectBinding>() {

    /**
     * The lists are read only once, in bindView, so setting them after the view is bound does not
     * change the list shown.
     */
    private var mActions: List<String>? = null
    private var mWarningActions: List<String>? = null
    private var mAdapter: SimpleSelectDialogAdapter? = null
    private var mOnSelectItemListener: OnSelectItemListener? = null
    private var mTitle: String? = null
    private var mColor: Int? = null

    override fun getLayout(): Int {
        return R.layout.dialog_simple_select
    }

    override fun bindView(view: View) {
        super.bindView(view)
        mBinding!!.rvItems.layoutManager = LinearLayoutManager(requireContext())
        // Passes copies made with toMutableList, so the adapter does not share the caller's lists;
        // null lists stay null.
        mAdapter = SimpleSelectDialogAdapter(
            if (mActions != null) mActions?.toMutableList() else null,
            if (mWarningActions != null) mWarningActions?.toMutableList() else null,
            mColor
        )
        mBinding!!.rvItems.adapter = mAdapter
        // The position is forwarded exactly as the adapter reports it, so
        // SimpleSelectDialogAdapter decides how rows map to actions and warning actions.
        // onItemSelected runs before dismiss().
        mAdapter!!.setOnItemClickListener { _, position ->
            if (mOnSelectItemListener != null) {
                mOnSelectItemListener!!.onItemSelected(position)
            }
            dismiss()
        }
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides both the
        // title and its divider.
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding!!.tvTitle.text = mTitle
            mBinding!!.tvTitle.visibility = View.VISIBLE
            mBinding!!.vDivider.visibility = View.VISIBLE
        } else {
            mBinding!!.tvTitle.visibility = View.GONE
            mBinding!!.vDivider.visibility = View.GONE
        }
        mBinding!!.tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Reports closing through OnSelectItemListener.dismiss on whatever dismissal BaseDialog
        // passes to this listener.
        setOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss() {
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener!!.dismiss()
                }
            }
        })
    }


    fun setActions(actions: List<String>?): SimpleSelectDialog {
        mActions = actions
        return this
    }

    fun setWarningActions(warningActions: List<String>?): SimpleSelectDialog {
        mWarningActions = warningActions
        return this
    }

    fun setOnSelectItemClickListener(onSelectItemListener: OnSelectItemListener?): SimpleSelectDialog {
        mOnSelectItemListener = onSelectItemListener
        return this
    }

    fun setTitle(title: String?): SimpleSelectDialog {
        mTitle = title
        return this
    }

    fun setColor(color: Int?): SimpleSelectDialog {
        mColor = color
        return this
    }

    /**
     * Mirrors the dialog's fields, all null by default. create forwards the listener to
     * setOnSelectItemClickListener, whose name differs from this builder's setter.
     */
    class Builder : BaseDialog.BaseBuilder<SimpleSelectDialog?, Builder?>() {
        private var mActions: List<String>? = null
        private var mWarningActions: List<String>? = null
        private var mOnSelectItemListener: OnSelectItemListener? = null
        private var mTitle: String? = null
        private var mColor: Int? = null
        fun setActions(actions: List<String>?): Builder {
            mActions = actions
            return this
        }

        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        fun setWarningActions(warningActions: List<String>?): Builder {
            mWarningActions = warningActions
            return this
        }

        fun setColor(color: Int?): Builder {
            mColor = color
            return this
        }

        fun setOnSelectItemListener(onSelectItemListener: OnSelectItemListener?): Builder {
            mOnSelectItemListener = onSelectItemListener
            return this
        }

        public override fun setDefaultAttrs() {
            // Uses the same defaults as ShareDialog.Builder: position 3 and full width.
            setPosition(3)?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }

        override fun create(): SimpleSelectDialog {
            val dialog = SimpleSelectDialog()
            dialog.setActions(mActions)
                .setTitle(mTitle)
                .setWarningActions(mWarningActions)
                .setColor(mColor)
                .setOnSelectItemClickListener(mOnSelectItemListener)
            return dialog
        }
    }

    /**
     * dismiss here is a callback the dialog calls when it closes, not a request to close the
     * dialog.
     */
    interface OnSelectItemListener {
        fun onItemSelected(position: Int)
        fun dismiss()
    }

    /**
     * Returns a fixed tag string, the same for every instance.
     */
    override fun getFragmentTag(): String {
        return "SimpleSelectDialog"
    }
}
