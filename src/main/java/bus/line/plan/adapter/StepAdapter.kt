/*
 * Keeps its inputs in plain fields filled through the setters, none of which notifies
 * RecyclerView. The caller must set the names, key, steps and detail data, then notify or attach
 * the adapter to see them. The view type is the step's stepType: onCreateViewHolder picks the
 * matching row binding, showing any unknown type as a walk row, and onBindViewHolder branches on
 * the binding class. Two helpers share the work. ends shows the departure entrance on the first
 * step only. ride fills the departure and arrival names, the line name, the live text and the
 * highlight.
 */
package bus.line.plan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenvolin.buslineplan.databinding.PlanDetailStepListItemBusBinding
import com.fenvolin.buslineplan.databinding.PlanDetailStepListItemRailwayBinding
import com.fenvolin.buslineplan.databinding.PlanDetailStepListItemSubwayBinding
import com.fenvolin.buslineplan.databinding.PlanDetailStepListItemTaxiBinding
import com.fenvolin.buslineplan.databinding.PlanDetailStepListItemWalkBinding
import com.fenvolin.xiansubway.model.LinePlanInfo.LinePlanStepInfo

/**
 * The steps of one plan, one row per walk, ride or taxi; the first row starts at the departure
 * place, the last ends at the arrival place. Live data per line name (detailData) is shown on the
 * ride rows.
 */
class StepAdapter(private val context: Context) : RecyclerView.Adapter<StepAdapter.Holder>() {
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var departName: String? = null
    private var arriveName: String? = null
    private var changeKey = ""
    private var steps: List<LinePlanStepInfo> = emptyList()
    /**
     * Keyed by stepName; only the desc entry of each value map is read.
     */
    private var detailData: Map<String, Map<String, Any>?>? = null

    fun setDepartName(name: String?) { departName = name }

    fun setArriveName(name: String?) { arriveName = name }

    fun setChangeKey(key: String) { changeKey = key }

    fun setData(data: List<LinePlanStepInfo>?) { steps = data ?: emptyList() }

    fun setDetailData(data: Map<String, Map<String, Any>?>?) { detailData = data }

    override fun getItemCount(): Int = steps.size

    /**
     * Because stepType is the view type, rows of different kinds are never recycled into each
     * other.
     */
    override fun getItemViewType(position: Int): Int = steps[position].stepType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(context)
        return Holder(when (viewType) {
            LinePlanStepInfo.BUS -> PlanDetailStepListItemBusBinding.inflate(inflater, parent, false)
            LinePlanStepInfo.SUBWAY -> PlanDetailStepListItemSubwayBinding.inflate(inflater, parent, false)
            LinePlanStepInfo.RAILWAY -> PlanDetailStepListItemRailwayBinding.inflate(inflater, parent, false)
            LinePlanStepInfo.TAXI -> PlanDetailStepListItemTaxiBinding.inflate(inflater, parent, false)
            else -> PlanDetailStepListItemWalkBinding.inflate(inflater, parent, false)
        })
    }

    private fun ends(entrance: View, entranceName: TextView, step: LinePlanStepInfo) {
        entrance.visibility = if (step.isFirst) View.VISIBLE else View.GONE
        // The departure name is set on every row, but it is visible only where the entrance block
        // shows, that is, on the first step.
        entranceName.text = departName
    }

    private fun ride(depName: TextView, arrName: TextView, line: TextView, live: TextView?, step: LinePlanStepInfo) {
        depName.text = step.depName
        arrName.text = step.arrName
        line.text = step.stepName
        // A missing map, line entry or desc gives empty text, which also clears any text left on a
        // recycled row. Rows without a live view pass null.
        live?.text = detailData?.get(step.stepName)?.get("desc")?.toString() ?: ""
        // An empty changeKey never highlights. Otherwise the row whose line name equals the key is
        // shown as selected.
        line.isSelected = changeKey.isNotEmpty() && changeKey == step.stepName
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val step = steps[position]
        when (val b = holder.binding) {
            is PlanDetailStepListItemBusBinding -> {
                ends(b.llEntrance, b.tvEntranceName, step)
                ride(b.tvDepname, b.tvArrname, b.tvLineContent, b.tvBusLive, step)
                // Ride and taxi rows always hide their transfer block; only walk rows use it, to
                // show the walking text.
                b.transView.root.visibility = View.GONE
            }
            is PlanDetailStepListItemSubwayBinding -> {
                ends(b.llEntrance, b.tvEntranceName, step)
                ride(b.tvDepname, b.tvArrname, b.tvLineContent, b.tvBusLive, step)
                b.transView.root.visibility = View.GONE
            }
            is PlanDetailStepListItemRailwayBinding -> {
                ends(b.llEntrance, b.tvEntranceName, step)
                ride(b.tvDepname, b.tvArrname, b.tvLineContent, null, step)
                b.transView.root.visibility = View.GONE
            }
            is PlanDetailStepListItemTaxiBinding -> {
                ends(b.llEntrance, b.tvEntranceName, step)
                b.tvDepname.text = step.depName
                b.tvArrname.text = step.arrName
                b.transView.root.visibility = View.GONE
            }
            is PlanDetailStepListItemWalkBinding -> {
                ends(b.llEntrance, b.tvEntranceName, step)
                b.transView.tvTransDesc.text = step.stepName
                // Only walk rows set an exit block here. The arrival name therefore shows only
                // when the plan ends with a walk step marked last.
                b.llExit.visibility = if (step.isLast) View.VISIBLE else View.GONE
                b.tvExitName.text = arriveName
            }
        }
    }
}
