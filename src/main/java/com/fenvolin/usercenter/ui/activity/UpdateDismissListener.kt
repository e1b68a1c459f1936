/*
 * A stateless dismiss listener for update dialogs whose callback does nothing.
 */
package com.fenvolin.usercenter.ui.activity

import com.fenvolin.common.manager.NewUpdateManager

object UpdateDismissListener : NewUpdateManager.DialogCheckListener {
    override fun onDismiss() {
    }
}
