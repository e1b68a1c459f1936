/*
 * Shows a permission notice dialog with a title and content text. The constructor sets the layout,
 * applies the cancelable flag to the back key and outside touches, and moves the window to the top
 * through setWindowPosition's default. Each setter returns the same dialog for chaining.
 */
package bridato.metro.xian.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.fenvolin.xiansubway.R

/**
 * Description: 权限提示dialog
 */
class PermissionDialog constructor(context: Context, cancelable: Boolean = true
) : Dialog(context, R.style.Theme_Light_NoTitle_Dialog) {
    private val mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null)
    private val mTitle = mContentView.findViewById<TextView>(R.id.title)
    private val mContent = mContentView.findViewById<TextView>(R.id.content)

    init {
        setContentView(mContentView)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // The default position 2 places the window at the top.
        setWindowPosition()
    }
    fun setContent(content: String): PermissionDialog {
        mContent.text = content
        return this
    }

    fun setTitle(title: String): PermissionDialog {
        mTitle.text = title
        return this
    }


    /** 设置主体区显示的位置 左上右下  */
    fun setWindowPosition(position: Int = 2): PermissionDialog {
        val dialogWindow = window
        // If the dialog has no window, nothing changes and the dialog is still returned.
        dialogWindow?.apply {
            val lp = attributes
            // Values 1 to 4 map to start, top, end and bottom; any other value, such as 0 or 5,
            // falls back to top.
            lp.gravity = when (position) {
                1 -> Gravity.START
                2 -> Gravity.TOP
                3 -> Gravity.END
                4 -> Gravity.BOTTOM
                else -> Gravity.TOP
            }
            // Assigning the attributes back makes the window apply the new gravity.
            dialogWindow.attributes = lp
        }
        return this
    }
}
