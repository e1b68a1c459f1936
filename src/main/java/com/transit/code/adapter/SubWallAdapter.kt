/*
 * Binds wallet rows with name and icon, hides the selection mark on every row and passes the
 * tapped wallet to onClick.
 */
package com.transit.code.adapter

import android.view.View
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.code.databinding.ItemSetDefaultPayChannelBinding
import com.fenvolin.code.model.SubWallInfo

/**
 * 数字钱包子钱包选择（故障的子钱包不可选）
 */
class SubWallAdapter(layoutResId: Int, private val onClick: (SubWallInfo) -> Unit) :
    BaseQuickAdapter<SubWallInfo, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: SubWallInfo) {
        val binding = ItemSetDefaultPayChannelBinding.bind(holder.itemView)
        binding.channelName.text = item.channelName
        binding.channelIcon.load(item.payIconUrl)
        binding.selectedChannel.visibility = View.INVISIBLE
        // A faulty row is disabled, which blocks taps, and a null isFault counts as not faulty.
        holder.itemView.isEnabled = item.isFault != true
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
