/*
 * Shared row building for coupon lists. A subclass picks the view type with couponRowType, creates
 * holders with createCouponRow and fills them with bindCouponRow, which routes on the holder's
 * class. Ride coupons show a price in yuan, a start-to-end validity and a foldable rule text; week
 * and month cards show remaining uses and an end date. The rowsAvailable flag is shared by every
 * row and lays a shadow over all of them.
 */
package com.fenvolin.usercenter.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvolin.usercenter.databinding.CardListItemBinding
import com.fenvolin.usercenter.databinding.CouponListItemBinding
import com.fenvolin.usercenter.model.CouponCardInfo
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * 卡券列表的基类：乘车券一行（coupon_list_item）、周月卡一行（card_list_item）。
 * 点图标为“使用”，点详情为“详情”；宿主页面实现 OnCouponClickListener 即收到点击
 */
abstract class BaseCouponAdapter(protected val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCouponClickListener {
        fun onItemClick(view: View?, position: Int, data: CouponCardInfo?)
        fun onUseClick(view: View?, position: Int, data: CouponCardInfo?)
    }

    /**
     * Set only when the host activity implements the interface; otherwise it is null and the taps
     * bound below do nothing.
     */
    protected var couponClickListener: OnCouponClickListener? = activity as? OnCouponClickListener

    /** false: the history list; every row is covered by its shadow. */
    protected var rowsAvailable = true

    /**
     * Rows already on screen keep their old shadow until they are bound again, so the caller has
     * to notify the adapter after changing this.
     */
    fun setAvailable(available: Boolean) {
        rowsAvailable = available
    }

    class CouponHolder(val binding: CouponListItemBinding) : RecyclerView.ViewHolder(binding.root)

    class CardHolder(val binding: CardListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** couponType "1" is a ride coupon; any other value is a week/month card. */
    protected fun couponRowType(item: CouponCardInfo): Int =
        if (TextUtils.equals("1", item.couponType)) TYPE_COUPON_ROW else TYPE_CARD_ROW

    /**
     * Any view type other than TYPE_COUPON_ROW gets a card row, so an unknown type falls through
     * to CardHolder.
     */
    protected fun createCouponRow(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        return if (viewType == TYPE_COUPON_ROW) CouponHolder(CouponListItemBinding.inflate(inflater, parent, false))
        else CardHolder(CardListItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Listeners are set again on every bind, so a recycled holder always reports the item and
     * position of its latest bind.
     */
    protected fun bindCouponRow(holder: RecyclerView.ViewHolder, item: CouponCardInfo, position: Int) {
        if (holder is CouponHolder) {
            val binding = holder.binding
            if (!TextUtils.isEmpty(item.iconUrl)) Glide.with(activity).load(item.iconUrl).into(binding.ivCouponLogo)
            binding.tvName.text = item.couponName
            // Both ends go through formatDate, so each one keeps its original text when it does
            // not start with the date-and-time pattern.
            binding.tvAvailableDate.text = String.format("有效期：%s—%s", formatDate(item.startTime), formatDate(item.endTime))
            // formatPrice divides the fen amount by 100 exactly: 150 gives 1.5, printed as 1.50,
            // and a null amount prints 0.00.
            binding.tvPrice.text = formatPrice(item.amount)
            showStatus(binding.tvDetail, item, "卡券详情")
            binding.shadow.visibility = if (rowsAvailable) View.GONE else View.VISIBLE
            // The open state lives on the item, so it survives recycling.
            binding.frRule.visibility = if (item.showRule == true) View.VISIBLE else View.GONE
            binding.tvRuleInfo.text = item.useRule ?: ""
            binding.tvServiceRagulations.setOnClickListener {
                // Flipping from null counts as opening: null != true is true, so the first tap
                // shows the rule.
                item.showRule = item.showRule != true
                binding.frRule.visibility = if (item.showRule == true) View.VISIBLE else View.GONE
            }
            binding.ivCouponLogo.setOnClickListener { couponClickListener?.onUseClick(it, position, item) }
            binding.tvDetail.setOnClickListener { couponClickListener?.onItemClick(it, position, item) }
        } else if (holder is CardHolder) {
            val binding = holder.binding
            if (!TextUtils.isEmpty(item.iconUrl)) Glide.with(activity).load(item.iconUrl).into(binding.ivCardLogo)
            binding.tvName.text = item.couponName
            binding.tvAvailableCount.text = String.format("剩余%d次", item.remainTimes ?: 0)
            binding.tvAvailableDate.text = String.format("有效期至%s", formatDate(item.endTime))
            showStatus(binding.tvDetail, item, "卡片详情")
            binding.shadow.visibility = if (rowsAvailable) View.GONE else View.VISIBLE
            binding.ivCardLogo.setOnClickListener { couponClickListener?.onUseClick(it, position, item) }
            binding.tvDetail.setOnClickListener { couponClickListener?.onItemClick(it, position, item) }
        }
    }

    /** Status "1" shows the detail label, "2" used; anything else is expired. */
    private fun showStatus(view: TextView, item: CouponCardInfo, detailText: String) {
        view.text = when (item.couponStatus) {
            "1" -> detailText
            "2" -> "已使用"
            else -> "已过期"
        }
    }

    /** 分转元："150" → "1.50" */
    protected fun formatPrice(amount: Int?): String =
        DecimalFormat("0.00").format(BigDecimal(amount ?: 0).divide(BigDecimal("100")))

    /** "yyyy-MM-dd HH:mm" → "yyyy-MM-dd"; text of another form is returned as it is. */
    protected fun formatDate(date: String?): String {
        // A null date parses an empty string, which throws, so it comes back as empty text. parse
        // reads only from the start, so any text after the pattern is dropped.
        return try {
            SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date ?: "")!!)
        } catch (e: Exception) {
            date ?: ""
        }
    }

    companion object {
        /**
         * View types for the two row kinds; a subclass's onCreateViewHolder hands them on to
         * createCouponRow.
         */
        const val TYPE_COUPON_ROW = 101
        const val TYPE_CARD_ROW = 102
    }
}
