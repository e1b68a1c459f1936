/*
 * Handles a tap on one uncompleted-journey row built by CareJourneyActivity. A failed payment
 * opens a confirm dialog that repays through the activity's journeyViewModel, or shows a toast
 * when there is no order number. Otherwise repair journeys open the repair screen and the rest
 * open the detail screen, both through resultLauncher so an OK result reloads the list.
 */
package bridato.metro.xian.mvvm.view.caremode.activity

import android.os.Bundle
import android.view.View
import app.util.jumpToActivityForResult
import app.util.showToast
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.JourneyList
import bridato.metro.xian.widget.CareNormalDialog

internal class JourneyClickListener(
    private val journey: JourneyList,
    private val activity: CareJourneyActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (journey.isPayFailed()) {
            CareNormalDialog(activity, true)
                .setTitle(activity.getString(R.string.dialog_title_tips))
                .setContent(activity.getString(R.string.repay_tips))
                .setSureText(activity.getString(R.string.repay))
                .setPositiveButton {
                    if (journey.orderNo.isNullOrEmpty()) {
                        showToast(activity.getString(R.string.error_order))
                    } else {
                        activity.journeyViewModel?.repay(journey.orderNo)
                    }
                }
                .show()
            // Keeps a failed journey from also navigating.
            return
        }
        // Journeys still being taken have no screen to open, so the tap does nothing.
        if (!journey.isTaking()) {
            jumpToActivityForResult(
                activity, if (!journey.isRepair()) {
                    CareJourneyDetailActivity::class.java
                } else {
                    CareJourneyRepairActivity::class.java
                }, Bundle().apply { putSerializable("journey", journey) }, activity.resultLauncher
            )
        }
    }
}
