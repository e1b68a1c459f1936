/*
 * Modal tip dialog with an optional icon, a title, content text and two buttons, configured
 * through chained setters that each return the same instance. The init block runs after all
 * property initializers, so the layout is already inflated and its views looked up when init sets
 * the content view and the default cancel action. By default the dialog cannot be cancelled by
 * back press or outside touch. setNegativeButton replaces the default cancel listener, and the
 * confirm button does nothing until setPositiveButton is called.
 */
package bridato.metro.xian.widget

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fenvolin.xiansubway.R

class CareNormalDialog(
    context: Context,
    cancelable: Boolean = false,
    layout: Int = R.layout.dialog_care_normal
) :
    Dialog(context, R.style.Theme_Light_NoTitle_Dialog) {
    /**
     * Inflated without a parent, so attributes on the layout root that need a parent's layout
     * params are ignored.
     */
    private val mContentView: View = LayoutInflater.from(context).inflate(layout, null)
    private val mIcon = mContentView.findViewById<View>(R.id.view_icon)
    private val mTitle = mContentView.findViewById<TextView>(R.id.tv_tips_title)
    private val mContent = mContentView.findViewById<TextView>(R.id.tv_tips_content)
    private val mCancel = mContentView.findViewById<TextView>(R.id.tv_cancel)
    private val mEnsure = mContentView.findViewById<TextView>(R.id.tv_sure)

    fun setPositiveButton(
        isDismiss: Boolean = true,
        listener: () -> Unit
    ): CareNormalDialog {
        // With isDismiss false the dialog stays open after the listener runs; otherwise it is
        // dismissed first and the listener runs afterwards.
        mEnsure.setOnClickListener {
            if (isDismiss) dismiss()
            listener.invoke()
        }
        return this
    }

    fun setTitle(name: String): CareNormalDialog {
        mTitle.text = name
        // Visibility is set only here, so a dialog with no setTitle call keeps whatever title
        // visibility the layout gives it.
        mTitle.visibility = View.VISIBLE
        return this
    }

    fun setContent(content: String): CareNormalDialog {
        mContent.text = content
        return this
    }

    fun setContent(content: SpannableString): CareNormalDialog {
        mContent.text = content
        // LinkMovementMethod lets clickable spans in the text respond to taps; the plain-string
        // overload leaves the movement method unchanged.
        mContent.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setCancelTextColor(color: Int): CareNormalDialog {
        // color is a color resource id resolved through the dialog's context, not a packed ARGB
        // value; the same holds for setSureTextColor.
        mCancel.setTextColor(context.getColor(color))
        return this
    }

    fun setCancelText(content: String): CareNormalDialog {
        mCancel.text = content
        return this
    }

    fun hideCancel(): CareNormalDialog {
        mCancel.visibility = View.GONE
        return this
    }

    fun setSureText(content: String): CareNormalDialog {
        mEnsure.text = content
        return this
    }

    fun setSureTextColor(color: Int): CareNormalDialog {
        mEnsure.setTextColor(context.getColor(color))
        return this
    }

    fun setIcon(iconRes: Int): CareNormalDialog {
        // Zero or negative ids are ignored and leave the icon as the layout defines it; for
        // example setIcon(0) changes nothing.
        if (iconRes > 0) {
            mIcon.setBackgroundResource(iconRes)
            mIcon.visibility = View.VISIBLE
        }

        return this
    }


    fun setNegativeButton(listener: () -> Unit): CareNormalDialog {
        mCancel.setOnClickListener {
            // Replaces the dismiss-only listener from init, still dismissing before the caller's
            // listener runs.
            dismiss()
            listener.invoke()
        }
        return this
    }

    init {
        setContentView(mContentView)
        setCancelable(cancelable)
        // The single cancelable flag controls both back-press and outside-touch cancellation.
        setCanceledOnTouchOutside(cancelable)
        mCancel.setOnClickListener {
            dismiss()
        }
    }
}
