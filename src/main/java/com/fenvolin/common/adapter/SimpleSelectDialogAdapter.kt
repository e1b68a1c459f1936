/*
 * Lists text actions in a RecyclerView, colouring entries that also appear in the warning list and
 * hiding the divider under the last row. The context is captured in onAttachedToRecyclerView, and
 * both inflation and colour lookups assert it non-null, so the adapter must be attached before
 * binding. Detaching empties and drops both lists, so the adapter has to be given new data before
 * it can be used again.
 */
package com.fenvolin.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.common.R

class SimpleSelectDialogAdapter(
    private var mActions: MutableList<String>?,
    private var mWarningActions: MutableList<String>?,
    @ColorRes private val color: Int? = null
) :
    RecyclerView.Adapter<SimpleSelectDialogAdapter.SimpleViewHolder>() {

    /**
     * Receives the clicked view and the bound position.
     */
    private var onItemClickListener: ((View, Int) -> Unit)? = null

    /**
     * An empty item is never a warning; otherwise it is one only when the warning list contains an
     * equal string.
     */
    private fun isWarning(item: String): Boolean {
        if (TextUtils.isEmpty(item)) return false
        return if (mWarningActions == null || mWarningActions?.isEmpty() == true) {
            false
        } else {
            mWarningActions!!.contains(item)
        }
    }

    override fun getItemCount(): Int {
        return mActions?.size ?: 0
    }

    private var mContext: Context? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mContext = recyclerView.context
    }

    /**
     * clear() empties the very lists passed in by the caller, because only the references were
     * stored, and then the adapter forgets them, so getItemCount drops to 0.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (mActions != null) {
            mActions!!.clear()
            mActions = null
        }
        if (mWarningActions != null) {
            mWarningActions!!.clear()
            mWarningActions = null
        }
        if (mContext != null) {
            mContext = null
        }
    }

    /**
     * Stores the references without copying them and redraws every row.
     */
    fun setData(data: MutableList<String>?, warningActions: MutableList<String>?) {
        mActions = data
        this.mWarningActions = warningActions
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((View, Int) -> Unit)?) {
        this.onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val item = mActions!![position]
        holder.tvName.text = item
        // Warning rows use the constructor colour when given, otherwise app_red; every other row
        // uses title_text_black.
        val c = if (isWarning(item)) {
            if (color == null) {
                mContext!!.resources.getColor(R.color.app_red)
            } else {
                mContext!!.resources.getColor(color)
            }
        } else {
            mContext!!.resources.getColor(R.color.title_text_black)
        }
        holder.tvName.setTextColor(c)

        // The divider is hidden only on the last row; for three items, position 2 gets GONE.
        holder.vDivider.visibility = if (position == mActions!!.size - 1) View.GONE else View.VISIBLE
        holder.tvName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The position captured at bind time is reported, and a click does nothing when no
                // listener is set.
                if (onItemClickListener != null) onItemClickListener!!(view, position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // Inflates with the context stored at attach time, not the parent's context.
        val holder = LayoutInflater.from(mContext).inflate(R.layout.simple_select_dialog_item, parent, false)
        return SimpleViewHolder(holder)
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var vDivider: View = itemView.findViewById(R.id.v_divider)
    }
}
