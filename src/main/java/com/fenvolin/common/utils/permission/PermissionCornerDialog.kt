/*
 * Permission explanation dialog configured by chained setters. onCreate reads the title, content
 * and click handler only once, so they must be set before the first show().
 */
package com.fenvolin.common.utils.permission

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.fenvolin.common.R

/**
 * 权限说明弹窗：标题、说明，点击“去授权”后交给 DialogClick 并关闭
 */
class PermissionCornerDialog(activity: Activity) : Dialog(activity) {
    private var mTitle: String? = null
    private var mContent: String? = null
    private var mDialogClick: DialogClick? = null

    fun interface DialogClick {
        fun onClick(dialog: Dialog)
    }

    fun setTitle(title: String?): PermissionCornerDialog {
        mTitle = title
        return this
    }

    fun setContent(content: String?): PermissionCornerDialog {
        mContent = content
        return this
    }

    fun setDialogClick(dialogClick: DialogClick?): PermissionCornerDialog {
        mDialogClick = dialogClick
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_corner)
        // !! throws if the layout lacks one of these ids.
        findViewById<TextView>(R.id.tv_title)!!.text = mTitle
        findViewById<TextView>(R.id.tv_content)!!.text = mContent
        // Cancel only dismisses, without calling DialogClick.
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            // The dialog is dismissed before the handler runs, and the handler receives this
            // dialog.
            dismiss()
            mDialogClick?.onClick(this)
        }
    }
}
