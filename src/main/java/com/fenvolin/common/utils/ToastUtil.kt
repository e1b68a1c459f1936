/*
 * Shows short or long toasts from any thread with a rounded translucent background, white text and
 * 12.getPx() padding. showImpl posts to the main looper when the calling thread has no Looper, and
 * the resource overloads resolve text through BaseApp.baseApp first.
 */
package com.fenvolin.common.utils

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast

import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.radiusBg

object ToastUtil {

    private val toast: Toast? = null

    private fun showImpl(msg: String?, duration: Int) {
        // On a thread without a Looper the toast is posted to the main looper.
        if (Looper.myLooper() == null) {
            Handler(Looper.getMainLooper()).post { showSingleToast(msg, duration) }
        } else {
            showSingleToast(msg, duration)
        }
    }

    private fun showSingleToast(msg: String?, duration: Int) {
        // Null or empty messages show nothing.
        if (msg.isNullOrEmpty()) {
            return
        }
        var oneToast = toast
        if (oneToast == null) {
            // Duration 0 (LENGTH_SHORT) stays 0 and any other value becomes 1 (LENGTH_LONG), so
            // showLong passes 1 through.
            oneToast = Toast.makeText(BaseApp.appContext, msg, if (duration == 0) 0 else 1)
            // The safe calls skip styling when the toast has no view.
            oneToast.view?.let {
                it.radiusBg(Color.parseColor("#50000000"), 6)
            }
            oneToast.view?.minimumHeight = 12.getPx()
            oneToast.view?.setPadding(12.getPx(), 12.getPx(), 12.getPx(), 12.getPx())
            oneToast.view?.findViewById<TextView>(android.R.id.message)?.setTextColor(Color.WHITE)
            oneToast.show()
        } else {
            oneToast.setText(msg)
        }
    }

    fun showLong(msg: String?) {
        showImpl(msg, Toast.LENGTH_LONG)
    }

    fun showLong(msgRes: Int) {
        // Throws if BaseApp.baseApp is null, and getString throws for an unknown resource id.
        val msg: String = BaseApp.baseApp!!.resources.getString(msgRes)
        showLong(msg)
    }

    fun showShort(msg: String?) {
        showImpl(msg, Toast.LENGTH_SHORT)
    }

    fun showShort(msgRes: Int) {
        val msg: String = BaseApp.baseApp!!.resources.getString(msgRes)
        showShort(msg)
    }
}
