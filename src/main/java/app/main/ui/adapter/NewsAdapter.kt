/*
 * Fills one news row from a ConfigBlock. The row shows the title, the update time formatted as
 * yyyy-MM-dd, and an image loaded by Glide.
 */
package app.main.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.utils.DateUtil
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.databinding.ItemHomeNewsBinding

/**
 * 地铁资讯列表：图片、标题、发布时间
 */
class NewsAdapter(layoutResId: Int) : BaseQuickAdapter<ConfigBlock, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ConfigBlock) {
        // Binding to the recycled view on every convert call looks up its child views each time.
        val binding = ItemHomeNewsBinding.bind(holder.itemView)
        binding.tvNewsTitle.text = item.title
        binding.tvTime.text = DateUtil.getDateFormatToShow(item.updateTime, "yyyy-MM-dd")
        // Glide is tied to the image view, so a recycled row cancels its earlier load, and the
        // placeholder shows until the new image arrives.
        Glide.with(binding.ivNewsImg).load(item.iconUrl).placeholder(R.drawable.ic_share).into(binding.ivNewsImg)
    }
}
