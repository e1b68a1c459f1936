/*
 * Lists the bound bank cards, with an "add card" footer that is always the last row. An empty or
 * null list shows only the footer. Clicks on a card or on the footer go to one optional listener.
 */
package app.feature.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvolin.usercenter.databinding.RvItemBankCardBinding
import com.fenvolin.usercenter.databinding.RvItemBankCardFooterBinding
import com.fenvolin.usercenter.model.UnionBankCard

/**
 * 银行卡列表：每张已绑定的银联卡一行（银行名、卡类型、尾号），末尾一行“添加银行卡”
 */
class CardAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val cards = mutableListOf<UnionBankCard>()
    private var clickListener: OnCardClickListener? = null

    interface OnCardClickListener {
        fun onItemClick(card: UnionBankCard)
        fun onAddCardClick()
    }

    fun setClickListener(listener: OnCardClickListener?) {
        clickListener = listener
    }

    /**
     * The data is copied into the adapter's own list, so later changes to the caller's list do not
     * show up. Null clears every card row.
     */
    fun setData(data: List<UnionBankCard>?) {
        cards.clear()
        if (data != null) cards.addAll(data)
    }

    class CardHolder(val binding: RvItemBankCardBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterHolder(val binding: RvItemBankCardFooterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The extra row is the footer, so three cards give four rows.
     */
    override fun getItemCount(): Int = cards.size + 1

    /**
     * Type 0 is a card row and type 1 is the footer. onCreateViewHolder relies on these same two
     * values.
     */
    override fun getItemViewType(position: Int): Int = if (position < cards.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) CardHolder(RvItemBankCardBinding.inflate(inflater, parent, false))
        else FooterHolder(RvItemBankCardFooterBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardHolder) {
            val card = cards[position]
            holder.binding.tvBankName.text = card.bankName ?: ""
            holder.binding.tvCardType.text = card.getCardTypeStr()
            // An empty or null account number leaves the field blank instead of showing a masked
            // number.
            holder.binding.tvCardNo.text = if (card.accNo.isNullOrEmpty()) "" else "**** **** **** " + card.getLastFourNum()
            // Clearing the image view when there is no icon URL stops a recycled row from showing
            // the previous card's icon.
            if (!card.iconUrl.isNullOrEmpty()) Glide.with(context).load(card.iconUrl).into(holder.binding.ivBankType) else Glide.with(context).clear(holder.binding.ivBankType)
            // The listener is looked up when the tap happens, so a listener set after binding
            // still gets the click. With no listener, taps do nothing.
            holder.binding.rlBankCard.setOnClickListener { clickListener?.onItemClick(card) }
        } else if (holder is FooterHolder) {
            holder.binding.rlAddBankCard.setOnClickListener { clickListener?.onAddCardClick() }
        }
    }
}
