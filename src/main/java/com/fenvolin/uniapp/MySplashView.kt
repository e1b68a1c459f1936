/*
 * Supplies the view shown while a mini-program starts: a white TextView with the app's name
 * centred, or empty text when no name is given. The view is remembered so that onCloseSplash can
 * take it out of the root and drop the reference.
 */
package com.fenvolin.uniapp

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView

/**
 * 小程序启动时的加载界面：白底居中显示小程序名称
 */
class MySplashView : IDCUniMPAppSplashView {
    private var splashView: View? = null

    override fun getSplashView(context: Context, appid: String?, icon: String?, name: String?): View {
        val textView = TextView(context)
        textView.setBackgroundColor(Color.WHITE)
        textView.setTextColor(Color.parseColor("#333333"))
        textView.gravity = Gravity.CENTER
        textView.text = name ?: ""
        splashView = textView
        return textView
    }

    override fun onCloseSplash(rootView: ViewGroup?) {
        splashView?.let { rootView?.removeView(it) }
        splashView = null
    }
}
