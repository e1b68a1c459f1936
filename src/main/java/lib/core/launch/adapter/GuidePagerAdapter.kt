/*
 * Shows one image per page from a list of drawable ids. The confirm button appears only on the
 * last page, and its clicks go to the listener set with setOnBtnClickListner.
 */
package lib.core.launch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.xiansubway.databinding.ItemGuidePageBinding

/**
 * 引导页：每页一张图，最后一页显示进入按钮
 */
class GuidePagerAdapter(private val images: List<Int>) : RecyclerView.Adapter<GuidePagerAdapter.GuideHolder>() {

    /**
     * Stays null until it is set, and clicks before then do nothing.
     */
    private var onBtnClickListener: View.OnClickListener? = null

    fun setOnBtnClickListner(listener: View.OnClickListener) {
        onBtnClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideHolder {
        return GuideHolder(ItemGuidePageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: GuideHolder, position: Int) {
        holder.binding.ivGuide.setImageResource(images[position])
        // Visibility is reset on every bind because a recycled holder keeps the state of its last
        // page.
        holder.binding.tvConfirm.visibility = if (position == images.size - 1) View.VISIBLE else View.GONE
        holder.binding.tvConfirm.setOnClickListener { onBtnClickListener?.onClick(it) }
    }

    override fun getItemCount(): Int = images.size

    class GuideHolder(val binding: ItemGuidePageBinding) : RecyclerView.ViewHolder(binding.root)
}
