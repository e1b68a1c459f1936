/*
 * Bottom sheet dialog fragment that opens at nearly the full screen height. Each time it starts,
 * it hides the soft keyboard and routes back-key presses to onBackPressed, which subclasses
 * override. It also sizes the sheet container to the display height minus topOffset and sets the
 * behavior to expanded with no peek height.
 */
package com.fenvolin.common.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvolin.common.R

/**
 * 全屏高度弹出的BottomSheetDialogFragment
 */
open class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {

    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    // 顶部回退一点距离
    var topOffset = 0

    /**
     * Returns display height minus topOffset, e.g. 2340 - 100 = 2240; without a context it falls
     * back to 1920.
     */
    private fun getHeight(): Int {
        return if (context != null) {
            val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            return windowManager?.let {
                it.defaultDisplay.getSize(point)
                point.y - topOffset
            } ?: 1920
        } else {
            1920
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            // Uses the transparent bottom sheet style; with no context attached, the superclass
            // builds the default dialog instead.
            BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val dialog = dialog as BottomSheetDialog?
        dialog!!.setDismissWithAnimation(true)
        // Reacts only to the key-up of Back; returning onBackPressed's result lets a subclass
        // consume it with true, while false leaves the dialog's default back handling.
        dialog.setOnKeyListener { _: DialogInterface?, i: Int, keyEvent: KeyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                return@setOnKeyListener onBackPressed()
            }
            false
        }
        // The container is found by the library's design_bottom_sheet id; if absent, height and
        // behavior are left unchanged and behavior stays null.
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = getHeight()
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior!!.setFitToContents(true)
            // A peek height of 0 with STATE_EXPANDED makes the sheet open fully instead of resting
            // at a partial height.
            behavior!!.peekHeight = 0
            behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // 返回
    open fun onBackPressed(): Boolean {
        return false
    }

}
