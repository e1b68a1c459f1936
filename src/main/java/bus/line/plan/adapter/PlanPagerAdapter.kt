/*
 * Each card is built once per position by getView and kept in views for as long as the adapter
 * lives. instantiateItem and destroyItem therefore only attach and detach that same view. The
 * plans list must not change under the adapter, because cached cards are never rebuilt.
 */
package bus.line.plan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.util2.BusRouteUtils
import com.fenvolin.buslineplan.databinding.LayoutPlanSelectedBinding
import com.fenvolin.buslineplan.databinding.LinePlanItemStepViewBinding
import com.fenvolin.xiansubway.model.LinePlanInfo

/** One card per plan: total time, the steps as tags, walking distance, fare and stops. */
class PlanPagerAdapter(private val context: Context, private val plans: List<LinePlanInfo>) : PagerAdapter() {
    private val views = HashMap<Int, View>()

    fun getView(position: Int): View = views.getOrPut(position) {
        val plan = plans[position]
        val binding = LayoutPlanSelectedBinding.inflate(LayoutInflater.from(context))
        binding.travelTime.text = BusRouteUtils.formatDuration(plan.duration)
        // A null step list leaves the tag row empty. The arrow is hidden on the last tag only, so
        // the tags read as a chain.
        plan.steps?.forEachIndexed { index, step ->
            val tag = LinePlanItemStepViewBinding.inflate(LayoutInflater.from(context), binding.flStep, false)
            tag.tvContent.text = step.stepName
            tag.ivArrow.visibility = if (index == plan.steps.size - 1) View.GONE else View.VISIBLE
            binding.flStep.addView(tag.root)
        }
        // walkDistance is truncated to a whole number before formatting.
        binding.travelInfo.text = "步行${BusRouteUtils.formatDistance(plan.walkDistance.toInt())} · ${plan.cost}元 · ${plan.totalBusStopCount}站"
        binding.root
    }

    override fun getCount(): Int = plans.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getView(position)
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
