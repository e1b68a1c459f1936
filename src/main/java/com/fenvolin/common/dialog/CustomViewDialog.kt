/*
 * Shows a caller-supplied View inside the dialog's frContainer. The view passes through
 * Builder.setContentView, is copied into the dialog by create, and is attached in bindView after
 * being detached from any previous parent.
 */
package com.fenvolin.common.dialog

import android.view.View
import android.view.ViewGroup

import com.fenvolin.common.R
import com.fenvolin.common.databinding.DialogCommonCustomBinding

class CustomViewDialog() : BaseDialog<DialogCommonCustomBinding>() {
    private var mContentView: View? = null

    class Builder : BaseBuilder<CustomViewDialog, Builder>() {
        private var mContentView: View? = null
        fun setContentView(contentView: View?): Builder {
            mContentView = contentView
            return this
        }

        override fun create(): CustomViewDialog {
            val dialog = CustomViewDialog()
            dialog.setContentView(mContentView)
            return dialog
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_common_custom
    }

    override fun bindView(v: View) {
        super.bindView(v)
        // A View can have only one parent, and ViewGroup.addView throws if it already has one,
        // hence the detach step. A null view leaves the container empty.
        if (mContentView != null) {
            // 先从原父布局中移除
            if (mContentView?.parent != null) {
                (mContentView?.parent as ViewGroup).removeView(mContentView)
            }
            mBinding!!.frContainer.addView(mContentView)
        }
    }

    fun setContentView(contentView: View?) {
        mContentView = contentView
    }
}
