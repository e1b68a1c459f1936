/*
 * Fills one message row from a MessageInfo. The row shows the source name, title, body and receive
 * time.
 */
package app.main.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.common.utils.DateUtil
import com.fenvolin.xiansubway.databinding.ItemMessageBinding
import com.fenvolin.xiansubway.model.MessageInfo

/**
 * 消息通知列表：来源、标题、内容、时间
 */
class NoticeAdapter(layoutResId: Int) : BaseQuickAdapter<MessageInfo, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MessageInfo) {
        val binding = ItemMessageBinding.bind(holder.itemView)
        // A missing extInfo or source name gives blank text, so a recycled row does not keep the
        // previous message's source.
        binding.tvTypeTitle.text = item.extInfo?.sourceName ?: ""
        binding.tvTitle.text = item.messageTitle
        binding.tvSubtitle.text = item.messageBody
        binding.tvTime.text = DateUtil.convertTime(item.receiveTime)
    }
}
