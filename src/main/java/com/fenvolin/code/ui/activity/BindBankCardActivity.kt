/*
 * Collects a cardholder's name, ID number, card number and phone number, and submits them through
 * DeductionChannelsViewModel, which answers with an HTML page for the binding step. initData
 * observes two results from the view model: a channel description shown above the form, and the
 * pay HTML, which opens the web view route and closes this screen. Every text change and picker
 * choice calls updateNextButtonState, so the next button is enabled only while all inputs are
 * filled. Submitting first validates the phone number, then shows a loading dialog that only the
 * pay-HTML observer dismisses.
 */
package com.fenvolin.code.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityBindBankCardBinding
import com.fenvolin.code.viewmodel.DeductionChannelsViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ToastUtil
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

@Route(path = "/code/BindBankCardActivity")
class BindBankCardActivity : BaseBindingActivity<ActivityBindBankCardBinding, DeductionChannelsViewModel>() {


    override fun getDefaultTitle() = "绑定银行卡"

    override fun getTitleBarMode() = 2

    override fun getLayoutRes(): Int {
        return R.layout.activity_bind_bank_card
    }


    override fun initData() {
        mViewModel?.loadChannelUrl("3".toInt())
        // An empty value leaves the description view in whatever visibility the layout gives it;
        // only a non-empty one is shown.
        mViewModel?.channelUrlLiveData?.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                mBinding.tvDiscountDes.text = it
                mBinding.tvDiscountDes.visibility = View.VISIBLE
            }
        })
        mViewModel?.payHtmlLiveData?.observe(this, Observer { it ->
            dismissLoadingDialog()
            if (!TextUtils.isEmpty(it)) {
                SchemeManager.startCommonJump("/webview/webview",false,false, mapOf(
                        "web_view_title" to "绑定银行卡",
                        "web_view_html" to it
                ))
                // Finishing removes the form from the back stack once the web view holds the
                // binding page.
                finish()
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Starting with the credit label means getCardTypeCode returns creditCardTypeCode before
        // any pick, and the card-type check in updateNextButtonState already passes.
        mBinding.tvCardType.text = resources.getString(R.string.bank_card_type_credit)
        // All four watchers act only in afterTextChanged and re-evaluate the whole form, not just
        // the edited field.
        mBinding.edtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mBinding.edtIdNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mBinding.edtBankCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mBinding.edtPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * getCardTypeCode maps the visible label to one of these codes, while selectedCardTypeCode is
     * passed to the request as a separate argument and nothing in this class reassigns it.
     */
    var debitCardTypeCode = "01"
    var creditCardTypeCode = "02"
    var selectedCardTypeCode = debitCardTypeCode

    /**
     * Checks only the trimmed length, not the characters, so ten digits fail while any eleven
     * characters pass; a failure also shows a toast.
     */
    fun isPhoneNumValid(): Boolean {
        val phoneNum = mBinding.edtPhoneNum.text.toString().trim()
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length != 11) {
            ToastUtil.showShort("请输入正确手机号")
            return false
        }
        return true
    }

    /**
     * Labels are compared with the string resources: the debit label gives "01", the credit label
     * gives "02", and any other text gives an empty string.
     */
    fun getCardTypeCode(): String {
        var code = ""
        val cardType = mBinding.tvCardType.text.toString().trim()
        if (cardType == getString(R.string.bank_card_type_debit)) {
            code = debitCardTypeCode
        } else if (cardType == getString(R.string.bank_card_type_credit)) {
            code = creditCardTypeCode
        }
        return code
    }

    /**
     * Ids other than the picker row and the next button are ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_select_card_type -> {
                showCardTypePicker()
            }
            R.id.bt_next -> {
                submitBindCard()
            }
        }

    }

    /**
     * 提交绑卡信息
     */
    fun submitBindCard() {
        // Validation runs before showLoadingDialog, so a bad phone number shows only the toast and
        // no spinner.
        if (!isPhoneNumValid()) return
        val cardType = getCardTypeCode()
        val bankCardNo = mBinding.edtBankCard.text.toString().trim()
        val phoneNum = mBinding.edtPhoneNum.text.toString().trim()
        val name = mBinding.edtName.text.toString().trim()
        val idNum = mBinding.edtIdNo.text.toString().trim()

        showLoadingDialog()
        // Argument order matters: the label-derived code comes first and selectedCardTypeCode
        // fourth, between phone number and name.
        mViewModel?.requestUnionPostPay(cardType, bankCardNo, phoneNum, selectedCardTypeCode, name, idNum)
    }

    fun showCardTypePicker() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The soft keyboard is hidden before the picker is shown.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        // With a single item, options1 can only be 0, so a selection always sets the credit label.
        val cardTypeItems = arrayOf("信用卡")
        val options = DialogFactory.createOptionsPicker(this,
                cardTypeItems.toList(),
                null,
                null,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                        mBinding.tvCardType.text = cardTypeItems[options1]

                        updateNextButtonState()
                    }

                },
                null
        )
        options.show()
    }

    /**
     * 更新下一步按钮状态
     */
    fun updateNextButtonState() {
        // Each value is trimmed before the emptiness test, so a name of only spaces keeps the
        // button disabled.
        val enabled = !(TextUtils.isEmpty(mBinding.edtName.text.toString().trim())
                || TextUtils.isEmpty(mBinding.edtIdNo.text.toString().trim())
                || TextUtils.isEmpty(mBinding.edtBankCard.text.toString().trim())
                || TextUtils.isEmpty(mBinding.edtPhoneNum.text.toString().trim())
                || TextUtils.isEmpty(mBinding.tvCardType.text.toString().trim()))
        mBinding.btNext.isEnabled = enabled
    }
}
