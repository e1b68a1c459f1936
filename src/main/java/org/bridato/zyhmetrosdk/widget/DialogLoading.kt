/*
 * Non-cancellable loading dialog tied to an activity. It guards against showing on a finishing
 * activity or showing twice.
 */
package org.bridato.zyhmetrosdk.widget

import android.app.Activity
import android.app.Dialog
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.databinding.ZyhDialogLoadingBinding

/**
 * 加载中弹框
 */
class DialogLoading(private val activity: Activity) : Dialog(activity, R.style.Theme_Light_NoTitle_Dialog) {
    private val mBinding = ZyhDialogLoadingBinding.inflate(activity.layoutInflater)

    init {
        setContentView(mBinding.root)
        // Neither back nor a tap outside closes it; only dismiss does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /** 提示文字, 不大于 0 时显示默认文字 */
    fun setContent(contentRes: Int): DialogLoading {
        mBinding.tvLoadingContent.setText(if (contentRes > 0) contentRes else R.string.loading)
        return this
    }

    override fun show() {
        // Skips showing on a finishing activity, and the isShowing check keeps it from being shown
        // again while already visible.
        if (!activity.isFinishing && !isShowing) super.show()
    }

    override fun dismiss() {
        // Dismissing a dialog that is not showing is skipped, so repeated calls have no effect.
        if (isShowing) super.dismiss()
    }
}
