/*
 * Lists the user's union post-pay bank cards and lets the user delete or add them. Cards are
 * loaded from AccountCode on every onResume and pushed into CardAdapter through refreshCards.
 * Tapping a card that has an accNo opens a delete confirmation, which unbinds the card and then
 * reloads the list. The add-card entry asks the view model whether a metro card exists, and the
 * observed answer either opens the bind-card screen or shows a dialog leading to the card protocol
 * screen.
 */
package com.fenvolin.usercenter.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.dialog.CustomViewDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityUserBankCardBinding
import com.fenvolin.usercenter.model.UnionBankCard
import com.fenvolin.usercenter.viewmodel.UserViewModel
import com.jalrodex.TQR.accountcodelib.AccountCode
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import app.feature.user.adapter.CardAdapter

@Route(path = "/user_center/UserBankCardActivity")
class UserBankCardActivity : BaseBindingActivity<ActivityUserBankCardBinding, UserViewModel>() {

    /**
     * Created in setupCardList from initViews. refreshCards dereferences it with !!, so it relies
     * on that setup having run first.
     */
    var adapter: CardAdapter? = null

    override fun getLayoutRes() = R.layout.activity_user_bank_card

    override fun initViews(savedInstanceState: Bundle?) {
        setupCardList()
        // This dialog is dismissed when the first loadBankCards call from onResume returns,
        // whether it succeeds or fails.
        showLoadingDialog()
    }

    override fun initData() {
        mViewModel?.hasCardResult?.observe(this, androidx.lifecycle.Observer { hasCard ->
            dismissLoadingDialog()
            // A null result counts as no card and shows the receive-card dialog.
            if (hasCard == true) {
                SchemeManager.startCommonJump("/code/BindBankCardActivity")
            } else {
                showReceiveCardDialog()
            }
        })
    }

    /**
     * Confirm closes the dialog and opens the card protocol screen. Cancel closes the dialog and
     * leaves this activity as well.
     */
    fun showReceiveCardDialog() {
        val receiveCardViewDialog = View.inflate(this@UserBankCardActivity, R.layout.dialog_common_operate, null)
        val tv_content = receiveCardViewDialog.findViewById<TextView>(R.id.tv_content)
        val tv_rightBtn = receiveCardViewDialog.findViewById<TextView>(R.id.tv_confirm)
        val tv_leftBtn = receiveCardViewDialog.findViewById<TextView>(R.id.tv_cancel)
        val dialog = DialogFactory.createCustomViewDialog(receiveCardViewDialog, 3, -1)
        tv_content.setText(R.string.go_to_receive_card_tip)
        tv_rightBtn.setText(R.string.go_to_receive_card)
        tv_rightBtn.setTextColor(Color.BLUE)
        tv_rightBtn.setOnClickListener(OpenProtocolClickListener(dialog))
        tv_leftBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                finish()
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * The message is filled with the card's last four digits and its card type. Confirm shows the
     * loading dialog and unbinds by accNo. The item click only reaches here for cards with a
     * non-empty accNo, so the empty-string fallback is not hit from that path.
     */
    fun showBankCardDeleteDialog(unionBankCard: UnionBankCard) {
        val bankCardViewDialog = View.inflate(this@UserBankCardActivity, R.layout.dialog_common_operate, null)
        val tv_content = bankCardViewDialog.findViewById<TextView>(R.id.tv_content)
        val tv_rightBtn = bankCardViewDialog.findViewById<TextView>(R.id.tv_confirm)
        val tv_leftBtn = bankCardViewDialog.findViewById<TextView>(R.id.tv_cancel)
        val dialog = DialogFactory.createCustomViewDialog(bankCardViewDialog, 3, -1)
        tv_content.setText(getString(R.string.ub_bind_bank_card_tip,
                unionBankCard.getLastFourNum(), unionBankCard.getCardTypeStr()))
        tv_rightBtn.setText(R.string.delete)
        tv_rightBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                showLoadingDialog()
                unbindBankCard(unionBankCard.accNo ?: "")
            }
        })
        tv_leftBtn.setOnClickListener(DismissClickListener(dialog))
        dialog.show(supportFragmentManager)
    }

    class DismissClickListener(private val dialog: CustomViewDialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Reloading on every resume also refreshes the list after returning from the bind-card or
     * protocol screen.
     */
    public override fun onResume() {
        super.onResume()
        loadBankCards()
    }

    /**
     * The response uses the same nested JSON shape as in account deletion: the first element of
     * the outer array is parsed as the card list. An empty inner list clears the adapter. An empty
     * outer array or non-string data leaves the list unchanged. A failure only dismisses the
     * loading dialog, with no message.
     */
    fun loadBankCards() {
        AccountCode.getInstance(this)
                .getUnionPostPayCards(UserInfoManager.getLoginAccountId(), object : OnAccountCodeListener {
                    override fun onFail(code: String, message: String?) {
                        runOnUiThread {
                            dismissLoadingDialog()
                        }
                    }

                    override fun onSuccess(code: String, message: String?, data: Any?) {
                        runOnUiThread {
                            dismissLoadingDialog()
                            if (data is String) {
                                val fastjsonObjects = JSON.parseArray(data)
                                if (fastjsonObjects != null && !fastjsonObjects.isEmpty()) {
                                    val unionBankCards = JSON.parseArray(fastjsonObjects[0].toString(), UnionBankCard::class.java)
                                    refreshCards(unionBankCards)
                                }
                            }
                        }
                    }
                })
    }

    fun setupCardList() {
        adapter = CardAdapter(this)
        mBinding.rvBankCard.layoutManager = LinearLayoutManager(this)
        // Cards without an accNo cannot be deleted, so taps on them are ignored.
        adapter!!.setClickListener(object : CardAdapter.OnCardClickListener {
            override fun onItemClick(card: UnionBankCard) {
                if (!TextUtils.isEmpty(card.accNo)) {
                    showBankCardDeleteDialog(card)
                }
            }

            override fun onAddCardClick() {
                // The loading dialog is dismissed by the hasCardResult observer in initData.
                showLoadingDialog()
                mViewModel?.hasMetroCard()
            }
        })
        mBinding.rvBankCard.setAdapter(adapter)
    }

    fun refreshCards(unionBankCards: List<UnionBankCard>) {
        // Replaces the whole data set and redraws every row.
        adapter!!.setData(unionBankCards)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * On success the list is reloaded, and that reload's callback dismisses the loading dialog
     * shown by the delete confirmation. On failure the dialog is dismissed here and the returned
     * message is shown.
     */
    fun unbindBankCard(bankCardNo: String) {
        AccountCode.getInstance(this)
                .unbindUnionPostPayCard(UserInfoManager.getLoginAccountId(), bankCardNo, object : OnAccountCodeListener {
                    override fun onFail(code: String, message: String) {
                        runOnUiThread {
                            dismissLoadingDialog()
                            ToastUtil.showShort(message)
                        }
                    }

                    override fun onSuccess(code: String, message: String?, data: Any?) {
                        runOnUiThread {
                            loadBankCards()
                        }
                    }
                })
    }

    override fun getDefaultTitle() = "我的银行卡"

    override fun getTitleBarMode() = 2

    class OpenProtocolClickListener(private val dialog: CustomViewDialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
            SchemeManager.startCommonJump("/user_center/SelfCardProtocolActivity")
        }
    }
}
