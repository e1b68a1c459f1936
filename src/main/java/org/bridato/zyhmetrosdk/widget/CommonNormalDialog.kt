/*
 * Modal confirm dialog inflated from zyh_dialog_normal, showing a message, a confirm button and an
 * optional cancel button. All wiring happens in init, so the dialog is ready right after
 * construction. Back presses and outside taps do not close it, so the user leaves through a
 * button, which runs its callback and then dismisses. setContent changes the texts later.
 */
package org.bridato.zyhmetrosdk.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.bridato.zyhmetrosdk.R

/**
 * 说明: 这是一个普通的弹框
 */
class CommonNormalDialog(
    context: Context,
    mContentStr: CharSequence,
    sureTextRes: Int,
    private val onConfirm: () -> Unit,
    cancelTextRes: Int? = null,
    private val onCancel: (() -> Unit)? = null,
    private val isHideCancel: Boolean = false
) : Dialog(context, R.style.Theme_Light_NoTitle_Dialog) {
    private val mContentView: View
    private val mContent: TextView
    private val mTvCancel: TextView
    private val mTvSure: TextView

    init {
        mContentView = LayoutInflater.from(context).inflate(R.layout.zyh_dialog_normal, null)
        // The !! throws during construction if the layout lacks any of these ids.
        mContent = mContentView.findViewById<TextView>(R.id.tv_content)!!
        mTvCancel = mContentView.findViewById<TextView>(R.id.tv_cancel)!!
        mTvSure = mContentView.findViewById<TextView>(R.id.tv_sure)!!
        setContentView(mContentView)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        if (isHideCancel) {
            mTvCancel.visibility = View.GONE
        } else {
            // When cancelTextRes is null, the cancel button keeps the text from the layout.
            cancelTextRes?.let { mTvCancel.setText(it) }
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            mTvCancel.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }

        mTvSure.setText(sureTextRes)
        mTvSure.setOnClickListener {
            onConfirm()
            dismiss()
        }
        mContent.text = mContentStr
    }

    fun setContent(
        content: CharSequence? = null, cancelRes: Int? = null, sureRes: Int? = null
    ) {
        if (!content.isNullOrEmpty()) {
            mContent.text = content
        }

        // A null id becomes 0 and fails the check, so !! is reached only for a positive id. For
        // example, cancelRes = null leaves the cancel text unchanged.
        if ((cancelRes ?: 0) > 0) {
            mTvCancel.setText(cancelRes!!)
        }

        if ((sureRes ?: 0) > 0) {
            mTvSure.setText(sureRes!!)
        }
    }
}
