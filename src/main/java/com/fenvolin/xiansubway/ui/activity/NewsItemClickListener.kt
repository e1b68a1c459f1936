/*
 * Handles taps on news items by casting the adapter's item at the tapped position to ConfigBlock
 * and passing it to SchemeManager.startPage; the object keeps no state.
 */
package com.fenvolin.xiansubway.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ConfigBlock

object NewsItemClickListener :OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val configBlock = adapter.getItem(i) as ConfigBlock
        SchemeManager.startPage(configBlock)
    }

}
