/*
 * View and size helpers. dp values go through getPx, which every radius and border helper here
 * uses. The click helpers call setOnClickListener, so each replaces any listener set before.
 */
package com.fenvolin.common.extension

import android.app.Activity
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewOutlineProvider
import com.fenvolin.common.R

/**
 * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, truncated to 28.
 */
fun getPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun getPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("intGetPx")
fun Int.getPx(): Int = getPx(this)

val Int.px: Int
    @JvmName("intPx") get() = getPx(this)

fun getWindowHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

fun View.click(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

/** 防重复点击：两次点击间隔不足 delay 毫秒时忽略后一次 */
fun <T : View> T.clickWithTrigger(delay: Long = 600, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // The time of the last accepted click lives in a view tag, so throttling is per view. With
        // no tag yet, the last time is 0 and the first click passes.
        val last = getTag(R.id.common_click_trigger_time) as? Long ?: 0L
        if (now - last >= delay) {
            // Only accepted clicks update the tag. With delay 600, clicks at 0, 400 and 700 ms
            // fire at 0 and 700, because 400 is measured from 0.
            setTag(R.id.common_click_trigger_time, now)
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

/** 以圆角轮廓裁剪 View，radius 单位 dp */
fun View.coverOutline(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Reads the view's current width and height each time the outline is computed.
            outline.setRoundRect(0, 0, view.width, view.height, getPx(radius).toFloat())
        }
    }
    clipToOutline = true
}

/** 纯色圆角背景，radius 单位 dp */
fun View.radiusBg(color: Int, radius: Int) {
    background = GradientDrawable().apply {
        setColor(color)
        cornerRadius = getPx(radius).toFloat()
    }
}

fun View.radiusBgWithBorder(radius: Int, color: Int, borderColor: Int, borderWidth: Int?) {
    background = GradientDrawable().apply {
        setColor(color)
        cornerRadius = getPx(radius).toFloat()
        // A null borderWidth gives a 1 dp border.
        setStroke(getPx(borderWidth ?: 1), borderColor)
    }
}

/** [start, end) 区间的文字着色 */
fun String.spannableString(color: Int, start: Int, end: Int): SpannableString {
    val spannable = SpannableString(this)
    spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
