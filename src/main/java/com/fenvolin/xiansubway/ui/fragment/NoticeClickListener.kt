/*
 * Logs a message-notification event and opens the message list when the notice bar is tapped with
 * no messages shown.
 */
package com.fenvolin.xiansubway.ui.fragment

import android.view.View
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.UmengUtils

internal object NoticeClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        UmengUtils.onEvent("HomePage_MessageNotification")
        SchemeManager.startCommonJump("/app/messageList")
    }
}
