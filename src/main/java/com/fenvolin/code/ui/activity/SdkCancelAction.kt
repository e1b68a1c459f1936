/*
 * Cancel callback for startSdkPay, showing a payment-cancelled toast.
 */
package com.fenvolin.code.ui.activity

import com.fenvolin.common.utils.ToastUtil

fun sdkCancelAction() {
    ToastUtil.showShort("支付取消")
}
