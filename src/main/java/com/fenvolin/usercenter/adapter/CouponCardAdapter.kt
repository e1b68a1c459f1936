/*
 * Shows either a flat list of coupons and cards or a grouped card pack, chosen once by the
 * constructor through the cardPack flag. In list mode, the item count, the view type and the
 * binding all come from coupons and the base class helpers. In pack mode, each BaseCardPackItem's
 * type is its view type: empty groups, metro cards, week/month cards and ride coupons each get
 * their own holder, and only rows marked showTitle show the group header. Item taps in pack mode
 * go to the OnCouponItemClickListener set by the caller, while group headers open the coupon list
 * page themselves. Neither setData notifies.
 */
package com.fenvolin.usercenter.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.usercenter.databinding.CardContentLayoutBinding
import com.fenvolin.usercenter.databinding.ItemMetroCardBinding
import com.fenvolin.usercenter.databinding.RvItemCardPackSpecialCardBinding
import com.fenvolin.usercenter.databinding.RvItemMyCardPackCouponBinding
import com.fenvolin.usercenter.databinding.RvItemMyCardPackEmptyBinding
import com.fenvolin.usercenter.model.BaseCardPackItem
import com.fenvolin.usercenter.model.CouponCardInfo

/**
 * 卡券适配器，两种用法：
 * - CouponCardAdapter(activity, list)：周月卡/乘车券分页列表（见 BaseCouponAdapter）
 * - CouponCardAdapter(activity)：卡包，按 BaseCardPackItem.type 分组显示地铁卡、周月卡、乘车券，
 *   点击经 OnCouponItemClickListener 回调
 */
class CouponCardAdapter(activity: Activity, private var coupons: List<CouponCardInfo>) : BaseCouponAdapter(activity) {

    interface OnCouponItemClickListener {
        fun onCouponUseClick(view: View?, position: Int, data: CouponCardInfo?)
        fun onCouponDetailClick(view: View?, position: Int, data: CouponCardInfo?)
    }

    /**
     * Set only by the one-argument constructor and never changed afterwards.
     */
    private var cardPack = false
    private val packItems = mutableListOf<BaseCardPackItem>()
    private var itemClickListener: OnCouponItemClickListener? = null

    /**
     * Pack mode still passes an empty coupons list, which none of the pack paths read.
     */
    constructor(activity: Activity) : this(activity, mutableListOf()) {
        cardPack = true
    }

    fun setOnCouponItemClickListener(listener: OnCouponItemClickListener?) {
        itemClickListener = listener
    }

    /** The list is kept, not copied; the caller notifies after changing it. */
    fun setData(data: List<CouponCardInfo>) {
        coupons = data
    }

    /**
     * Both setData overloads erase to setData(List) on the JVM, so this one needs its own JVM
     * name; Java callers use setCardPackData.
     */
    @JvmName("setCardPackData")
    fun setData(data: List<BaseCardPackItem>?) {
        packItems.clear()
        // The items are copied into packItems, so later changes to the caller's list do not show;
        // null just empties the pack.
        if (data != null) packItems.addAll(data)
    }

    class EmptyHolder(val binding: RvItemMyCardPackEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    class MetroCardHolder(val binding: ItemMetroCardBinding) : RecyclerView.ViewHolder(binding.root)

    class SpecialCardHolder(val binding: RvItemCardPackSpecialCardBinding) : RecyclerView.ViewHolder(binding.root)

    class PackCouponHolder(val binding: RvItemMyCardPackCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = if (cardPack) packItems.size else coupons.size

    /**
     * In list mode this yields TYPE_COUPON_ROW or TYPE_CARD_ROW. Those types reach createCouponRow
     * through the else branch of onCreateViewHolder, as does any pack type not listed there, which
     * then gets a card row.
     */
    override fun getItemViewType(position: Int): Int =
        if (cardPack) packItems[position].type else couponRowType(coupons[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        return when (viewType) {
            // The three empty-group types share one layout; onBindViewHolder tells them apart
            // again by item.type.
            BaseCardPackItem.TYPE_METRO_CARD_EMPTY, BaseCardPackItem.TYPE_CARD_EMPTY, BaseCardPackItem.TYPE_COUPON_EMPTY ->
                EmptyHolder(RvItemMyCardPackEmptyBinding.inflate(inflater, parent, false))
            BaseCardPackItem.TYPE_METRO_CARD -> MetroCardHolder(ItemMetroCardBinding.inflate(inflater, parent, false))
            BaseCardPackItem.TYPE_SPECIAL_CARD -> SpecialCardHolder(RvItemCardPackSpecialCardBinding.inflate(inflater, parent, false))
            BaseCardPackItem.TYPE_DISCOUNT_COUPON -> PackCouponHolder(RvItemMyCardPackCouponBinding.inflate(inflater, parent, false))
            else -> createCouponRow(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!cardPack) {
            bindCouponRow(holder, coupons[position], position)
            return
        }
        val item = packItems[position]
        when (holder) {
            is EmptyHolder -> {
                // The metro-card group shows no count and opens nothing.
                showGroup(holder.binding.tvTitle, holder.binding.tvCardNum, item, View.INVISIBLE)
                // showGroup may already have shown the count, so it is hidden again here for the
                // metro group.
                holder.binding.tvCardNum.visibility = if (item.type == BaseCardPackItem.TYPE_METRO_CARD_EMPTY) View.GONE else View.VISIBLE
                if (item.type != BaseCardPackItem.TYPE_METRO_CARD_EMPTY) {
                    // Coupon empty groups open the ride-coupon list; card empty groups open the
                    // week/month card list.
                    val isCoupon = item.type == BaseCardPackItem.TYPE_COUPON_EMPTY
                    holder.binding.tvTitle.setOnClickListener { openCouponList(isCoupon) }
                    holder.binding.tvCardNum.setOnClickListener { openCouponList(isCoupon) }
                }
            }
            is MetroCardHolder -> bindMetroCard(holder.binding, item)
            is SpecialCardHolder -> {
                val binding = holder.binding
                // Binding stops here when the item carries no couponCard.
                val card = item.couponCard ?: return
                // Passing GONE lets a non-first row collapse its title, while empty groups pass
                // INVISIBLE so that their title still takes up room.
                showGroup(binding.tvTitle, binding.tvCardNum, item, View.GONE)
                if (!TextUtils.isEmpty(card.iconUrl)) Glide.with(activity).load(card.iconUrl).into(binding.ivLogo)
                binding.tvName.text = card.couponName
                binding.tvAvailableCount.text = String.format("剩余%d次", card.remainTimes ?: 0)
                binding.tvAvailableDate.text = String.format("有效期至：%s", formatDate(card.endTime))
                // The position is the index in packItems, and the card passed on is the one bound
                // to this row.
                binding.ivLogo.setOnClickListener { itemClickListener?.onCouponUseClick(it, position, card) }
                binding.tvDetail.setOnClickListener { itemClickListener?.onCouponDetailClick(it, position, card) }
                binding.tvTitle.setOnClickListener { openCouponList(false) }
                binding.tvCardNum.setOnClickListener { openCouponList(false) }
            }
            is PackCouponHolder -> {
                val binding = holder.binding
                val coupon = item.couponCard ?: return
                showGroup(binding.tvTitle, binding.tvCardNum, item, View.GONE)
                if (!TextUtils.isEmpty(coupon.iconUrl)) Glide.with(activity).load(coupon.iconUrl).into(binding.ivLogo)
                binding.tvName.text = coupon.couponName
                binding.tvPrice.text = formatPrice(coupon.amount)
                binding.tvAvailableDate.text = String.format("有效期：%s—%s", formatDate(coupon.startTime), formatDate(coupon.endTime))
                // The open state is stored on the coupon object, so it survives recycling just as
                // in the list rows.
                binding.frRule.visibility = if (coupon.showRule == true) View.VISIBLE else View.GONE
                binding.tvRuleInfo.text = coupon.useRule ?: ""
                binding.tvRule.setOnClickListener {
                    coupon.showRule = coupon.showRule != true
                    binding.frRule.visibility = if (coupon.showRule == true) View.VISIBLE else View.GONE
                }
                binding.ivLogo.setOnClickListener { itemClickListener?.onCouponUseClick(it, position, coupon) }
                binding.tvDetail.setOnClickListener { itemClickListener?.onCouponDetailClick(it, position, coupon) }
                binding.tvTitle.setOnClickListener { openCouponList(true) }
                binding.tvCardNum.setOnClickListener { openCouponList(true) }
            }
        }
    }

    /** Group title and count; only the group's first row shows them. */
    private fun showGroup(title: TextView, count: TextView, item: BaseCardPackItem, hidden: Int) {
        // Only the title uses the hidden value; the count is GONE on every row without showTitle.
        // Example: showTitle false with INVISIBLE hides the title but keeps its space, and removes
        // the count entirely.
        title.text = item.groupTitle
        count.text = String.format("%d张", item.groupCount)
        title.visibility = if (item.showTitle) View.VISIBLE else hidden
        count.visibility = if (item.showTitle) View.VISIBLE else View.GONE
    }

    /**
     * The metro title is always shown, whatever showTitle says, and the count never is.
     */
    private fun bindMetroCard(binding: ItemMetroCardBinding, item: BaseCardPackItem) {
        binding.tvTitle.text = item.groupTitle
        binding.tvCardNum.visibility = View.GONE
        val card = item.metroCard ?: return
        // The card number sits in the card view's inner content layout, which is bound here only
        // to reach that text.
        CardContentLayoutBinding.bind(binding.metroCardView).tvCardnum.text = card.cardNo
        // The disable label of a card not yet opened leads to the ride-card agreement.
        binding.metroCardView.setOnCardClickListener {
            SchemeManager.startCommonJump(RouteConfig.SelfCardProtocolActivity, false, true)
        }
        // A non-empty card number is read as an opened card; otherwise the card type, empty when
        // null, goes to setCardType.
        if (!TextUtils.isEmpty(card.cardNo)) {
            binding.metroCardView.hideDisableState()
            // An opened card is used on the ride-code tab.
            binding.metroCardView.setOnClickListener {
                SchemeManager.startCommonJump(RouteConfig.MainActivity, params = mapOf("index" to 2))
            }
        } else {
            binding.metroCardView.setCardType(card.cardType ?: "")
        }
    }

    /** The usable week/month cards (isCoupon false) or ride coupons. */
    private fun openCouponList(isCoupon: Boolean) {
        ARouter.getInstance().build(RouteConfig.CouponListActivity)
            .withString("data_type", if (isCoupon) "coupon" else "card")
            .withBoolean("isavailable", true)
            .navigation(activity)
    }
}
