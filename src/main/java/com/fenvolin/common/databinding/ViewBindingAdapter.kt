/*
 * Generic View data binding adapters for corner outlines, enabled state, visibility, rounded
 * bordered backgrounds, click handling and TextView text color. Most of them hand straight off to
 * view extensions such as coverOutline, radiusBgWithBorder and clickWithTrigger, and keep no state
 * of their own.
 */
package com.fenvolin.common.databinding

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.fenvolin.common.extension.clickWithTrigger
import com.fenvolin.common.extension.coverOutline
import com.fenvolin.common.extension.radiusBgWithBorder

object ViewBindingAdapter {

    @BindingAdapter("coverRadius")
    @JvmStatic
    fun coverOutline(view: View, radius: Int) = view.coverOutline(radius)

    @BindingAdapter("isEnabled")
    @JvmStatic
    fun isEnable(view: View, isEnabled: Boolean) = view.run { setEnabled(isEnabled) }

    /**
     * INVISIBLE keeps the view's layout space, while isVisible below uses GONE and removes it from
     * layout.
     */
    @BindingAdapter("isInVisible")
    @JvmStatic
    fun isInVisible(view: View, isInVisible: Boolean) =
        view.run { setVisibility(if (isInVisible) View.INVISIBLE else View.VISIBLE) }

    @BindingAdapter("isVisible")
    @JvmStatic
    fun isVisible(view: View, isVisible: Boolean) =
        view.run { setVisibility(if (isVisible) View.VISIBLE else View.GONE) }

    /**
     * With requireAll false, unset radius and color ints arrive as 0 and an unset borderWidth as
     * null, and all of them are passed on to radiusBgWithBorder unchanged.
     */
    @BindingAdapter(
        value = ["bgRadius", "bgColor", "borderColor", "borderWidth"],
        requireAll = false
    )
    @JvmStatic
    fun setBackGround(
        view: View,
        radius: Int,
        color: Int,
        borderColor: Int,
        borderWidth: Int? = null
    ) {
        view.radiusBgWithBorder(
            radius,
            color,
            borderColor,
            borderWidth
        )
    }

    /**
     * This overrides the standard android:onClick binding, so every bound click listener in the
     * app is routed through clickWithTrigger instead of setOnClickListener.
     */
    @BindingAdapter(value = ["android:onClick"])
    @JvmStatic
    fun setOnClick(view: View, onClickListener: View.OnClickListener) {
        view.clickWithTrigger {
            onClickListener.onClick(it)
        }
    }

    /**
     * On a TextView, hexRes and resId set the text color. hexRes takes priority over resId, and if
     * both are null the color stays as it is.
     */
    @BindingAdapter(
        value = ["hexRes", "resId"],
        requireAll = false
    )
    @JvmStatic
    fun setSrc(
        view: TextView,
        hexRes: String?,
        resId: Int?,
    ) {
        if (hexRes != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one missing the leading '#'.
            view.setTextColor(Color.parseColor(hexRes))
        } else if (resId != null) {
            view.setTextColor(view.resources.getColor(resId))
        }

    }

}
