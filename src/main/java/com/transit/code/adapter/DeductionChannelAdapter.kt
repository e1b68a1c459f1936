/*
 * Binds a mixed list of payment channels. Rows of type 2 show the default channel's name and call
 * onDefaultClick. Every other row shows a channel's name, icon and whether it is open, and calls
 * onChannelClick with its item.
 */
package com.transit.code.adapter

import coil.load
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ItemChannelBinding
import com.fenvolin.code.databinding.ItemDefaultChannelBinding
import com.fenvolin.code.model.ChannelInfoBodyEntity

/**
 * 扣款渠道列表：类型 1 为渠道（开通状态），类型 2 为默认扣款渠道
 */
class DeductionChannelAdapter(
    private val onChannelClick: (ChannelInfoBodyEntity) -> Unit,
    private val onDefaultClick: () -> Unit
) : BaseMultiItemQuickAdapter<ChannelInfoBodyEntity, BaseViewHolder>() {

    init {
        addItemType(1, R.layout.item_channel)
        addItemType(2, R.layout.item_default_channel)
    }

    override fun convert(holder: BaseViewHolder, item: ChannelInfoBodyEntity) {
        if (item.itemType == 2) {
            ItemDefaultChannelBinding.bind(holder.itemView).tvPayment.text = item.channelName
            // Listeners are set on each bind, replacing the one left by the view's previous item.
            holder.itemView.setOnClickListener { onDefaultClick() }
        } else {
            val binding = ItemChannelBinding.bind(holder.itemView)
            binding.channelName.text = item.channelName
            // Only openState "1" shows as open, and null or any other value shows as not open.
            binding.activeStatus.text = if (item.openState == "1") "已开通" else "未开通"
            binding.channelIcon.load(item.payIconUrl)
            holder.itemView.setOnClickListener { onChannelClick(item) }
        }
    }
}
