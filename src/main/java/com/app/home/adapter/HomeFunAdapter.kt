/*
 * Binds one function-area cell per ConfigBlock: each convert call re-binds the recycled item view,
 * sets the block's title and has Glide load its icon URL into the image.
 */
package com.app.home.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.databinding.ItemHomeFunAreaBinding

/**
 * 首页功能区 / 更多应用：图标与名称
 */
class HomeFunAdapter(layoutResId: Int) : BaseQuickAdapter<ConfigBlock, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ConfigBlock) {
        val binding = ItemHomeFunAreaBinding.bind(holder.itemView)
        binding.tvFunBtn.text = item.title
        // The placeholder shows while the icon loads. Tying the request to the target view means a
        // recycled cell's earlier load is replaced by this one.
        Glide.with(binding.ivFunBtn).load(item.iconUrl).placeholder(R.drawable.ic_share).into(binding.ivFunBtn)
    }
}
