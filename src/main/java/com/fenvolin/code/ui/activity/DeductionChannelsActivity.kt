/*
 * Shows the user's deduction channels and lets them turn password-free withholding on or off for
 * one channel, or pick a default channel. Each time the screen resumes, the view model reloads the
 * channel list. Its observer fills the adapter with every item and keeps a filtered list for the
 * default-channel dialog. Tapping a channel stores it in selectedChannel, shows loading and asks
 * for order status. The status observer then either offers the toggle for that channel or warns
 * about an unfinished trip, so selectedChannel must be set before the status check returns.
 */
package com.fenvolin.code.ui.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityDeductionChannelsBinding
import com.fenvolin.code.model.ChannelInfoBody
import com.fenvolin.code.viewmodel.DeductionChannelsViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.ToastUtil
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.SidePattern

import com.transit.code.adapter.DeductionChannelAdapter
import com.transit.code.adapter.DefaultPayChannelAdapter

@Route(path = "/code/DeductionChannelsActivity")
class DeductionChannelsActivity : BaseBindingActivity<ActivityDeductionChannelsBinding, DeductionChannelsViewModel>() {

    var adapter: DeductionChannelAdapter? = null
    var channelList: List<ChannelInfoBody>? = null
    /**
     * Null until the first qualifying tap; read by the order-status observer and by the
     * unfinished-trip message.
     */
    var selectedChannel: ChannelInfoBody? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_deduction_channels
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The first callback handles a tap on a channel item, the second opens the default-channel
        // picker.
        adapter = DeductionChannelAdapter({
            // Taps on the channel whose id is "5" are ignored: nothing is stored and no status
            // check starts.
            if (it.channelId != "5") {
                selectedChannel = it
                showLoadingDialog()
                mViewModel?.checkSelfOrderStatus()
            }
        }, {
            showChannelDialog()
        })
        mBinding.rvChannel.layoutManager = LinearLayoutManager(this)
        mBinding.rvChannel.adapter = adapter

        val config = FloatConfig()
        config.sidePattern = SidePattern.RESULT_RIGHT
        mBinding.floating.setFloatConfig(config)
    }

    override fun initData() {
        mViewModel?.channelListLiveData?.observe(this) {
            // Only opened channels of item type 1 can be picked as the default channel
            channelList = it?.filter { it.itemType == 1 && it.openState == "1" }
            // The adapter shows the full list, while channelList keeps only the filtered subset
            // used by the default-channel dialog and by setChannelOrder.
            adapter?.setList(it)
        }
        // true means the channel can be toggled now, so the toggle dialog opens for the stored
        // channel; false means a trip is unfinished, so only a warning is shown.
        mViewModel?.orderStatusLiveData?.observe(this) {
            dismissLoadingDialog()
            if (it) {
                showPayModeDialog(selectedChannel)
            } else {
                showUnfinishedTripDialog()
            }
        }
        mViewModel?.errorLiveData?.observe(this) {
            ToastUtil.showShort(it.resultMsg)
        }
        // Any emission closes the loading dialog, whatever its value, so loading started by a tap
        // or by setChannelOrder ends here too.
        mViewModel?.loadingLiveData?.observe(this) {
            dismissLoadingDialog()
        }
    }

    fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_go_card_bag -> {
                SchemeManager.startCommonJump("/user_center/cardPackage", true)
            }

            R.id.ll_go_take_train -> {
                SchemeManager.startCommonJump("/app/tab", params = mapOf("index" to 2))
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first show and on every return to the screen, so the list and open states
        // are fetched again each time.
        mViewModel?.loadChannelInfo()
    }

    fun showChannelDialog() {
        val view = View.inflate(this, R.layout.dialog_set_default_pay_channel, null)
        val rvList = view.findViewById<RecyclerView>(R.id.rv_items)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val dialog = DialogFactory.createCustomViewDialog(view,3,WindowManager.LayoutParams.MATCH_PARENT)
        // Picking an item closes the dialog first; an item with a null channelId then does nothing
        // and shows no loading.
        val channelAdapter = DefaultPayChannelAdapter(R.layout.item_set_default_pay_channel) {
            dialog.dismiss()
            val channelId = it.channelId
            if (channelId != null) {
                showLoadingDialog()
                // The same filtered list the dialog displayed is passed along with the chosen id.
                mViewModel?.setChannelOrder(channelId, channelList)
            }
        }
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = channelAdapter
        channelAdapter.setList(channelList)
        tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show(supportFragmentManager)
    }

    fun showUnfinishedTripDialog() {
        // The verb in the message depends on selectedChannel: openState "1" picks the first
        // wording, anything else, including null, picks the second.
        val builder = DialogFactory.createAlertDialog("提示", "当前有未完成的行程，完成交易后可以${if (selectedChannel?.openState == "1") "关闭" else "开通"}默认渠道！", "确认",  "")

        builder.show(supportFragmentManager)
    }

    fun showPayModeDialog(channel: ChannelInfoBody?) {
        if (channel == null) return
        // equals on a possibly null openState yields false instead of throwing, so a missing state
        // counts as closed.
        val isOpen = channel.openState.equals("1")
        // Exactly one option is offered, the opposite of the current state, so the selected
        // position never matters.
        val selectList = listOf(if (isOpen) "关闭免密支付" else "开通免密支付")

        val dialog = DialogFactory.createSimpleSelectDialog(selectList, selectList, null,
            if (isOpen) com.fenvolin.common.R.color.app_red else com.fenvolin.common.R.color.theme,
            object : SimpleSelectDialog.OnSelectItemListener {
                override fun onItemSelected(position: Int) {
                    // Whichever row is picked, the view model toggles the channel's withholding
                    // state.
                    mViewModel?.toggleChannelWithhold(channel)
                }

                override fun dismiss() {

                }
            })
        dialog.show(supportFragmentManager)
    }

    override fun getDefaultTitle(): String {
        return "扣款渠道"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }
}
