/*
 * Base class for bottom-sheet dialog fragments. Subclasses supply a layout through providerLayout
 * and fill it in initView. onCreateDialog inflates the layout, places it in the sheet, takes the
 * sheet's BottomSheetBehavior and only then calls initView, so initView may use mDialogView and
 * mBehavior. The sheet is kept fully expanded on start and whenever a drag begins. show first
 * removes any fragment already registered under the same tag.
 */
package org.bridato.zyhmetrosdk.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.bridato.zyhmetrosdk.R

abstract class BaseBottomDialog : BottomSheetDialogFragment() {
    lateinit var mDialogView: View
    lateinit var mBehavior: BottomSheetBehavior<View>

    @LayoutRes
    abstract fun providerLayout(): Int

    open fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The view is inflated with no parent. setContentView then wraps it in the sheet
        // container, whose view is the parent read below.
        mDialogView = View.inflate(context, providerLayout(), null)
        dialog.setContentView(mDialogView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val parent = mDialogView.parent as View
        mBehavior = BottomSheetBehavior.from(parent)
        mBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 拖动时保持完全展开
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Resetting to expanded as soon as a drag starts stops the sheet from being
                    // pulled into a partial or hidden state.
                    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        initView()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // mBehavior is lateinit and is only assigned in onCreateDialog, which the framework runs
        // before onStart.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val fragment = manager.findFragmentByTag(tag)
        fragment?.let {
            // commit is asynchronous, so the removal is queued before super.show adds the new
            // instance under the same tag.
            manager.beginTransaction().remove(it).commit()
        }
        super.show(manager, tag)
    }
}
