/*
 * The profile screen shows either the masked phone number or a login prompt, and sends taps to
 * other screens. Taps also open a hotline dialog and start an update check. One listener handles
 * rows open to everyone. A second listener sends logged-out users to login before handling the
 * other rows. updateUserInfo runs from loadData, from every onResume and whenever userInfoResult
 * emits. The check-update row calls viewModel.loadConfig, and the reply arrives in the
 * configLiveData observer, where AppUpdater decides between a toast and MainActivity's update
 * dialog.
 */
package bridato.metro.xian.mvvm.view.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.FragmentMineBinding
import app.util.jumpToActivity
import app.util.maskPhone
import app.util.showToast
import app.util.LayoutSizeKt.toPixels
import app.util2.AppConfigHolder
import app.util2.AppUpdater
import app.util2.SkinResources
import app.util2.UserSession
import app.viewmodel.MineViewModel
import com.fenvolin.xiansubway.R
import bridato.metro.xian.mvvm.view.activity.MainActivity
import bridato.metro.xian.mvvm.view.activity.WebActivity
import bridato.metro.xian.mvvm.view.activity.journey.JourneyActivity
import bridato.metro.xian.mvvm.view.activity.ticket.TicketCardOrderActivity
import bridato.metro.xian.mvvm.view.activity.user.AboutActivity
import bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity
import bridato.metro.xian.mvvm.view.activity.user.PayChannelActivity
import bridato.metro.xian.mvvm.view.activity.user.SettingActivity
import bridato.metro.xian.widget.NormalDialog

/**
 * 我的主界面
 */
class MineFragment : BaseFragment<FragmentMineBinding, MineViewModel>() {
    /**
     * Built on the first customer-service tap and then cached, so the phone number and service
     * hours are read from AppConfigHolder only once. Each value falls back to a string resource
     * when the config or the field is null.
     */
    private val hotLineDialog: NormalDialog by lazy {
        val phone = AppConfigHolder.getCustomerService()?.phone?:getString(R.string.hot_line_tips_phone)
        val servideTime = AppConfigHolder.getCustomerService()?.serviceTime?:getString(R.string.hot_line_tips_servicetime)
        NormalDialog(requireContext())
            .setTitle(getString(R.string.hot_line))
            .setContent(getString(R.string.hot_line_tips, phone, servideTime))
            .setSureText(getString(R.string.dial))
            .setPositiveButton {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                val data = Uri.parse("tel:$phone")
                startActivity(Intent(Intent.ACTION_DIAL, data))
            }
    }

    private val upgradeChecker: AppUpdater= AppUpdater()

    /**
     * BaseFragment.loadIfReady calls this once. onResume also calls updateUserInfo, so the first
     * resume updates the view twice.
     */
    override fun loadData() {
        updateUserInfo()
    }

    override fun getViewModelClass(): Class<MineViewModel>? {
        return MineViewModel::class.java
    }

    override fun initView() {
        super.initView()
        setTopBackground()
        val listener = View.OnClickListener {
            // Compares the tapped view against each binding view to pick the action.
            when (it) {
                binding.ivSet -> {
                    context?.jumpToActivity(SettingActivity::class.java)
                }
                binding.tvCommonProblem -> {
                    context?.let { ctx ->
                        WebActivity.launcher.launch(
                            ctx,
                            "https://support.transit.example/front/#/qa",
                            false,
                            getString(R.string.common_problem),
                            false
                        )
                    }
                }
                binding.tvAboutUs -> {
                    context?.jumpToActivity(AboutActivity::class.java)
                }
                binding.tvCheckUpdate -> {
                    // The result is handled by the configLiveData observer in observeViewModel.
                    viewModel?.loadConfig()
                }
                binding.tvCustomerService -> {
                    hotLineDialog.show()
                }
            }
        }
        setClickListeners(
            *arrayOf(
                binding.ivSet,
                binding.tvCommonProblem,
                binding.tvAboutUs,
                binding.tvCheckUpdate,
                binding.tvCustomerService
            ), listener = listener
        )
        val loginBeforeListener = View.OnClickListener {
            // While logged out, every row in this group opens the login screen.
            if (!UserSession.instance.isLoggedIn()) {
                context?.jumpToActivity(LoginPhoneActivity::class.java)
            } else {
                when (it) {
                    binding.ivUserIcon, binding.tvNickName -> {
                        if (!UserSession.instance.isLoggedIn()) {
                            context?.jumpToActivity(LoginPhoneActivity::class.java)
                        }
                    }
                    binding.tvTravelRecord -> {
                        context?.jumpToActivity(JourneyActivity::class.java)
                    }
                    binding.tvDeductionChannel -> {
                        context?.jumpToActivity(PayChannelActivity::class.java)
                    }
                    binding.tvMyOrder -> {
                        requireContext().jumpToActivity(TicketCardOrderActivity::class.java)
                    }
                    binding.tvSmartCustomerService -> {
                        WebActivity.launcher.launch(
                            requireContext(),
                            "https://support.transit.example/front/#/chat",
                            false,
                            "",
                            false
                        )
                    }
                }
            }
        }
        setClickListeners(
            *arrayOf(
                binding.ivUserIcon,
                binding.tvNickName,
                binding.tvTravelRecord,
                binding.tvDeductionChannel,
                binding.tvMyOrder,
                binding.tvSmartCustomerService
            ), listener = loginBeforeListener
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with the fragment as owner, and refreshes the nickname row on each emission.
        viewModel?.userInfoResult?.observe(this) {
            updateUserInfo()
        }
        viewModel?.configLiveData?.observe(this) {resp ->
            if (resp == null) {
                // A null config is ignored without a toast.
                return@observe
            }
            // A null result means no update is needed and shows the up-to-date toast. Any other
            // value goes, together with resp.upgradeUrl, to MainActivity's update dialog.
            val canUpdate=upgradeChecker.isUpdateRequired(resp)
            if (canUpdate == null ) {
                showToast(getString(R.string.app_newest_tips))
            }
            else {
                (activity as MainActivity).showUpdateDialog(canUpdate, resp.upgradeUrl).show()
            }
        }
    }

    fun setTopBackground() {
        var skin = (activity as MainActivity).getCurrentTheme()
        // An empty theme leaves the layout's own background in place.
        if (skin.isEmpty()) {
            return
        }
        var background: Drawable? = null
        val skinPkgPath = skin
        try {
            // 资源文件
            val skinResources = if (SkinResources.instance.loadSkin(skinPkgPath)) SkinResources.instance else null
            background = skinResources?.getDrawableByName("ic_mine_top_bg",R.drawable.ic_mine_top_bg)
        } catch (e: Exception) {
            // 皮肤加载失败时使用默认背景
            background = ContextCompat.getDrawable(requireContext(),R.drawable.ic_mine_top_bg)
        } finally {
            // Runs on both success and failure. A null background clears the image.
            binding.ivTopBg.setImageDrawable(background)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every return to this screen, so the row matches the current UserSession
        // login state.
        updateUserInfo()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?):FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater,container,false)
    }

    fun updateUserInfo() {
        // Logged in shows 18sp text with no background or padding. Logged out shows 14sp text on
        // bg_goto_login, with 16 and 5 padding passed through toPixels.
        if (UserSession.instance.isLoggedIn()) {
            // The user info may be null, so a null mobileNo is still passed to maskPhone.
            binding.tvNickName.text = UserSession.instance.getUserInfo()?.mobileNo.maskPhone()
            binding.tvNickName.setBackgroundColor(Color.TRANSPARENT)
            binding.tvNickName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.tvNickName.setPadding(0, 0, 0, 0)
        } else {
            binding.tvNickName.text = getString(R.string.goto_login)
            binding.tvNickName.setBackgroundResource(R.drawable.bg_goto_login)
            binding.tvNickName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.tvNickName.setPadding(toPixels(16), toPixels(5), toPixels(16), toPixels(5))
        }
    }
}
