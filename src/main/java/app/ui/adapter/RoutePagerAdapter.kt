package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.metro.ui.binding.ItemMapLineBinding
import app.metro.ui.binding.ItemMapSearchRoutePieceBinding
import app.util2.BusRouteUtils
import app.metro.ui.util.digitsOnly
import app.metro.ui.util.getBrandColor
import app.metro.ui.util.getStatusColor
import app.metro.ui.util.toPixels
import com.amap.api.services.route.BusPath
import com.fenvolin.xiansubway.R
import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.widget.LabelLayout

/**
 * Pager adapter showing one detail page per BusPath. A new view is built on each instantiate.
 */
class RoutePagerAdapter(
    private val list: ArrayList<BusPath>,
    private val context: Context
) : PagerAdapter() {

    private var inflater = LayoutInflater.from(context)
    private val metroLabel = "地铁"
    private val lineWidth = toPixels(12)
    private val walkWidth = toPixels(22)

    /**
     * The object is the page root returned by instantiateItem, so it can be cast to View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = list.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = list[position]
        val binding = ItemMapLineBinding.inflate(inflater, container, false)
        binding.tvRouteTitle.text = context.getString(
            R.string.route_duration,
            BusRouteUtils.formatDuration(item.duration)
        )
        binding.tvRouteDetail.text = BusRouteUtils.describeRoute(item)
        fillRouteLayout(item, binding.llRoute)
        // Only the first route is flagged. Page views are never reused, so no GONE reset is
        // needed.
        if (position == 0) {
            binding.tvRouteFlag.visibility = View.VISIBLE
        }
        container.addView(binding.root)
        return binding.root
    }

    /**
     * The page key is the root view itself, so identity is enough to match them.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    fun fillRouteLayout(
        item: BusPath,
        container: LabelLayout
    ) {
        // Clearing first lets this public method run on an already filled container.
        container.removeAllViews()
        val context = BaseApplication.instance
        val inflater = LayoutInflater.from(context)
        // Each step with bus lines adds an arrow (except the first), then a walk icon and arrow if
        // the step walks, then the chip. For example, [A+walk, 2号线+walk, walk-only] renders walk →
        // A → walk → 2号线 → walk.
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
                val binding = ItemMapSearchRoutePieceBinding.inflate(inflater)
                binding.tvRouteName.text = busLineName
                if (busLineName.startsWith(metroLabel)) {
                    val color = getStatusColor(busLineName.digitsOnly())
                    (binding.llRoutePiece.background as GradientDrawable).setColor(color)
                } else {
                    (binding.llRoutePiece.background as GradientDrawable).setColor(getBrandColor())
                    binding.ivRouteMetro.visibility = View.GONE
                }
                container.addView(binding.root)
            }
        }
        // A final walk-only step ends the route with a walk icon
        item.steps?.lastOrNull()?.let {
            // A last step that has bus lines was already drawn above, so only a walk-only last
            // step adds anything here.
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

    /**
     * The walk icon is 22dp and tinted, while the arrows are 12dp.
     */
    fun createWalkIcon(context: Context): ImageView {
        val imageView = ImageView(context)
        val params = ViewGroup.LayoutParams(walkWidth, walkWidth)
        imageView.layoutParams = params
        imageView.setBackgroundResource(R.drawable.shape_rad_2dp)
        imageView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorF5F5F5)
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.setImageResource(R.drawable.svg_map_search_walk)
        return imageView
    }
}
