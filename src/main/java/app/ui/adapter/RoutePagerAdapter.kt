/*
 * Serves one ViewPager page per BusPath in list, each with a duration title, a description and a
 * chain of line chips, walk icons and arrows. instantiateItem inflates a page, adds it to the
 * container and returns its root as the page key. isViewFromObject matches that key, and
 * destroyItem removes it. fillRouteLayout builds the chain from views made by createLineArrow and
 * createWalkIcon.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding.MapLineItemBinding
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

class RoutePagerAdapter(
    private val list: ArrayList<BusPath>,
    private val context: Context
) : PagerAdapter() {

    private var inflater = LayoutInflater.from(context)
    private val metroLabel = "地铁"
    /**
     * lineWidth sizes the square arrow and walkWidth the larger square walk icon, both through
     * toPixels.
     */
    private val lineWidth = toPixels(12)
    private val walkWidth = toPixels(22)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = list.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = list[position]
        val binding = MapLineItemBinding.inflate(inflater, container, false)
        binding.routeTitle.text = context.getString(
            R.string.route_duration,
            BusRouteUtils.formatDuration(item.duration)
        )
        binding.routeDetail.text = BusRouteUtils.describeRoute(item)
        fillRouteLayout(item, binding.routeLabel)
        // Pages are inflated fresh each time, so only the first page needs its flag turned on.
        if (position == 0) {
            binding.routeFlag.visibility = View.VISIBLE
        }
        // The view must be added here and also returned, because destroyItem casts that same
        // object back to View to remove it.
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    fun fillRouteLayout(
        item: BusPath,
        container: LabelLayout
    ) {
        container.removeAllViews()
        val context = BaseApplication.instance
        val inflater = LayoutInflater.from(context)
        // For example, steps s1 (walk plus line A), s2 (walk plus line B) and s3 (walk only) give
        // walk, arrow, A, arrow, walk, arrow, B, and the block after the loop appends arrow, walk.
        // Steps without bus lines add nothing inside this loop.
        item.steps?.forEach { stepItem ->
            if (!stepItem.busLines.isNullOrEmpty()) {
                if (container.childCount > 0) {
                    container.addView(createLineArrow(container.context))
                }
                if (stepItem.walk != null) {
                    container.addView(createWalkIcon(container.context))
                    container.addView(createLineArrow(container.context))
                }
                val busLineName = BusRouteUtils.stripParentheses(stepItem.busLines[0].busLineName)
                val binding = MapSearchRouteBinding.inflate(inflater)
                binding.tvRouteName.text = busLineName
                // Metro-labeled names keep the metro icon and are colored through digit() and
                // getStatusColor. Other names get brandColor and have the icon hidden.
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
        // A final walk-only step ends the route with a walk icon
        item.steps?.lastOrNull()?.let {
            // Only the last step is checked, so a walk-only step in the middle of the route adds
            // no icon.
            if (it.busLines.isNullOrEmpty() && it.walk != null) {
                container.addView(createLineArrow(container.context))
                container.addView(createWalkIcon(container.context))
            }
        }
    }

    fun createLineArrow(context: Context): ImageView {
        val imageView = ImageView(context)
        val params = ViewGroup.LayoutParams(lineWidth, lineWidth)
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.setImageResource(R.drawable.svg_map_search_next_line)
        return imageView
    }

    fun createWalkIcon(context: Context): ImageView {
        val imageView = ImageView(context)
        val params = ViewGroup.LayoutParams(walkWidth, walkWidth)
        imageView.layoutParams = params
        imageView.setBackgroundResource(R.drawable.shape_rad_2dp)
        // The tint recolors the rounded background shape, and CENTER keeps the walk glyph at its
        // own size inside the walkWidth square.
        imageView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorF5F5F5)
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.setImageResource(R.drawable.svg_map_search_walk)
        return imageView
    }
}
