/*
 * Moves a sheet view by setting its translationY. The touch handling in init drags the sheet and,
 * on release, sets state to the nearest stop. The state setter records stable states, moves the
 * sheet to lastStableState through settle, and reports the change. Every move is also reported
 * through onSlide as a fraction and as the raw offset.
 */
package com.fenvolin.buslineplan.adapter

import android.view.View

/**
 * Moves a sheet between three stops over its parent: 3 raised to the top, 6 half way, 4 lowered
 * to peekHeight; dragging the sheet follows the finger and settles on the nearest stop.
 */
class BottomSheetBehavior<V : View> private constructor(private val sheet: V) {

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(cView: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float, bottomSheetBehaviorX: Float)
    }

    private var callback: BottomSheetCallback? = null
    /**
     * The stop that settle() moves to. The state setter stores only 3, 4 or 6 here.
     */
    private var lastStableState = 6
    private var downY = 0f
    private var downTranslation = 0f

    var peekHeight: Int = 0
        set(value) {
            field = value
            // Re-applies the lowered position when the sheet is already there, so a new peekHeight
            // takes effect at once.
            if (state == 4) settle()
        }

    var state: Int = 6
        set(value) {
            field = value
            // Any other value is still stored and reported, but the sheet stays at the last stable
            // stop.
            if (value == 3 || value == 4 || value == 6) lastStableState = value
            settle()
            callback?.onStateChanged(sheet, value)
        }

    init {
        sheet.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    downTranslation = v.translationY
                }
                android.view.MotionEvent.ACTION_MOVE -> {
                    // The sheet follows the finger from where it was at ACTION_DOWN, held between
                    // fully raised (0) and the lowered offset.
                    v.translationY = (downTranslation + event.rawY - downY).coerceIn(0f, offsetOf(4))
                    slid()
                }
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                    // Chooses the stop with the closest offset. With a parent 1000 high and a
                    // peekHeight of 200, the stops are 0, 500 and 800, so a release at 600 settles
                    // at 6.
                    state = listOf(3, 6, 4).minByOrNull { Math.abs(offsetOf(it) - v.translationY) }!!
                }
            }
            // Returning true claims the gesture, so the sheet keeps receiving the MOVE and UP
            // events that follow.
            true
        }
    }

    fun setLastStableState(state: Int) {
        lastStableState = state
    }

    fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        this.callback = callback
    }

    /**
     * Prefers the parent's laid-out height. Before layout it falls back to the sheet's layout
     * height, and then to 0.
     */
    private fun parentHeight(): Int = (sheet.parent as? View)?.height?.takeIf { it > 0 } ?: sheet.layoutParams?.height ?: 0

    private fun offsetOf(state: Int): Float = when (state) {
        3 -> 0f
        4 -> (parentHeight() - peekHeight).coerceAtLeast(0).toFloat()
        else -> parentHeight() / 2f
    }

    private fun settle() {
        sheet.translationY = offsetOf(lastStableState)
        slid()
    }

    private fun slid() {
        val height = parentHeight()
        // slideOffset is 1 at the top and falls as the sheet lowers: an offset of 500 in a parent
        // 1000 high gives 0.5. With no height it is 0.
        callback?.onSlide(sheet, if (height > 0) 1f - sheet.translationY / height else 0f, sheet.translationY)
    }

    companion object {
        @JvmStatic
        fun <V : View> create(view: V): BottomSheetBehavior<V> = BottomSheetBehavior(view)
    }
}
