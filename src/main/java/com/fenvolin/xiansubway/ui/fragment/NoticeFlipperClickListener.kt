/*
 * Click handler for the notice bar when messages are shown: logs the same notification event and
 * opens the message list.
 */
package com.fenvolin.xiansubway.ui.fragment

import android.view.View
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.UmengUtils

internal object NoticeFlipperClickListener: View.OnClickListener {
    override fun onClick(v: View) {
        UmengUtils.onEvent("HomePage_MessageNotification")
        SchemeManager.startCommonJump("/app/messageList")
    }
}
