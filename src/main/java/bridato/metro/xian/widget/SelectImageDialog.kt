/*
 * Shows a bottom action sheet for choosing an album image or taking a picture. onCreate inflates
 * the view through view binding, sizes it to the screen width minus a 16-unit margin on each side,
 * and pins the window to the bottom. Each choice calls the optional listener and then dismisses.
 */
package bridato.metro.xian.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.ui.binding.DialogSelectImageBinding
import app.util.LayoutSizeKt
import com.fenvolin.xiansubway.R

class SelectImageDialog(context: Context, private val onSelectListener: OnSelectListener? = null) :
    Dialog(context, R.style.ActionSheetDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = DialogSelectImageBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // The root's layout params exist only after setContentView, so they are read back here and
        // cast to margin params.
        val params = rootView.root.layoutParams as ViewGroup.MarginLayoutParams
        // If toPixels(32) returned 96 on a 1080-pixel-wide screen, the width would be 984 pixels.
        params.width = context.resources.displayMetrics.widthPixels - LayoutSizeKt.toPixels(16 * 2)
        params.bottomMargin = LayoutSizeKt.toPixels(16)
        rootView.root.layoutParams = params
        window?.setGravity(Gravity.BOTTOM)

        rootView.apply {
            tvAlbum.setOnClickListener {
                // With no listener, the album and camera buttons only dismiss the dialog.
                onSelectListener?.onAlbum()
                dismiss()
            }
            tvTakePicture.setOnClickListener {
                onSelectListener?.takePicture()
                dismiss()
            }
            tvCancel.setOnClickListener { dismiss() }
        }
    }

    /**
     * Both callbacks run before the dialog dismisses.
     */
    interface OnSelectListener {
        fun takePicture()
        fun onAlbum()
    }
}
