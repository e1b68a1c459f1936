/*
 * Shows channels with name and icon, marks only the row at position 0 as selected and passes the
 * tapped channel to onClick. The caller must order the list so the current default comes first.
 */
package com.transit.code.adapter

import android.view.View
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.code.databinding.ItemSetDefaultPayChannelBinding
import com.fenvolin.code.model.ChannelInfoBody

/**
 * 默认扣款渠道选择：已开通的渠道，排在第一位的为当前默认
 */
class DefaultPayChannelAdapter(layoutResId: Int, private val onClick: (ChannelInfoBody) -> Unit) :
    BaseQuickAdapter<ChannelInfoBody, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ChannelInfoBody) {
        val binding = ItemSetDefaultPayChannelBinding.bind(holder.itemView)
        binding.channelName.text = item.channelName
        binding.channelIcon.load(item.payIconUrl)
        // INVISIBLE rather than GONE keeps the mark's space, so rows line up.
        binding.selectedChannel.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
