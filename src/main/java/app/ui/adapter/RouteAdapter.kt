/*
 * Lists AMap BusPath transit options as rows showing duration, optional walking distance, a
 * description and a chain of line chips. bindViewHolder fills the text through BusRouteUtils, then
 * addRouteLines rebuilds the chip chain inside the row's LabelLayout. A tap reports the row's
 * position together with the adapter's whole items list.
 */
package app.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.map.search.adapter.base.BaseAdapter2
import app.ui.binding.ItemMapSearchRouteBinding
import app.ui.binding.MapSearchRouteBinding
import app.util2.BusRouteUtils
import app.util.digit
import app.util.brandColor
import app.util.getStatusColor
import app.util.LayoutSizeKt.toPixels
import com.amap.api.services.route.BusPath
import com.fenvolin.xiansubway.R
import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.widget.LabelLayout

class RouteAdapter(private val listener: (Int, ArrayList<BusPath>) -> Unit) :
    BaseAdapter2<BusPath>() {

    private val metroLabel = "地铁"
    /**
     * Side length of the square arrow icon placed between chips.
     */
    private val iconWidth = toPixels(12)

    override fun matches(position: Int, item: BusPath) = true

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMapSearchRouteBinding.inflate(inflater, parent, false)
        return RouteViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: BusPath) {
        if (holder !is RouteViewHolder) return
        holder.itemView.setOnClickListener {
            // position is the value captured when the row was bound, not one read at click time.
            listener(position, items)
        }
        holder.binding.tvMapSearchRouteTime.text = BusRouteUtils.formatDuration(item.duration)
        // The value is truncated to Int before the check, so a walk of 0.6 becomes 0 and both the
        // walk icon and the distance text are hidden.
        val distance = item.walkDistance.toInt()
        if (distance > 0) {
            holder.binding.viewMapSearchRouteWalk.visibility = View.VISIBLE
            holder.binding.tvMapSearchRouteDistance.visibility = View.VISIBLE
            holder.binding.tvMapSearchRouteDistance.text = BusRouteUtils.formatDistance(distance)
        } else {
            holder.binding.viewMapSearchRouteWalk.visibility = View.GONE
            holder.binding.tvMapSearchRouteDistance.visibility = View.GONE
        }
        // Only the first row shows the flag; the GONE branch resets rows that were recycled from
        // position 0.
        holder.binding.tvMapSearchRouteFlag.visibility =
            if (position == 0) View.VISIBLE else View.GONE
        holder.binding.tvMapSearchRouteDesc.text = BusRouteUtils.describeRoute(item)
        addRouteLines(item, holder.binding.llMapSearchRouteContainer)
    }

    class RouteViewHolder(val binding: ItemMapSearchRouteBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun addRouteLines(item: BusPath, container: LabelLayout) {
        /**
         * The chain is cleared first because holders are reused across items.
         */
        container.removeAllViews()
        val context = BaseApplication.instance
        val inflater = LayoutInflater.from(context)
        /**
         * Steps with null or empty busLines add nothing, and only a step's first bus line is
         * shown. An arrow is added only once a chip exists, so steps walk, line A, walk, line B
         * give A, arrow, B.
         */
        item.steps?.forEach { stepItem ->
            if (!stepItem.busLines.isNullOrEmpty()) {
                if (container.childCount > 0) {
                    val imageView = ImageView(container.context)
                    val params = ViewGroup.LayoutParams(iconWidth, iconWidth)
                    imageView.layoutParams = params
                    imageView.scaleType = ImageView.ScaleType.CENTER
                    imageView.setImageResource(R.drawable.svg_map_search_next_line)
                    container.addView(imageView)
                }
                val busLineName = BusRouteUtils.stripParentheses(stepItem.busLines[0].busLineName)
                val binding = MapSearchRouteBinding.inflate(inflater)
                binding.tvRouteName.text = busLineName
                // Names starting with metroLabel keep the metro icon and are colored through
                // digit() and getStatusColor. Others get brandColor and lose the icon. Each chip
                // is freshly inflated, so only this branch needs to change visibility.
                if (busLineName.startsWith(metroLabel)) {
                    val color = busLineName.digit().getStatusColor()
                    (binding.llRouteContainer.background as GradientDrawable).setColor(color)
                } else {
                    (binding.llRouteContainer.background as GradientDrawable).setColor(brandColor)
                    binding.ivRouteMetro.visibility = View.GONE
                }
                container.addView(binding.root)
            }
        }
    }
}
