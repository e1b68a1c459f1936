/*
 * Opens the tapped news item through SchemeManager and skips items whose targetUrl is empty;
 * HomeFragment attaches it to the news list.
 */
package com.fenvolin.xiansubway.ui.fragment

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ConfigBlock

internal object NewsItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as ConfigBlock
        if (!TextUtils.isEmpty(item.targetUrl))
        SchemeManager.startPage(item)
    }
}
