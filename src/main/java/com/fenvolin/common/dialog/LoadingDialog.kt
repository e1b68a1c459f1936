/*
 * Shows a spinner with an optional line of text taken from waitDesc when the view binds, so
 * waitDesc must be set before the dialog is shown.
 */
package com.fenvolin.common.dialog

import android.text.TextUtils
import android.view.View
import com.fenvolin.common.R
import com.fenvolin.common.databinding.DialogLoadingBinding

/**
 * 加载中对话框：转圈 + 可选说明文字，不可取消
 */
class LoadingDialog : BaseDialog<DialogLoadingBinding>() {
    var waitDesc: String? = null

    override fun getLayout(): Int = R.layout.dialog_loading

    override fun bindView(view: View) {
        super.bindView(view)
        // Set on every bind, so it overrides any isCancelable value set earlier.
        isCancelable = false
        // TextUtils.isEmpty covers both null and empty text, and either one hides the line.
        mBinding!!.tvDesc.visibility = if (TextUtils.isEmpty(waitDesc)) View.GONE else View.VISIBLE
        mBinding!!.tvDesc.text = waitDesc
    }

    override fun getFragmentTag(): String = "LoadingDialog"
}
