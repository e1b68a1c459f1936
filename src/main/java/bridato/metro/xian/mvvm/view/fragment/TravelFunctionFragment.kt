/*
 * Wires three buttons of the travel tab to their screens and loads no data of its own. navigation
 * starts OnSiteNavigationActivity with the on-site navigation resource key. wisdom opens
 * TravelActivity with a plain intent. server opens the smart travel page in WebActivity with its
 * constant title.
 */
package bridato.metro.xian.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TravelFunctionBinding
import app.viewmodel.BaseViewModel
import bridato.metro.xian.data.ResourceRspKt
import bridato.metro.xian.mvvm.view.activity.OnSiteNavigationActivity
import bridato.metro.xian.mvvm.view.activity.WebActivity
import bridato.metro.xian.mvvm.view.activity.map.TravelActivity
import android.content.Intent

/**
 * 出行服务 tab: on-site navigation, the travel map with route search, and the line navigation page.
 */
class TravelFunctionFragment : BaseFragment<TravelFunctionBinding, BaseViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TravelFunctionBinding {
        return TravelFunctionBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.navigation.setOnClickListener {
            OnSiteNavigationActivity.Companion().start(requireContext(), ResourceRspKt.TYPE_HOME_ON_SITE_NAVIGATION_URL)
        }
        binding.wisdom.setOnClickListener {
            startActivity(Intent(requireContext(), TravelActivity::class.java))
        }
        binding.server.setOnClickListener {
            WebActivity.launcher.launch(requireContext(), ResourceRspKt.SMART_TRAVEL_URL, false, ResourceRspKt.SMART_TRAVEL_TITLE, false)
        }
    }

    override fun loadData() {}
}
