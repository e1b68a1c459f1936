/*
 * Shows AMap PoiItem search results as rows with a title, a type icon and either a plain snippet
 * or a strip of colored chips. bindViewHolder picks the metro or plain layout for each item. For
 * metro items, addPieceViews splits the snippet and asks createPieceView for one chip per piece.
 * Tapping a row hands its PoiItem to the constructor's listener.
 */
package app.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.map.search.adapter.base.BaseAdapter2
import app.ui.binding.ItemMapSearchPoiBinding
import app.ui.binding.MapSearchRouteBinding
import app.util.digit
import app.util.getStatusColor
import app.util.LayoutSizeKt.toPixels
import com.amap.api.services.core.PoiItem
import com.fenvolin.xiansubway.R

class PoiAdapter(private val listener: (PoiItem) -> Unit) : BaseAdapter2<PoiItem>() {

    // POI type code that marks a metro station
    private val metroTypeCode = "1505"

    /**
     * Returns true for every position and item.
     */
    override fun matches(position: Int, item: PoiItem) = true

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMapSearchPoiBinding.inflate(inflater, parent, false)
        return PoiViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: PoiItem) {
        if (holder !is PoiViewHolder) return
        holder.itemView.setOnClickListener {
            listener(item)
        }
        holder.binding.tvSearchPoiTitle.text = item.title
        // This is a substring test, so a typeCode holding this code anywhere takes the metro
        // branch. Both branches set the visibility of both containers because a recycled holder
        // may still show the other layout.
        if (item.typeCode.contains(metroTypeCode)) {
            holder.binding.viewSearchPoiType.setBackgroundResource(R.drawable.svg_map_poi_metro)
            holder.binding.llSearchPoi.visibility = View.VISIBLE
            holder.binding.tvSearchPoiDesc.visibility = View.GONE
            addPieceViews(holder.binding.llSearchPoi, item.snippet)
        } else {
            holder.binding.viewSearchPoiType.setBackgroundResource(R.drawable.svg_map_poi_position)
            holder.binding.llSearchPoi.visibility = View.GONE
            holder.binding.tvSearchPoiDesc.visibility = View.VISIBLE
            holder.binding.tvSearchPoiDesc.text = item.snippet
        }
    }

    class PoiViewHolder(val binding: ItemMapSearchPoiBinding) : RecyclerView.ViewHolder(binding.root)

    fun addPieceViews(container: LinearLayout, snippet: String?) {
        if (snippet.isNullOrEmpty()) return
        /**
         * Clears chips left from the holder's previous item; without this, a recycled row would
         * show old and new chips together.
         */
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        val space = toPixels(4)
        /**
         * For example, "A;B;C" gives three chips, and only the second and third get the
         * toPixels(4) left margin, so gaps fall between chips and not before the first.
         */
        val nodes = snippet.split(";")
        for (i in nodes.indices) {
            val view = createPieceView(nodes[i])
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            if (i != 0) {
                params.leftMargin = space
            }
            container.addView(view, params)
        }
    }

    fun createPieceView(title: String): View {
        val binding = MapSearchRouteBinding.inflate(inflater)
        binding.tvRouteName.text = title
        (binding.llRouteContainer.background as GradientDrawable).setColor(title.digit().getStatusColor())
        return binding.root
    }
}
