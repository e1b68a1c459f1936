/*
 * Feeds the banner one page per ConfigBlock: onBindView is called for each page with that block,
 * and Glide loads the block's iconUrl into the page's image view.
 */
package com.app.main.adapter

import com.bumptech.glide.Glide
import com.fenvolin.common.model.ConfigBlock
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 首页轮播图：每页显示配置块的图片
 */
class HomeBannerAdapter(data: List<ConfigBlock>) : BannerImageAdapter<ConfigBlock>(data) {

    override fun onBindView(holder: BannerImageHolder, data: ConfigBlock, position: Int, size: Int) {
        Glide.with(holder.imageView).load(data.iconUrl).into(holder.imageView)
    }
}
