/*
 * Receives the account-code SDK's repayment callbacks for one channel and hands each result, as a
 * SuccessRunnable or FailRunnable, to the detail activity's UI thread.
 */
package com.fenvolin.code.ui.activity

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener

class ChannelPayListener(val activity: RideRecordDetailActivity, val channelId:String) : OnAccountCodeListener {

    override fun onSuccess(code: String?, message: String?, data: Any?) {
        activity.runOnUiThread (SuccessRunnable(this, data))
    }

    override fun onFail(code: String?, message: String?) {
        activity.runOnUiThread (FailRunnable(this, code, message))
    }

}
