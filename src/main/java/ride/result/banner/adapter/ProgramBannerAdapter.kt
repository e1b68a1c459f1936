/*
 * Feeds image pages to a banner view. onCreateHolder builds a bare ImageView that fills the page
 * and crops the image to it. onBindView fills that view for the block at each position, so a
 * recycled holder is simply loaded again.
 */
package ride.result.banner.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvolin.common.model.ConfigBlock
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner pages of config blocks (ride result page, ride-code tab): one image per block, loaded
 * from its iconUrl. Clicks are handled by the banner's OnBannerListener.
 */
class ProgramBannerAdapter(datas: List<ConfigBlock>?) :
    BannerAdapter<ConfigBlock, ProgramBannerAdapter.ImageHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: ConfigBlock, position: Int, size: Int) {
        // The title serves as the accessibility label, since the page shows no text.
        holder.imageView.contentDescription = data.title
        // Glide ties the request to the view, and loading into a recycled view replaces its
        // earlier request.
        Glide.with(holder.imageView).load(data.iconUrl).into(holder.imageView)
    }

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
