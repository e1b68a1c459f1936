/*
 * Watches every global layout pass of the activity's first content child, compares the bottom of
 * the visible window frame with the parent's height, and tells the optional callback whether the
 * keyboard appears shown. It reports only when that bottom changes. The listener registered in
 * init keeps the instance reachable, so assistActivity can discard the object it creates.
 */
package com.fenvolin.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Reports keyboard visibility by watching the visible height of the activity content.
 */
class AndroidBug5497Workaround private constructor(activity: Activity, private val keyboardVisible: ((Boolean) -> Unit)?) {
    private val mChildOfContent: View
    /**
     * Starts at 0, so the first layout pass always differs and always produces a callback.
     */
    private var usableHeightPrevious = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    companion object {
        fun assistActivity(activity: Activity, keyboardVisible: ((Boolean) -> Unit)? = null) {
            AndroidBug5497Workaround(activity, keyboardVisible)
        }
    }

    init {
        // Needs the content view already set, because it takes child 0 of the android.R.id.content
        // frame.
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                possiblyResizeChildOfContent()
            }
        })
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        return (r.bottom)
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val mRootViewParams = mChildOfContent.parent as ViewGroup
            val rootViewHeight: Int = mRootViewParams.height
            val heightDifference = rootViewHeight - usableHeightNow
            // More than a quarter hidden counts as keyboard shown: parent height 2000 with visible
            // bottom 1400 gives 600 > 500, so true; bottom 1900 gives 100, so false.
            if (heightDifference > (rootViewHeight / 4)) {
                keyboardVisible?.invoke(true)
            } else {
                keyboardVisible?.invoke(false)
            }
            usableHeightPrevious = usableHeightNow
        }
    }

}
