/*
 * Title bar view inflated from common_title_bar into itself. Options are appended to the
 * ll_options container in the order they are added. Each add returns a TitleBarOption wrapping the
 * added view.
 */
package com.fenvolin.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvolin.common.R

/**
 * 页面标题栏：返回键、标题、右侧选项
 */
class TitleBar(context: Context) : FrameLayout(context) {
    val mIvBack: ImageView
    val titleView: TextView
    private val optionContainer: LinearLayout

    init {
        // attachToRoot true puts the layout inside this FrameLayout, so the findViewById calls
        // below search its children.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true)
        mIvBack = findViewById<ImageView>(R.id.iv_back)
        titleView = findViewById<TextView>(R.id.tv_title)
        optionContainer = findViewById<LinearLayout>(R.id.ll_options)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun addOption(view: View): TitleBarOption {
        optionContainer.addView(view)
        return TitleBarOption(view)
    }

    fun addImageOption(resId: Int): TitleBarOption {
        val imageView = ImageView(context)
        imageView.setImageResource(resId)
        return addOption(imageView)
    }

    fun addTextOption(text: String): TitleBarOption {
        val textView = TextView(context)
        textView.text = text
        return addOption(textView)
    }

    class TitleBarOption(val view: View) {
        fun setOnOptionItemClickListener(listener: (TitleBarOption, View) -> Unit) {
            // A new listener replaces the view's earlier one. It receives this option and the
            // clicked view.
            view.setOnClickListener { listener(this, it) }
        }
    }
}
