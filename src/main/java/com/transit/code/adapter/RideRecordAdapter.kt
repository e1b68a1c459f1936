/*
 * Fills each ride row with its time, entry and exit stations, price and a status label.
 */
package com.transit.code.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.code.databinding.ItemRideRecordBinding
import com.fenvolin.code.model.SubwayOrder
import java.text.DecimalFormat

/**
 * 乘车记录列表：日期、进出站、金额、订单状态
 */
class RideRecordAdapter(layoutResId: Int) : BaseQuickAdapter<SubwayOrder, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: SubwayOrder) {
        val binding = ItemRideRecordBinding.bind(holder.itemView)
        binding.recordTime.text = item.createTime
        binding.startStop.text = item.inboundStationName
        binding.terminalStop.text = item.outboundStationName
        // The price is divided by 100 and shown with two decimals, so 1250 gives "¥ 12.50" and
        // null gives "¥ 0.00".
        binding.tvPrice.text = "¥ " + DecimalFormat("##0.00").format((item.orderPrice ?: 0) / 100f)
        // A failed deduction takes precedence over completeStatus, and any status other than 2 or
        // 3, including null, shows as completed.
        binding.orderType.text = when {
            item.checkFailedOrder == true -> "扣款失败"
            item.completeStatus == 2 -> "待补登"
            item.completeStatus == 3 -> "补登中"
            else -> "已完成"
        }
    }
}
