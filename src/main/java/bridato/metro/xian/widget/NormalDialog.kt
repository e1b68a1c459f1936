/*
 * Builds a simple prompt dialog from an inflated layout holding an icon, a title, content text and
 * two buttons. The constructor sets that layout as the dialog content, applies the cancelable flag
 * to both the back key and outside touches, and makes the cancel button dismiss. Each setter
 * changes one view and returns the same dialog, so calls can be chained before show(). The button
 * setters replace any earlier click listener, so the last call wins.
 */
package bridato.metro.xian.widget

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fenvolin.xiansubway.R

/**
 *: 普通提示对话框
 */
class NormalDialog constructor(context: Context, cancelable: Boolean = false, layoutId: Int = R.layout.dialog_normal)
    : Dialog(context, R.style.Theme_Light_NoTitle_Dialog) {
    private val mContentView = LayoutInflater.from(context).inflate(layoutId, null)
    /**
     * These lookups run during construction, so a custom layoutId must contain all five ids; a
     * missing one yields null and the first use of that view throws.
     */
    private val mIcon = mContentView.findViewById<View>(R.id.view_icon)
    private val mTitle = mContentView.findViewById<TextView>(R.id.tv_tips_title)
    private val mContent = mContentView.findViewById<TextView>(R.id.tv_tips_content)
    private val mCancel = mContentView.findViewById<TextView>(R.id.tv_cancel)
    private val mEnsure = mContentView.findViewById<TextView>(R.id.tv_sure)

    init {
        setContentView(mContentView)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // This default only dismisses; setNegativeButton replaces it with a listener that also
        // runs a callback.
        mCancel.setOnClickListener { dismiss() }
    }

    fun hideCancel(): NormalDialog {
        mCancel.visibility = View.GONE
        return this
    }

    fun setCancelText(content: String): NormalDialog {
        mCancel.text = content
        return this
    }

    fun setCancelTextColor(@ColorRes colorRes: Int): NormalDialog {
        mCancel.setTextColor(context.getColor(colorRes))
        return this
    }

    fun setContent(content: SpannableString): NormalDialog {
        mContent.text = content
        // The link movement method lets clickable spans react to taps; the String overload leaves
        // the movement method unchanged.
        mContent.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setContent(content: String): NormalDialog {
        mContent.text = content
        return this
    }

    fun setIcon(@DrawableRes res: Int): NormalDialog {
        // A zero or negative id is ignored, so the icon keeps its layout visibility.
        if (res > 0) {
            mIcon.setBackgroundResource(res)
            mIcon.visibility = View.VISIBLE
        }
        return this
    }

    fun setNegativeButton(listener: () -> Unit): NormalDialog {
        mCancel.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            dismiss()
            listener.invoke()
        }
        return this
    }

    fun setPositiveButton(isDismiss: Boolean = true,listener: () -> Unit): NormalDialog {
        mEnsure.setOnClickListener {
            // Passing false keeps the dialog open after the callback, for example to check input
            // first.
            if (isDismiss) {
                dismiss()
            }
            listener.invoke()
        }
        return this
    }

    fun setSureText(content: String): NormalDialog {
        mEnsure.text = content
        return this
    }

    fun setSureTextColor(@ColorRes colorRes: Int): NormalDialog {
        mEnsure.setTextColor(context.getColor(colorRes))
        return this
    }

    fun setTitle(name: String): NormalDialog {
        mTitle.text = name
        // The title becomes visible only once a title is set.
        mTitle.visibility = View.VISIBLE
        return this
    }
}
