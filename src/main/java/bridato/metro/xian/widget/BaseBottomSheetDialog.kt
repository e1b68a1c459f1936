/*
 * Base class for bottom-sheet dialog fragments that inflate a layout chosen by the subclass, wrap
 * it in a BottomSheetDialog and keep the sheet fully expanded. onCreate applies the custom theme.
 * onCreateDialog then inflates the layout into mDialogView, binds mBehavior to its container and
 * calls initView, so subclasses can use both fields from initView onward. onStart expands the
 * sheet each time the fragment starts, and show first removes any fragment already registered
 * under the same tag.
 */
package bridato.metro.xian.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvolin.xiansubway.R

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog; reading either lateinit field before that throws.
     */
    lateinit var mBehavior: BottomSheetBehavior<View>
    lateinit var mDialogView:View
    @LayoutRes
    abstract fun providerLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    open fun initView(){}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        mDialogView = View.inflate(context, providerLayout(), null)
        dialog.setContentView(mDialogView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // The behavior belongs to the parent container that setContentView placed mDialogView
        // into, not to mDialogView itself, hence the parent lookup.
        mBehavior = BottomSheetBehavior.from(mDialogView.parent as View)
        mBehavior.setBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Forcing STATE_EXPANDED as soon as a drag starts keeps the user from pulling
                    // the sheet down to collapse or hide it.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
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
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setListener(vararg views: View, listener: View.OnClickListener){
        for(view in views){
            view.setOnClickListener(listener)
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {

        // Removing an earlier fragment under the same tag first keeps repeated show calls from
        // stacking two sheets.
        manager.findFragmentByTag(tag)?.let {
            manager.beginTransaction().remove(it).commit()
        }
        super.show(manager, tag)
    }
}
