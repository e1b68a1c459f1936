/*
 * Runs on the UI thread after a failed repayment: hides the loading dialog, then toasts either a
 * fixed already-paid notice or the SDK's own message.
 */
package com.fenvolin.code.ui.activity

import com.fenvolin.common.utils.ToastUtil

class FailRunnable(private val listener: ChannelPayListener, private val code:String?, private val message:String?) : Runnable {

    override fun run() {
        listener.activity.dismissLoadingDialog()
        if (listener.activity. alreadyPaidCode == code) {
            ToastUtil.showShort("账单已支付，请勿重复支付")
        } else {
            ToastUtil.showShort(message)
        }
    }

}
