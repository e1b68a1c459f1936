/*
 * Builds the care-mode home from one click handler shared by six tiles, which dispatches on the
 * tapped view. Four tiles start native care screens with jumpToActivity. The run-time and
 * common-question tiles open web pages in WebActivity, whose query asks for the enlarged layout.
 * loadData is empty, so the fragment fetches nothing itself.
 */
package bridato.metro.xian.mvvm.view.caremode.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CareHomeBinding
import app.util.jumpToActivity
import app.viewmodel.BaseViewModel
import bridato.metro.xian.mvvm.view.activity.WebActivity
import bridato.metro.xian.mvvm.view.activity.care.LoveSeekingHelpActivity
import bridato.metro.xian.mvvm.view.caremode.activity.CareJourneyActivity
import bridato.metro.xian.mvvm.view.caremode.activity.CarePriceQueryActivity
import bridato.metro.xian.mvvm.view.caremode.activity.CareSiteInformationActivity
import bridato.metro.xian.mvvm.view.fragment.BaseFragment
import com.fenvolin.xiansubway.R

/**
 * Home tab of care mode: six large tiles, each opening its care screen or large-text page.
 */
class CareHomeFragment : BaseFragment<CareHomeBinding, BaseViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CareHomeBinding.inflate(inflater, container, false)

    override fun initView() {
        with(binding) {
            // All six views get the same lambda, and the when matches each by identity. A tile
            // added here also needs a branch, or tapping it does nothing.
            setClickListeners(viewSiteInfo, viewPriceQuery, viewRunTime, viewTravelRecord,
                viewCommonProblem, viewCareModeLoveSeekingHelp) { v: View ->
                val ctx = requireContext()
                when (v) {
                    viewSiteInfo -> jumpToActivity(ctx, CareSiteInformationActivity::class.java)
                    viewPriceQuery -> jumpToActivity(ctx, CarePriceQueryActivity::class.java)
                    viewTravelRecord -> jumpToActivity(ctx, CareJourneyActivity::class.java)
                    viewCareModeLoveSeekingHelp -> jumpToActivity(ctx, LoveSeekingHelpActivity::class.java)
                    viewRunTime -> WebActivity.launcher.launch(ctx,
                        "https://portal.transit.example/front/#/operate-schedule?type=amplify", false,
                        getString(R.string.run_time), false)
                    viewCommonProblem -> WebActivity.launcher.launch(ctx,
                        "https://support.transit.example/front/#/qa?type=amplify", false,
                        getString(R.string.common_problem), false)
                }
            }
        }
    }

    override fun loadData() {}
}
