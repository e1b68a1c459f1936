/*
 * Care-mode "mine" page with entries for about, update check, exit and payment method. Update
 * check is two steps: the click calls loadConfig, and the configLiveData observer asks AppUpdater
 * whether an update applies. It then toasts that the app is current or shows the update dialog
 * built by the host activity. Exit opens MainActivity and finishes the host. The payment entry
 * first requires a logged-in session.
 */
package bridato.metro.xian.mvvm.view.caremode.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentCareMineBinding
import app.util.PendingJumpHelper
import app.util.jumpToActivity
import app.util.showToast
import app.util2.AppUpdater
import app.util2.UserSession
import app.viewmodel.MineViewModel
import com.fenvolin.xiansubway.R
import bridato.metro.xian.mvvm.view.activity.MainActivity
import bridato.metro.xian.mvvm.view.activity.user.PayChannelActivity
import bridato.metro.xian.mvvm.view.caremode.activity.CareAboutActivity
import bridato.metro.xian.mvvm.view.caremode.activity.CareMainActivity
import bridato.metro.xian.mvvm.view.fragment.BaseFragment

class CareMineFragment : BaseFragment<FragmentCareMineBinding, MineViewModel>() {

    /**
     * Decides from the loaded config whether to offer an update; kept for the fragment's lifetime.
     */
    private val updateChecker = AppUpdater()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCareMineBinding {
        return FragmentCareMineBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun initView() {
        super.initView()
        setClickListeners(binding.tvAboutUs, binding.tvCheckUpdate, binding.tvExit) {view->
            if (view == binding.tvAboutUs) {
                jumpToActivity(
                    requireContext(),
                    CareAboutActivity::class.java
                )
            } else if (view == binding.tvCheckUpdate) {
                // The outcome is handled in observeViewModel once configLiveData emits.
                viewModel?.loadConfig()
            } else if (view == binding.tvExit) {
                jumpToActivity(requireContext(), MainActivity::class.java)
                // Finishes the host so care mode is left rather than kept under MainActivity.
                activity?.finish()
            }
        }

        setClickListeners(binding.tvPayMethod) { view ->
            if (!UserSession.instance.isLoggedIn()) {
                PendingJumpHelper.INSTANCE.setPendingAndOpenLogin(
                    requireContext(),
                    "CareMainActivity"
                )
                return@setClickListeners
            }
            if (view == binding.tvPayMethod) {
                jumpToActivity(requireContext(), PayChannelActivity::class.java, Bundle().apply {
                    putString("titleName", getString(R.string.pay_method))
                })
            }
        }
    }

    override fun loadData() {
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.configLiveData?.observe(this) { appConfig ->
            if (appConfig == null) return@observe

            val updateConfig = updateChecker.isUpdateRequired(appConfig)
            // A null result means no update applies. Otherwise the host is cast to
            // CareMainActivity to build the dialog, so this fragment must be hosted by that
            // activity.
            if (updateConfig == null) {
                showToast(getString(R.string.app_newest_tips))
                return@observe
            }

            (activity as CareMainActivity).createUpdateDialog(updateConfig).show()
        }
    }
}
