/*
 * Shows a ride QR code in care mode, or an error panel whose icon, text and button action depend
 * on an integer error code from QrCodeViewModel. onResume checks login first. It then either
 * regenerates the code or, after a repayment hand-off, asks for the debit status; the
 * debitStatusLoaded observer then clears prepayComesBack and regenerates. showErrorType stores the
 * code in errorType, and the error button's click handler reads it to pick its action, so both
 * `when` blocks must cover the same codes. LiveData observers also drive the refresh label, the
 * pay channel row, the journey hint and FLAG_SECURE, while screen brightness is raised in onResume
 * and lowered in onPause.
 */
package bridato.metro.xian.mvvm.view.caremode.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentCareQrCodeBinding
import app.util.createQrCodeWithLogo
import app.util.jumpToActivity
import app.util.jumpToFragmentIntent
import app.util.setScreenBrightness
import app.util.showToast
import app.util2.AppConfigHolder
import app.util2.UserSession
import app.util2.WeChatLauncher
import app.viewmodel.QrCodeViewModel
import cmbpay.PayClientFactory
import cmbpay.PayRequest
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.ContractChannel
import bridato.metro.xian.data.PayBackData
import bridato.metro.xian.data.QRCodeErrorConfig
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity
import bridato.metro.xian.mvvm.view.activity.user.PayChannelActivity
import bridato.metro.xian.mvvm.view.caremode.activity.CareJourneyActivity
import bridato.metro.xian.mvvm.view.caremode.activity.CareMainActivity
import bridato.metro.xian.mvvm.view.fragment.BaseFragment
import bridato.metro.xian.widget.CareNormalDialog
import kotlinx.coroutines.launch

/**
 * Depends on the QrCodeViewModel created from getViewModelClass; most calls go through the
 * nullable viewModel and are skipped when it is null.
 */
class CareQRCodeFragment : BaseFragment<FragmentCareQrCodeBinding, QrCodeViewModel>() {


    //记录当前的错误类型
    private var errorType: Int = -1

    //还款回来标志位
    var prepayComesBack = false

    /**
     * Built once, on first use by error code 2003, so the phone number and service time are read
     * from AppConfigHolder at that moment and not refreshed later; each falls back to its string
     * resource when the config or the field is null.
     */
    private val hotlineDialog by lazy {
        val customerService = AppConfigHolder.getCustomerService()
        val telPhone = customerService?.phone ?: getString(R.string.hot_line_tips_phone)
        val servicePhone = customerService?.serviceTime ?: getString(R.string.hot_line_tips_servicetime)
        CareNormalDialog(requireContext())
            .setTitle(getString(R.string.hot_line))
            .setContent(getString(R.string.hot_line_tips,telPhone,servicePhone))
            .setSureText(getString(R.string.dial))
            .setPositiveButton {
                val telUri = Uri.parse("tel:$telPhone")
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, telUri)
                startActivity(intent)
            }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCareQrCodeBinding {
        // Uses the fragment's own layoutInflater and passes no parent, ignoring both the inflater
        // and container arguments.
        return FragmentCareQrCodeBinding.inflate(layoutInflater)
    }

    /**
     * Left empty because data is requested in onResume on every return to the screen.
     */
    override fun loadData() {

    }

    override fun getViewModelClass(): Class<QrCodeViewModel> = QrCodeViewModel::class.java


    override fun initView() {
        super.initView()

        with(binding) {
            // One listener serves all six views; viewQrcodeErrorBg has no branch below, so a tap
            // on it runs no action.
            setClickListeners(
                *arrayOf(
                    ivQrcode,
                    travelErrorHint,
                    tvQrcodeRefresh,
                    tvPayMethodReplace,
                    viewQrcodeErrorBg,
                    btnQrcodeError
                )) {

                when(it) {
                    // Tapping the code image and tapping the refresh label both regenerate the
                    // code.
                    ivQrcode,tvQrcodeRefresh -> loadQrCode()
                    travelErrorHint -> {
                        startActivityChecked(CareJourneyActivity::class.java)
                    }
                    tvPayMethodReplace -> {
                        val bundle = Bundle().apply {
                            putString("titleName", getString(R.string.pay_method))
                        }
                        startActivityChecked(PayChannelActivity::class.java, bundle)
                    }
                    btnQrcodeError -> {
                        // Codes here must match those in showErrorType; the initial -1 and any
                        // unlisted code fall to else and reload the code, matching the system
                        // error panel's refresh button.
                        when (errorType) {
                            2001 -> {
                                // The repayment link arrives later through the payBack observer
                                // and is handled by handlePayBackData.
                                viewModel?.getRepaymentLink()
                            }
                            2002 , 2004 -> {
                                startActivityChecked(CareJourneyActivity::class.java)
                            }
                            2003 -> {
                                hotlineDialog.show()
                            }
                            -4, -3 -> {
                                // 去支付列表
                                startActivityChecked(PayChannelActivity::class.java, Bundle().apply {
                                    putString("titleName", getString(R.string.pay_method))
                                })
                            }
                            -2 -> {
                                // 去登录
                                startActivityChecked(LoginPhoneActivity::class.java)
                            }
                            else -> loadQrCode()
                        }
                    }
                }
            }
        }

    }

    /**
     * When logged out, it opens nothing and calls trackPage on the host instead, which requires
     * the host activity to be a CareMainActivity or the cast throws.
     */
    private fun<T : BaseActivity<*, *>> startActivityChecked(classCls: Class<T>, bundle: Bundle? = null) {
        if (UserSession.instance.isLoggedIn()) {
            requireContext().jumpToActivity(classCls, bundle)
        } else {
            (requireContext() as CareMainActivity).trackPage()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // If the view model is null, no observers are registered at all.
        with(viewModel ?: return) {
            codeContent.observe(this@CareQRCodeFragment) {
                // Clears the old bitmap first, so null or empty content leaves the view blank
                // instead of showing a stale code.
                binding.ivQrcode.setImageBitmap(null)
                if (it?.isNotEmpty() == true) {
                    // The bitmap is sized to the image view's current width.
                    binding.ivQrcode.setImageBitmap(createQrCodeWithLogo(it, binding.ivQrcode.width, R.mipmap.ic_qr_logo))
                }
            }
            /**
             * 行程异常提示的显示状态
             */
            journeyRepairState.observe(this@CareQRCodeFragment) {
                binding.travelErrorHint.isVisible = it
            }
            errorCode.observe(this@CareQRCodeFragment) {
                showErrorType(it)
            }

            isErrorVisible.observe(this@CareQRCodeFragment) {
                setErrorGroupVisible(it)
            }

            // 允许截屏时清除 FLAG_SECURE，否则禁止截屏
            isPaused.observe(this@CareQRCodeFragment) { isEnable ->
                if (isEnable) {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                }
            }

            mCanRefresh.observe(this@CareQRCodeFragment) {
                // false means a refresh just finished, giving the success text with the green
                // icon; true shows the tap-to-refresh prompt with the refresh icon.
                val (stringId, iconId) = if (!it) {
                    R.string.refresh_success to R.drawable.care_svg_success_green
                } else {
                    R.string.click_refresh to R.drawable.care_svg_refresh
                }

                binding.tvQrcodeRefresh.text = getString(stringId)
                binding.tvQrcodeRefresh.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
            }

            /**
             * 还款跳转数据
             */
            payBack.observe(this@CareQRCodeFragment) { payData ->
                payData?.let { handlePayBackData(it) }
            }

            /**
             * 扣款状态返回后重新加载二维码
             */
            debitStatusLoaded.observe(this@CareQRCodeFragment){
                // Clearing the flag first means the next onResume goes straight to loadQrCode
                // instead of asking for the debit status again.
                prepayComesBack = false
                loadQrCode()
            }

            /**
             * 通道信息
             */
            contractChannel.observe(this@CareQRCodeFragment) {
                // A null channel hides the whole pay method row.
                if (it == null) {
                    binding.groupPayMethod.isVisible = false
                } else {
                    showPayChannel(it)
                    binding.groupPayMethod.isVisible = true
                }
            }
        }
    }

    /**
     * Checks payment targets in a fixed order: WeChat mini program, then Alipay URL, then CMB URL.
     * Only the first non-empty one is used, and a toast is shown when all three are empty.
     */
    private fun handlePayBackData(payData: PayBackData) {
        if (payData.alipayUrl.isNullOrEmpty() &&
            payData.wxAppid.isNullOrEmpty() &&
            payData.cmbUrl.isNullOrEmpty()
        ) {
            showToast(getString(R.string.get_repayment_error))
        } else if (payData.wxAppid.isNullOrEmpty().not()) {
            //小程序还款
            val path = "pages/invest_list/invest_list?mchid=${payData.wxMchId}&appid=${payData.wxAppid}&nonce_str=${payData.wxNonceStr}&openid=${payData.wxOpenid}"
            // The flag takes the launch result, so a mini program that fails to open does not
            // trigger a debit status check on resume.
            prepayComesBack = WeChatLauncher().launchMiniProgram(path)
        } else if (payData.alipayUrl.isNullOrEmpty().not()) {
            //跳转支付宝还款
            prepayComesBack = true
            // Here the flag is set before the jump, whether or not the Alipay page actually opens.
            jumpToFragmentIntent(this, payData.alipayUrl ?: "", R.string.ail_not_install)
        } else if (payData.cmbUrl.isNullOrEmpty().not()) {
            //跳转 cmb 链接还款
            val payClient = PayClientFactory.create(activity, "YOUR_CMB_APP_ID")
            val request = PayRequest().apply {
                // For "A&jsonRequestData=B", url becomes "A" and json becomes "jsonRequestData=B";
                // without that marker both fields stay unset, yet pay is still called.
                val cmbSplit = (payData.cmbUrl ?: "").split("&jsonRequestData=")
                if (cmbSplit.size > 1) {
                    url = cmbSplit[0]
                    json = "jsonRequestData=${cmbSplit[1]}"
                }
            }
            prepayComesBack = true
            // Skipped silently when the factory returns null, but prepayComesBack is already true.
            payClient?.pay(request)
        } else {
            showToast(getString(R.string.low_version_prompt))
        }
    }

    private fun showPayChannel(it: ContractChannel) {
        with(binding) {
            // Any channel code not listed falls back to the launcher icon.
            ivPayMethod.setImageResource(
                when (it.channelCode) {
                    "2000" -> R.drawable.svg_pay_ali
                    "1000" -> R.drawable.svg_pay_wx
                    "5602" -> R.drawable.svg_pay_digit_rmb
                    "5500" -> R.drawable.svg_cmb_logo
                    else -> R.drawable.ic_launcher
                })
            // The label is built from the channel name by the channel_pay format string.
            tvPayMethod.text = getString(R.string.channel_pay, it.channelName)
        }
    }


    override fun onPause() {
        super.onPause()
        // The view model's onPause runs before the brightness is restored.
        viewModel?.onPause()
        activity?.let { setScreenBrightness(it, false) }
    }

    override fun onResume() {
        super.onResume()
        // Brightness is raised each time the fragment resumes, balancing the restore in onPause.
        activity?.let { setScreenBrightness(it, true) }
        // 需要登录
        if (UserSession.instance.isLoggedIn().not()) {
            // When logged out, the login error panel (-2) is shown and no QR code is requested.
            setErrorGroupVisible(true)
            showErrorType(-2)
        } else {
            // Refresh state and user info are reset on every logged-in resume, before the code or
            // debit status is requested.
            viewModel?.resetCanRefresh()
            viewModel?.getUserInfo()

            // 还款返回后刷新扣款状态
            if (prepayComesBack) {
                // Coming back from repayment, the code is regenerated only after the debitStatusLoaded
                // update arrives.
                viewModel?.getDebitStatus()
            } else {
                loadQrCode()
            }
        }
    }

    private fun loadQrCode() {
        // Runs in the fragment's lifecycleScope, so the request is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel?.generateQrCode("100000", false)
        }
    }

    // 展示错误类型
    private fun showErrorType(errorCode: Int) {
        // Stored before building the panel, so a tap on the error button acts on the code now
        // being shown.
        errorType = errorCode
        // Codes -4 and -3 both lead to the pay channel list, 2002 and 2004 share the journey
        // button text, and every unlisted code gets the system error panel with a refresh button.
        val config = when (errorCode) {
            -4 -> {
                // 渠道注销中
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_pay,
                    R.string.pay_channel_cancelling,
                    R.string.pay_channel_cancelling_content,
                    R.string.to_pay_channel
                )
            }
            -3 -> {
                // 支付渠道未开通
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_pay,
                    R.string.pay_channel_unopened,
                    R.string.pay_channel_unopened_content,
                    R.string.open
                )
            }
            -2 -> {
                // 没有登录
                QRCodeErrorConfig(
                    R.drawable.ic_qrcode_error_login,
                    R.string.welcome,
                    R.string.placeholder,
                    R.string.to_login
                )
            }
            2001 -> {
                // 行程欠款
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_pay,
                    R.string.journey_debt,
                    R.string.journey_debt_content,
                    R.string.to_debt
                )
            }
            2002 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_journey,
                    R.string.journey_repair,
                    R.string.journey_repair_content,
                    R.string.to_journey
                )
            }

            2004 -> {
                // 支付失败
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_pay,
                    R.string.pay_failed,
                    R.string.pay_failed_content,
                    R.string.to_journey
                )
            }

            2003 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_account,
                    R.string.repaired_limit,
                    R.string.repaired_limit_content,
                    R.string.contact_service
                )
            }
            else -> {
                // 系统异常
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_default,
                    R.string.system_error,
                    R.string.placeholder,
                    R.string.refresh
                )
            }
        }

        with(binding) {
            ivQrcodeError.setImageResource(config.icon)
            tvQrcodeError.setText(config.title)
            tvQrcodeErrorContent.setText(config.content)

            // The content line is hidden whenever its resolved text is empty, leaving only the
            // icon, title and button.
            tvQrcodeErrorContent.isVisible = tvQrcodeErrorContent.text.isNotEmpty()

            btnQrcodeError.setText(config.btnContent)
        }
    }

    private fun setErrorGroupVisible(it: Boolean) {
        // Only toggles the panel group; showErrorType sets its contents, so showing an error needs
        // both calls, as in onResume.
        binding.groupQrcodeError.isVisible = it
    }

}
