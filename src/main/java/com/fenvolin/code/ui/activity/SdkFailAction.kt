/*
 * Failure callback for startSdkPay, showing a payment-failed toast.
 */
package com.fenvolin.code.ui.activity

import com.fenvolin.common.utils.ToastUtil

fun sdkFailAction() {
    ToastUtil.showShort("支付失败")
}
