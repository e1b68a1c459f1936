/*
 * Modal progress dialog whose text is set on each showWithText call. Because it cannot be
 * cancelled, the calling screen must dismiss it itself when the work ends.
 */
package bridato.metro.xian.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.fenvolin.xiansubway.R

/**
 * Loading dialog of the screens: a spinner and a text; back and outside touches do not close it.
 */
class DialogLoading(context: Context) : Dialog(context, R.style.Theme_Light_NoTitle_Dialog) {
    private val mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
    private val mText: TextView = mContentView.findViewById(R.id.tv_desc)

    init {
        setContentView(mContentView)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /** textRes is a string resource id; 0 or less shows the default loading text. */
    fun showWithText(textRes: Int) {
        mText.setText(if (textRes > 0) textRes else R.string.loading)
        // A second call while the dialog is visible only changes the text, so repeated requests do
        // not stack dialogs.
        if (!isShowing) show()
    }
}
