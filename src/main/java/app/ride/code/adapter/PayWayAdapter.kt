/*
 * Lists the channels available for paying again, one tappable line per channel.
 */
package app.ride.code.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.code.databinding.ItemPayWayBinding
import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody

/**
 * 重新支付方式：每行为“前往<渠道名>支付”
 */
class PayWayAdapter(layoutResId: Int, private val onClick: (PayWayBody) -> Unit) :
    BaseQuickAdapter<PayWayBody, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: PayWayBody) {
        val binding = ItemPayWayBinding.bind(holder.itemView)
        binding.tvPayWay.text = "前往" + item.channelName + "支付"
        // The listener sits on the container rather than on the whole row, so only taps inside the
        // container count.
        binding.llContainer.setOnClickListener { onClick(item) }
    }
}
