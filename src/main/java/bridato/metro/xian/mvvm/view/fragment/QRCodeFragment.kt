/*
 * Shows the ride QR code for the selected ticket type and sends the user to whichever screen
 * clears a blocking error. onResume reads the selected type and sets the label, tabs and
 * background. It then either shows the logged-out error (-2) or asks the view model for user info,
 * or for a code directly when the type is "102000". Observers in observeViewModel redraw the code,
 * error panel, refresh label and window secure flag as LiveData changes. A repayment launch sets
 * isPaying, which turns the next userInfoLoaded into a debit-status poll; debitStatusLoaded clears
 * the flag and reloads the code.
 */
package bridato.metro.xian.mvvm.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.binding.QrCodeBinding
import app.util.createQrCodeWithLogo
import app.util.jumpToActivity
import app.util.jumpToFragmentIntent
import app.util.setScreenBrightness
import app.util.showToast
import app.util2.AppConfigHolder
import app.util2.SelectedTicket
import app.util2.AppPrefs
import app.util2.ImageLoader
import app.util2.MetroSdkLauncher
import app.util2.SkinResources
import app.util2.UserSession
import app.util2.WeChatLauncher
import app.viewmodel.QrCodeViewModel
import cmbpay.PayClientFactory
import cmbpay.PayRequest
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.AccountTicket
import bridato.metro.xian.data.PayBackData
import bridato.metro.xian.data.QRCodeErrorConfig
import bridato.metro.xian.data.TicketTypeBean
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import bridato.metro.xian.mvvm.view.activity.FamilyTicketManageActivity
import bridato.metro.xian.mvvm.view.activity.InformationSubmissionActivity
import bridato.metro.xian.mvvm.view.activity.MainActivity
import bridato.metro.xian.mvvm.view.activity.StationExitActivity
import bridato.metro.xian.mvvm.view.activity.journey.JourneyActivity
import bridato.metro.xian.mvvm.view.activity.ticket.TicketListActivity
import bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity
import bridato.metro.xian.mvvm.view.activity.user.PayChannelActivity
import bridato.metro.xian.widget.NormalDialog
import bridato.metro.xian.widget.SelectCityDialog
import bridato.metro.xian.widget.SelectTicketTypeDialog

//二维码
class QRCodeFragment : BaseFragment<QrCodeBinding, QrCodeViewModel>() {

    //二维码页面错误码
    private var errorCode = -1

    /**
     * Ticket type code passed to generateQrCode. The dialogs label "100000", "101000" and "102000"
     * with the one-way, family and day ticket names. onResume overwrites it from
     * SelectedTicket.ticketTypeId and switchTicket replaces it, so this initial value only holds
     * before the first resume.
     */
    private var ticketType = "100000"

    /**
     * A non-empty localUrl loads that image with the bundled top background as placeholder. An
     * empty one falls back to the current skin of the host activity, or to the bundled image when
     * no skin is set.
     */
    private fun showBackground(localUrl: String) {
        if (localUrl.isNotEmpty()) {
            ImageLoader.instance.loadWithPlaceholder(requireContext(), localUrl, binding.bgTop, R.drawable.bg_qrcode_top)
        } else {
            // The cast requires the hosting activity to be MainActivity; any other host throws
            // ClassCastException.
            val skinName = (activity as MainActivity).currentTheme
            if (skinName.isEmpty()) {
                binding.bgTop.setImageResource(R.drawable.bg_qrcode_top)
            } else {
                // If loadSkin returns false the drawable stays null and the finally block clears
                // the image; only an exception swaps in the bundled default.
                var drawable: Drawable? = null
                try {
                    val skinResources = SkinResources.instance
                    drawable = if (skinResources.loadSkin(skinName)) {
                        skinResources.getDrawableByName("bg_qrcode_top", R.drawable.bg_qrcode_top)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_qrcode_top)
                } finally {
                    binding.bgTop.setImageDrawable(drawable)
                }
            }
        }
    }

    /**
     * Logged-in users go straight to activityClass; otherwise MainActivity.trackPage is called and
     * this method starts no activity.
     */
    private fun navigateToActivity(activityClass: Class<out BaseActivity<*, *>?>) {
        if (UserSession.instance.isLoggedIn()) {
            jumpToActivity(requireContext(), activityClass)
        } else {
            (requireContext() as MainActivity).trackPage()
        }
    }

    /**
     * showLoading defaults to true; the manual refresh taps pass false. The coroutine runs in the
     * fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
     */
    private fun loadQrCode(showLoading: Boolean = true) {
        lifecycleScope.launch { viewModel?.generateQrCode(ticketType, showLoading) }
    }

    /**
     * true between launching a repayment and debitStatusLoaded firing; it switches refreshDebitStatus
     * to polling.
     */
    private var isPaying = false

    /**
     * City picked in cityDialog. It is kept so the activity-result callback can launch the metro
     * SDK for the same city once real-name submission returns RESULT_OK. It is reset to empty each
     * time the dialog is opened.
     */
    private var selectedCity = ""

    /**
     * Shown when the city pick finds no valid real name; confirming opens
     * InformationSubmissionActivity through resultLauncher.
     */
    private val notCertifiedDialog: NormalDialog by lazy { //未实名
        NormalDialog(requireContext())
            .setContent(getString(R.string.not_certified_dialog_hint))
            .setSureText(getString(R.string.not_certified_dialog_sure))
            .setCancelText(getString(R.string.not_certified_dialog_cancel))
            .setPositiveButton {
                // resultLauncher is assigned in initView; while it is null, the safe call skips
                // the launch without any message.
                resultLauncher?.launch(Intent(requireContext(), InformationSubmissionActivity::class.java))
            }
    }

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    private val cityDialog: SelectCityDialog by lazy { //选择城市
        SelectCityDialog(object : SelectCityDialog.SelectCityItem {
            override fun onClickItem(city: String) {
                // The city is stored inside the getRealName callback before the real-name check,
                // so the result callback can reuse it when the user has to certify first.
                viewModel?.getRealName {
                    selectedCity = city
                    if (UserSession.instance.getValidRealName() != null) {
                        MetroSdkLauncher.instance.launchForCity(city)
                    } else {
                        notCertifiedDialog.show()
                    }
                }
            }
        })
    }

    private val ticketTypeDialog: SelectTicketTypeDialog by lazy { //切换票种弹窗
        // Built once, on the first show of the dialog, with each type holding an empty ticket
        // list.
        val ticketList = arrayListOf(
            TicketTypeBean("100000", getString(R.string.one_way_ticket_name), ArrayList<AccountTicket>()),
            TicketTypeBean("101000", getString(R.string.family_ticket_name), ArrayList<AccountTicket>()),
            TicketTypeBean("102000", getString(R.string.day_ticket_name), ArrayList<AccountTicket>())
        )
        // Only the one-way choice switches in place. Family and day choices open their screens and
        // leave ticketType unchanged until the next resume reads SelectedTicket.
        SelectTicketTypeDialog(object : SelectTicketTypeDialog.OnClickItem {
            override fun onClickItem(type: TicketTypeBean) {
                when (type.accountType) {
                    "100000" -> {
                        switchTicket(type)
                    }

                    "101000" -> {
                        jumpToActivity(requireContext(), FamilyTicketManageActivity::class.java)
                    }

                    "102000" -> {
                        jumpToActivity(requireContext(), TicketListActivity::class.java)
                    }
                }
            }
        }).setData(ticketList)
    }

    private val hotlineDialog: NormalDialog by lazy { //联系客服
        // Because the dialog is lazy, phone and service hours are read from AppConfigHolder only
        // on first show, and later config changes are not picked up. A missing config falls back
        // to string resources.
        val phone = AppConfigHolder.customerService?.phone ?: getString(R.string.hot_line_tips_phone)
        val serviceTime = AppConfigHolder.customerService?.serviceTime ?: getString(R.string.hot_line_tips_servicetime)
        NormalDialog(requireContext())
            .setTitle(getString(R.string.hot_line))
            .setContent(getString(R.string.hot_line_tips, phone, serviceTime))
            .setSureText(getString(R.string.dial))
            .setPositiveButton {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                startActivity(intent)
            }
    }

    /**
     * No positive action is set here; the one-way tab assigns one before each show.
     */
    private val useTicketDialog: NormalDialog by lazy { //车票使用确认弹窗
        NormalDialog(requireContext())
            .setTitle(getString(R.string.dialog_title_tips))
            .setContent(getString(R.string.qr_use_ticket_content))
            .setCancelText(getString(R.string.think_again))
            .setSureText(getString(R.string.qr_use_ticket_sure))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): QrCodeBinding {
        return QrCodeBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        applyGoHandleLink()
        val clickListener = View.OnClickListener {
            when (it) {
                // Both refresh taps regenerate the code without the loading indicator.
                binding.ivQrcode, binding.tvQrcodeRefresh -> { //刷新二维码
                    loadQrCode(false)
                }

                binding.tvQrcodeRecord, binding.travelErrorHint -> { //跳转行程
                    navigateToActivity(JourneyActivity::class.java)
                }

                binding.tvQrcodeCity -> { //地铁乘车码
                    // Logged-out users get trackPage instead of the city picker.
                    if (!UserSession.instance.isLoggedIn()) {
                        (requireContext() as MainActivity).trackPage()
                        return@OnClickListener
                    }
                    // Cleared so each opening of the picker starts without the previous pick.
                    selectedCity = ""
                    cityDialog.show((requireContext() as MainActivity).supportFragmentManager, "title_select city")
                }

                binding.tvQrcodeChannel -> { //跳转支付渠道
                    navigateToActivity(PayChannelActivity::class.java)
                }

                binding.btnQrcodeError -> { //错误区域按钮点击
                    // errorCode holds the last value passed to showErrorCode, so the button's
                    // action matches the panel shown. Example: a 2003 panel shows contact_service
                    // and this branch opens hotlineDialog.
                    when (errorCode) {
                        2002, 2004 -> { //补录异常、扣款失败
                            navigateToActivity(JourneyActivity::class.java)
                        }

                        2003 -> { //补录已达上限
                            hotlineDialog.show()
                        }

                        2001 -> { //行程欠款
                            viewModel?.getRepaymentLink()
                        }

                        -4, -3 -> { //支付渠道
                            navigateToActivity(PayChannelActivity::class.java)
                        }

                        -2 -> { //未登录
                            navigateToActivity(LoginPhoneActivity::class.java)
                        }

                        2502 -> {
                            jumpToActivity(requireContext(), FamilyTicketManageActivity::class.java)
                        }

                        else -> { //刷新
                            // Codes with no case above, including 2503, the initial -1 and any
                            // unknown code, clear the stored sub-code data and regenerate with
                            // loading.
                            AppPrefs.instance.clearSubCodeData()
                            loadQrCode()
                        }
                    }
                }

                binding.viewSubCodeBg -> { //跳转默认票种列表页面
                    // "100000" has no case, so tapping the sub-code area does nothing for one-way
                    // tickets.
                    when (SelectedTicket.ticketTypeId) {
                        "101000" -> jumpToActivity(requireContext(), FamilyTicketManageActivity::class.java)
                        "102000" -> jumpToActivity(requireContext(), TicketListActivity::class.java)
                    }
                }
            }
        }
        // These views share clickListener. The four ticket views are listed here and again below
        // with the login-gated listener.
        setClickListeners(*arrayOf(binding.ivQrcode, binding.travelErrorHint, binding.tvQrcodeRefresh, binding.tvQrcodeRecord, binding.tvQrcodeCity, binding.tvQrcodeChannel, binding.viewQrcodeErrorBg, binding.btnQrcodeError, binding.tvQrcodeTicket, binding.viewSubCodeBg, binding.tvOneWayTicket, binding.tvFamilyTicket, binding.tvPromissoryNote), listener = clickListener)

        // Login gate: for any of the four ticket views, a logged-out user gets a toast and no
        // action.
        val ticketClickListener = View.OnClickListener {
            if (!UserSession.instance.isLoggedIn()) {
                showToast(getString(R.string.please_login))
                return@OnClickListener
            }
            when (it) {
                binding.tvQrcodeTicket -> { //切换票种显示弹窗
                    ticketTypeDialog.show(childFragmentManager, "title_select_ticket_type")
                }

                binding.tvOneWayTicket -> { //切换为单次票
                    // The positive action is reassigned on every tap, so the lazily built dialog
                    // always confirms into a one-way switch.
                    useTicketDialog.setPositiveButton {
                        val bean = TicketTypeBean("100000", getString(R.string.one_way_ticket_name), ArrayList<AccountTicket>())
                        switchTicket(bean)
                    }.show()
                }

                binding.tvFamilyTicket -> {
                    jumpToActivity(requireContext(), FamilyTicketManageActivity::class.java)
                }

                binding.tvPromissoryNote -> {
                    jumpToActivity(requireContext(), TicketListActivity::class.java)
                }
            }
        }
        setClickListeners(*arrayOf(binding.tvQrcodeTicket, binding.tvOneWayTicket, binding.tvFamilyTicket, binding.tvPromissoryNote), listener = ticketClickListener)

        // When InformationSubmissionActivity returns RESULT_OK, the SDK launches for the city
        // stored in selectedCity; other result codes do nothing.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                MetroSdkLauncher.instance.launchForCity(selectedCity)
            }
        }
    }

    /**
     * Only a one-way switch resets the background, through showBackground(""), to the skin or
     * bundled default. In the coroutine, the label, ticketType, tabs and saved type are updated
     * before generateQrCode runs, so the request uses the new type.
     */
    private fun switchTicket(bean: TicketTypeBean) {
        //更换品牌色
        if (bean.accountType == "100000") {
            showBackground("")
        }
        lifecycleScope.launch {
            binding.tvQrcodeTicket.text = bean.accountTypeName
            ticketType = bean.accountType
            updateTicketTabs()
            AppPrefs.instance.saveTicketType(ticketType)
            viewModel?.generateQrCode(ticketType, true)
        }
    }

    /**
     * Turns part of the qr_go_handle text into a link to StationExitActivity, drawn in a fixed
     * colour without underline.
     */
    private fun applyGoHandleLink() {
        val spannableString = SpannableString(getString(R.string.qr_go_handle))
        val clickColor = Color.parseColor("#E22111")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToActivity(requireContext(), StationExitActivity::class.java)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = clickColor
                ds.isUnderlineText = false
            }
        }, 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvGoHandle.text = spannableString
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text is
        // only coloured.
        binding.tvGoHandle.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Hides the tab for the current type and shows the other two. Example: ticketType "101000"
     * hides tvFamilyTicket and shows tvOneWayTicket and tvPromissoryNote.
     */
    private fun updateTicketTabs() {
        binding.tvOneWayTicket.visibility = if (ticketType == "100000") View.GONE else View.VISIBLE
        binding.tvFamilyTicket.visibility = if (ticketType == "101000") View.GONE else View.VISIBLE
        binding.tvPromissoryNote.visibility = if (ticketType == "102000") View.GONE else View.VISIBLE
    }

    /**
     * Only fills the mixed-tips text from AppPrefs; the code itself is requested from onResume.
     */
    override fun loadData() {
        binding.tvQrcodeMixTips.text = AppPrefs.instance.getQrCodeContent()
    }

    override fun getViewModelClass(): Class<QrCodeViewModel> {
        return QrCodeViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Inside apply, errorCode refers to the view model's LiveData, not the fragment field. The
        // observer's parameter goes to showErrorCode, which updates the field.
        viewModel?.apply {
            codeContent.observe(this@QRCodeFragment) { content: String? ->
                binding.ivQrcode.setImageBitmap(null)
                // The new bitmap is sized from ivQrcode's width at the moment the content arrives.
                if (!content.isNullOrEmpty() && content.isNotEmpty()) {
                    binding.tvGoHandle.visibility = View.VISIBLE
                    //生成二维码
                    binding.ivQrcode.setImageBitmap(createQrCodeWithLogo(content, binding.ivQrcode.width, R.mipmap.ic_qr_logo))
                }
            }

            journeyRepairState.observe(this@QRCodeFragment) { show: Boolean ->
                binding.travelErrorHint.visibility = if (show) View.VISIBLE else View.GONE
            }

            // An error also hides the go-handle link that a successful code made visible.
            errorCode.observe(this@QRCodeFragment) { errorCode: Int ->
                binding.tvGoHandle.visibility = View.GONE
                showErrorCode(errorCode)
            }

            isErrorVisible.observe(this@QRCodeFragment) { show: Boolean ->
                setErrorGroupShown(show)
            }

            // While paused, FLAG_SECURE is cleared. Otherwise it is set, which keeps the window
            // out of screenshots and non-secure displays while the code is shown.
            isPaused.observe(this@QRCodeFragment) {
                if (it) {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
            mCanRefresh.observe(this@QRCodeFragment) {
                // mCanRefresh false shows refresh_success with the green success icon; true shows
                // click_refresh with the refresh icon.
                binding.tvQrcodeRefresh.text = getString(if (!it) R.string.refresh_success else R.string.click_refresh)
                binding.tvQrcodeRefresh.setCompoundDrawablesWithIntrinsicBounds(if (!it) R.drawable.svg_success_green else R.drawable.svg_refresh, 0, 0, 0)
            }

            payBack.observe(this@QRCodeFragment) { bean: PayBackData? ->
                bean?.let { handlePayBackData(it) }
            }

            debitStatusLoaded.observe(this@QRCodeFragment) {
                // Ends the payment flow: clearing isPaying makes the next userInfoLoaded
                // regenerate normally, then the code is reloaded at once.
                isPaying = false
                loadQrCode()
            }

            generateResult.observe(this@QRCodeFragment) {
                // it is a Pair: first says whether a sub code exists, second is the name to show.
                if (it.first) {
                    binding.subCodeName.text = it.second
                    binding.subCodeGroup.visibility = View.VISIBLE
                } else {
                    binding.subCodeGroup.visibility = View.GONE
                }
            }

            // While a payment is in flight, this polls the debit status instead of regenerating
            // the code. debitStatusLoaded later clears isPaying and reloads the code.
            userInfoLoaded.observe(this@QRCodeFragment) {
                if (!isPaying) {
                    loadQrCode()
                } else {
                    viewModel?.getDebitStatus()
                }
            }
        }
    }

    /**
     * Records the code for the error button, then maps it to an icon, title, content and button
     * text. Any unlisted code gets the generic system_error panel with a refresh button.
     * Visibility is decided separately, in setErrorGroupShown.
     */
    private fun showErrorCode(errorCode: Int) {
        this.errorCode = errorCode
        val config = when (errorCode) {
            -4 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_pay,
                    R.string.pay_channel_cancelling,
                    R.string.pay_channel_cancelling_content,
                    R.string.to_pay_channel
                )
            }

            -3 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_pay,
                    R.string.pay_channel_unopened,
                    R.string.pay_channel_unopened_content,
                    R.string.open
                )
            }

            2001 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_pay,
                    R.string.journey_debt,
                    R.string.journey_debt_content,
                    R.string.to_debt
                )
            }

            -2 -> {
                QRCodeErrorConfig(
                    R.drawable.ic_qrcode_error_login,
                    R.string.welcome,
                    R.string.placeholder,
                    R.string.to_login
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

            2003 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_account,
                    R.string.repaired_limit,
                    R.string.repaired_limit_content,
                    R.string.contact_service
                )
            }

            2004 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_pay,
                    R.string.pay_failed,
                    R.string.pay_failed_content,
                    R.string.to_journey
                )
            }

            2502 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_no_family_ticket,
                    R.string.no_family_ticket,
                    R.string.no_family_ticket_content,
                    R.string.family_ticket_manage_opened
                )
            }

            2503 -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_no_family_ticket,
                    R.string.ticket_not_available,
                    R.string.placeholder,
                    R.string.placeholder
                )
            }

            else -> {
                QRCodeErrorConfig(
                    R.drawable.svg_qrcode_error_default,
                    R.string.system_error,
                    R.string.placeholder,
                    R.string.refresh
                )
            }
        }
        binding.ivQrcodeError.setImageResource(config.icon)
        binding.tvQrcodeErrorTitle.setText(config.title)
        binding.tvQrcodeErrorContent.setText(config.content)
        binding.btnQrcodeError.setText(config.btnContent)
    }

    private fun setErrorGroupShown(show: Boolean) {
        binding.groupQrcodeError.visibility = if (show) View.VISIBLE else View.GONE
        // Empty content text hides the content line. Empty button text hides the button and the
        // sub-code group as well, so the panel then offers no action.
        if (show) {
            binding.tvQrcodeErrorContent.visibility = if (binding.tvQrcodeErrorContent.text.isEmpty()) View.GONE else View.VISIBLE
            if (binding.btnQrcodeError.text.isEmpty()) {
                binding.btnQrcodeError.visibility = View.GONE
                binding.subCodeGroup.visibility = View.GONE
            } else {
                binding.btnQrcodeError.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The view model is told to pause, and setScreenBrightness is called with false here and
        // with true in onResume.
        viewModel?.onPause()
        activity?.let { setScreenBrightness(it, false) }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { setScreenBrightness(it, true) }
        // Every resume resets the type from SelectedTicket.ticketTypeId. An empty code falls back to
        // one-way "100000".
        ticketType = SelectedTicket.ticketTypeId
        if (ticketType.isEmpty()) {
            ticketType = "100000"
        }
        // Tabs are refreshed before the label, so they match the type read above.
        updateTicketTabs()
        var showBackgroundImage = ""
        when (ticketType) {
            "101000" -> {
                binding.tvQrcodeTicket.text = getString(R.string.family_ticket_name)
            }

            "102000" -> {
                binding.tvQrcodeTicket.text = getString(R.string.day_ticket_name)
                // Only day tickets supply a background, the product skin URL from AppPrefs. Null
                // becomes empty, which falls back to the themed default.
                showBackgroundImage = AppPrefs.instance.dayTicket?.productSkin ?: ""
            }

            else -> {
                binding.tvQrcodeTicket.text = getString(R.string.one_way_ticket_name)
            }
        }
        showBackground(showBackgroundImage)
        // Logged out: the -2 login panel is shown directly and the ticket tabs are hidden, without
        // asking the view model for anything.
        if (!UserSession.instance.isLoggedIn()) {
            showErrorCode(-2)
            setErrorGroupShown(true)
            binding.ticketLayout.visibility = View.GONE
        } else {
            viewModel?.resetCanRefresh()
            binding.ticketLayout.visibility = View.VISIBLE
            // Other types go through getUserInfo, whose userInfoLoaded observer either regenerates
            // the code or, while isPaying, polls the debit status. Day tickets skip that step and
            // regenerate at once.
            if (ticketType != "102000") {
                viewModel?.getUserInfo()
            } else {
                loadQrCode()
            }
        }
    }

    /**
     * Starts repayment through the first available channel, in the order WeChat, Alipay, CMB.
     * Example: a response with both wxAppid and alipayUrl opens only the WeChat mini program. If
     * all three are empty, get_repayment_error is shown and isPaying stays unchanged.
     */
    private fun handlePayBackData(bean: PayBackData) {
        val aliUrl = bean.alipayUrl
        val wxAppId = bean.wxAppid
        val cmbUrl = bean.cmbUrl

        if (aliUrl.isNullOrEmpty() && wxAppId.isNullOrEmpty() && cmbUrl.isNullOrEmpty()) {
            showToast(getString(R.string.get_repayment_error))
            return
        }
        if (!wxAppId.isNullOrEmpty()) { //微信支付
            val wxPath = "pages/invest_list/invest_list?mchid=${bean.wxMchId}&appid=${bean.wxAppid}&nonce_str=${bean.wxNonceStr}&openid=${bean.wxOpenid}"
            // isPaying takes launchMiniProgram's Boolean result, so polling only starts when that
            // call returns true.
            isPaying = WeChatLauncher().launchMiniProgram(wxPath)
        } else if (!aliUrl.isNullOrEmpty()) { //支付宝支付
            // Alipay and CMB set isPaying before launching, whatever the launch outcome.
            isPaying = true
            jumpToFragmentIntent(this, aliUrl, R.string.ail_not_install)
        } else if (!cmbUrl.isNullOrEmpty()) { //招行支付
            val client = PayClientFactory.create(activity, "YOUR_CMB_APP_ID")
            val request = PayRequest()
            // Example: "X&jsonRequestData=Y" gives url "X" and json "jsonRequestData=Y"; with no
            // separator, url and json are left unset.
            val array = cmbUrl.split("&jsonRequestData=")
            if (array.size > 1) {
                request.url = array[0]
                request.json = "jsonRequestData=" + array[1]
            }
            isPaying = true
            // The safe call skips pay when the factory returns null.
            client?.pay(request)
        } else {
            showToast(getString(R.string.low_version_prompt))
        }
    }
}
