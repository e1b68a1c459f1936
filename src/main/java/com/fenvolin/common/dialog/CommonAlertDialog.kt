/*
 * Builds an alert dialog with an optional icon, title, content and custom view, and up to two
 * buttons. Values live in public properties and can be set directly, through the with/set chain
 * methods, or copied in by Builder.create. They are read only when bindView fills the layout, so
 * they must be set before it runs. bindView shows each view only when its value is non-empty and
 * shapes the button row from getBtnCount. A button click may dismiss the dialog, then calls the
 * matching lambda and then the OnButtonClickListener.
 */
package com.fenvolin.common.dialog

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import coil.load

import com.fenvolin.common.R
import com.fenvolin.common.databinding.DialogCommonAlertBinding

class CommonAlertDialog() : BaseDialog<DialogCommonAlertBinding>() {
    var iconDrawableRes: Drawable? = null
    var iconUrl: String? = null
    var title: String? = null
    var content: String? = null
    var customView: View? = null
    /**
     * When true, a click on either button calls dismiss() before any callback runs.
     */
    var clickButtonDismiss: Boolean = true

    var cancelText: String? = null
    /**
     * This is the positive label when the dialog is constructed directly. Builder.create always
     * overwrites it, with "" when setPositiveBtn was never called, so a built dialog has no
     * positive button unless one is given.
     */
    var confirmText: String? = "确定"

    /**
     * This pair is called by bindView's click handlers after the lambda hooks, and both fire when
     * both are set.
     */
    interface OnButtonClickListener {
        fun onPositiveClick(v: View?)
        fun onNegativeClick(v: View?)
    }

    /**
     * These lambda hooks run on each click before mButtonClick, and receive the clicked TextView.
     */
    var mCancelCallBack: ((View) -> Unit)? = null
    var  mConfirmCallBack: ((View) -> Unit)? = null

    fun cancelCallBack(callback: (View) -> Unit) {
        this.mCancelCallBack = callback;
    }

    fun confirmCallBack(callback: (View) -> Unit) {
        this.mConfirmCallBack = callback;
    }

    private var mButtonClick: OnButtonClickListener? = null

    fun setButtonClick(buttonClick: OnButtonClickListener?): CommonAlertDialog {
        mButtonClick = buttonClick
        return this
    }

    /**
     * Counts the labels that are non-empty, so the result is 0, 1 or 2, with null and "" both
     * counting as absent. Example: cancelText null and confirmText at its default gives 1.
     */
    private fun getBtnCount(): Int {
        var count = 0
        if (!TextUtils.isEmpty(cancelText)) {
            count += 1
        }
        if (!TextUtils.isEmpty(confirmText)) {
            count += 1
        }
        return count
    }

    /**
     * Maps null to "" so the result can be assigned to a TextView; the !! is reached only when
     * isEmpty is false, which implies non-null.
     */
    private fun getBtnText(text: String?): String {
        return if (TextUtils.isEmpty(text)) {
            ""
        } else {
            text!!
        }
    }

    /**
     * Holds options in its own fields and copies them all into a fresh CommonAlertDialog in
     * create; each setter returns the Builder for chaining.
     */
    class Builder(): BaseBuilder<CommonAlertDialog, Builder>() {
        private var mIconUrl: String? = null
        private var mIconDrawableRes: Drawable? = null
        private var mTitle: String? = null
        private var mContent: String? = null
        private var cancelText: String? = null
        private var confirmText: String? = null
        private var mCustomView: View? = null
        /**
         * Defaults to true, matching the dialog's own clickButtonDismiss default.
         */
        private var mClickButtonDismiss = true

        private var mButtonClick: OnButtonClickListener? = null

        fun setButtonClick(buttonClick: OnButtonClickListener?): Builder {
            mButtonClick = buttonClick
            return this
        }

        fun setClickButtonDismiss(clickButtonDismiss: Boolean): Builder {
            mClickButtonDismiss = clickButtonDismiss
            return this
        }

        fun setIconUrl(url: String?): Builder {
            mIconUrl = url
            return this
        }

        fun setIconDrawableRes(drawable: Drawable?): Builder {
            mIconDrawableRes = drawable
            return this
        }

        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        fun setContent(content: String?): Builder {
            mContent = content
            return this
        }

        fun setNegativeBtn(negativeBtn: String?): Builder {
            cancelText = negativeBtn
            return this
        }

        fun setPositiveBtn(positiveBtn: String?): Builder {
            confirmText = positiveBtn
            return this
        }

        fun setCustomView(customView: View?): Builder {
            mCustomView = customView
            return this
        }

        override fun setDefaultAttrs() {
            // setPosition's result is nullable, so setWidth is skipped if it returns null; the
            // width wraps the content.
            setPosition(1)?.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        /**
         * Any of title, content, negative and positive text left null is passed on as "", which
         * hides its view.
         */
        override fun create(): CommonAlertDialog {
            return CommonAlertDialog()
                .withTitle(mTitle ?: "")
                .withContent(mContent ?: "")
                .withIconUrl(mIconUrl)
                .withIconDrawableRes(mIconDrawableRes)
                .withCustomView(mCustomView)
                .withClickButtonDismiss(mClickButtonDismiss)
                .setNegativeBtn(cancelText ?: "")
                .setPositiveBtn(confirmText ?: "")
                .setButtonClick(mButtonClick)
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_common_alert
    }

    override fun bindView(v: View) {
        super.bindView(v)
        // An icon URL takes precedence over a drawable when both are set, and Coil's load fills
        // ivIcon asynchronously.
        if (!TextUtils.isEmpty(iconUrl)) {
            mBinding!!.ivIcon.run {
                visibility = View.VISIBLE
                val url: String? = iconUrl
                load(url)
            }
        } else if (iconDrawableRes != null) {
            mBinding!!.ivIcon.run {
                visibility = View.VISIBLE
                setImageDrawable(iconDrawableRes)
            }
        } else {
            mBinding!!.ivIcon.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(title)) {
            mBinding!!.tvTitle.run {
                visibility = View.VISIBLE
                text = title
            }
        } else {
            mBinding!!.tvTitle.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(content)) {
            mBinding!!.tvContent.run {
                visibility = View.VISIBLE
                text = content
            }
        } else {
            mBinding!!.tvContent.visibility = View.GONE
        }

        if (customView != null) {
            mBinding!!.frCustomContainer.run {
                visibility = View.VISIBLE
                // The stored view is attached as-is, at full width and wrapped height.
                addView(customView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        } else {
            mBinding!!.frCustomContainer.visibility = View.GONE
        }

        // Two buttons show the divider between them and the line above the row. One button hides
        // the divider and whichever button has an empty label. No buttons hide the row and its
        // line.
        val btnCount = getBtnCount()
        if (btnCount == 2) {
            mBinding!!.vBtnDivider.visibility = View.VISIBLE
            mBinding!!.vBtnLine.visibility = View.VISIBLE
            mBinding!!.llBtnContainer.visibility = View.VISIBLE
        } else if (btnCount == 1) {
            mBinding!!.vBtnLine.visibility = View.VISIBLE
            mBinding!!.vBtnDivider.visibility = View.GONE
            mBinding!!.llBtnContainer.visibility = View.VISIBLE
            if (TextUtils.isEmpty(confirmText)) {
                mBinding!!.tvPositive.visibility = View.GONE
            }
            if (TextUtils.isEmpty(cancelText)) {
                mBinding!!.tvNegative.visibility = View.GONE
            }
        } else {
            mBinding!!.vBtnLine.visibility = View.GONE
            mBinding!!.llBtnContainer.visibility = View.GONE
        }

        // Labels are assigned in every case, so a hidden button still receives "".
        mBinding!!.tvNegative.text = getBtnText(cancelText)
        mBinding!!.tvPositive.text = getBtnText(confirmText)
        mBinding!!.tvNegative.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // dismiss() comes before the callbacks, so they run after dismissal has been
                // requested.
                if (clickButtonDismiss) {
                    dismiss()
                }

                mCancelCallBack?.invoke(v)

                if (mButtonClick != null) {
                    mButtonClick!!.onNegativeClick(v)
                }
            }
        })
        mBinding!!.tvPositive.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (clickButtonDismiss) {
                    dismiss()
                }

                mConfirmCallBack?.invoke(v)

                if (mButtonClick != null) {
                    mButtonClick!!.onPositiveClick(v)
                }
            }
        })
    }

    override fun getFragmentTag(): String {
        return "CommonAlertDialog"
    }

    /**
     * These chain methods only store values; they take effect when bindView next runs.
     */
    fun withIconUrl(iconUrl: String?): CommonAlertDialog {
        this.iconUrl = iconUrl
        return this
    }

    fun withIconDrawableRes(drawable: Drawable?): CommonAlertDialog {
        this.iconDrawableRes = drawable
        return this
    }

    /**
     * withTitle and withContent take non-null Strings; passing "" hides the matching view.
     */
    fun withTitle(title: String): CommonAlertDialog {
        this.title = title
        return this
    }

    fun withContent(content: String): CommonAlertDialog {
        this.content = content
        return this
    }

    fun setNegativeBtn(negativeBtn: String): CommonAlertDialog {
        cancelText = negativeBtn
        return this
    }

    fun setPositiveBtn(positiveBtn: String): CommonAlertDialog {
        confirmText = positiveBtn
        return this
    }

    fun withCustomView(customView: View?): CommonAlertDialog {
        this.customView = customView
        return this
    }

    fun withClickButtonDismiss(clickButtonDismiss: Boolean): CommonAlertDialog {
        this.clickButtonDismiss = clickButtonDismiss
        return this
    }
}
