/*
 * Shows the ride QR code and everything around it, driven by BusCodeViewModel's LiveData.
 * initViews wires the clicks and observers, initData loads the banner and the other-code config
 * once, and onResume asks for a fresh code every time the tab comes back. Each code result goes
 * through showCode, which either draws a ZXing bitmap or fills the exception panel, and it stores
 * the result code so the panel's button can pick its action. Picking another city sets cityPending
 * and requests real-name info; the user-info observer then launches that city's SDK or opens
 * real-name verification.
 */
package com.fenvolin.code.ui.fragment

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.util2.MetroSdkLauncher
import com.fenvolin.code.R
import com.fenvolin.code.databinding.DialogCityCodeSelectBinding
import com.fenvolin.code.databinding.FragmentCodeBinding
import com.fenvolin.code.model.CodeDataInfo
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseFragment
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.LoginHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import ride.result.banner.adapter.ProgramBannerAdapter

/**
 * Ride tab (乘车) of the main screen: the offline ride QR code of the logged-in user, or an
 * exception panel with one action for the result code; links to ride records and pay channels,
 * the code banner and the other cities' codes.
 */
class CodeFragment : BaseFragment() {

    /**
     * Result codes compared with CodeDataInfo.resultCode. The not-activated code is read from
     * BusCodeViewModel instead.
     */
    companion object {
        const val RESULT_CODE_SUCCESS = "00000"
        const val RESULT_CODE_NOT_LOGIN = "-99"
        const val RESULT_CODE_NO_AGENT = "30055"

        /** City names the other cities' SDK launcher takes, by the channel index of the dialog. */
        val CITIES = arrayOf("ChengDu", "ZhengZhou", "GuangZhou")
    }

    private lateinit var mBinding: FragmentCodeBinding
    private lateinit var mViewModel: BusCodeViewModel
    /**
     * Result code of the last shown response, which handleException switches on. It is null before
     * the first response arrives, and null falls to refresh.
     */
    private var resultCode: String? = null
    /**
     * Only the latest dialog is tracked, so that onDestroyView can dismiss it.
     */
    private var cityDialog: Dialog? = null
    /** A city was picked and its real-name check is under way. */
    private var cityPending = false

    override fun getLayoutRes(): Int = R.layout.fragment_code

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // BaseFragment wraps the inflated layout in a FrameLayout; the binding's root is its child.
        mBinding = FragmentCodeBinding.bind((rootView as ViewGroup).getChildAt(0))
        // Scoped to this fragment, so the view model and its LiveData survive the view being
        // recreated.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .get(BusCodeViewModel::class.java)

        mBinding.rlTakeBusQrcodeNew.llCodeRefresh.setOnClickListener { refreshCode() }
        mBinding.rlTakeBusQrcodeNew.ivQrcode.setOnClickListener { refreshCode() }
        mBinding.rlTakeBusExceptionNew.btnRetry.setOnClickListener { handleException() }
        mBinding.rlQrcodeDetails.llRecord.setOnClickListener {
            // Ride records need a login. A missing card number is sent as an empty string rather
            // than left out.
            if (!UserInfoManager.isLogin()) {
                LoginHelper.startLogin()
                return@setOnClickListener
            }
            SchemeManager.startCommonJump(
                "/code/RideRecordActivity",
                params = mapOf("card_no" to (UserInfoManager.getCardNo() ?: ""))
            )
        }
        mBinding.rlQrcodeDetails.llPayChannel.setOnClickListener { startPayChannels() }
        mBinding.rlTakeBusQrcodeNew.llNoticeContainer.setOnClickListener { startPayChannels() }
        mBinding.tvSignRecord.setOnClickListener { SchemeManager.startCommonJump(AppConfig.UNIAPP_SIGN_RECORD) }
        mBinding.ivCityCodeSelect.setOnClickListener { showCityDialog() }
        initBanner()

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // re-added on the next initViews.
        mViewModel.getCodeDataLiveData().observe(viewLifecycleOwner) { showCode(it) }
        mViewModel.getBannerLiveData().observe(viewLifecycleOwner) { updateBanner(it) }
        mViewModel.getSwitchLiveData().observe(viewLifecycleOwner) {
            // Only an exact true shows the city selector; null or false hides it.
            mBinding.ivCityCodeSelect.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        mViewModel.getChannelLiveData().observe(viewLifecycleOwner) { updateChannelNotice(it) }
        mViewModel.getUserInfoLiveData().observe(viewLifecycleOwner) { info ->
            if (!cityPending) return@observe
            cityPending = false
            // Another city's code needs a real-name user; the selected city is the channel given
            // to loadRealUserInfo.
            if (info != null) {
                // getCurrentChannel must return 0, 1 or 2. Those match the item order in
                // showCityDialog and the CITIES order; any other index throws.
                MetroSdkLauncher.instance.launchForCity(CITIES[mViewModel.getCurrentChannel()])
            } else {
                SchemeManager.startCommonJump("/user_center/RealNameAuthActivity")
            }
        }
    }

    /**
     * Banner and config load once per view creation. The code itself is reloaded in onResume
     * instead.
     */
    override fun initData() {
        mViewModel.loadCodeBanner()
        mViewModel.loadOtherCodeConfig()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume means that coming back from login or the pay channels shows a
        // code for the new state. Coupons are checked only for logged-in users.
        refreshCode()
        if (UserInfoManager.isLogin()) {
            mViewModel.checkCoupon()
        }
    }

    override fun onDestroyView() {
        // Dismisses a dialog that is still open so its window does not outlive the view.
        cityDialog?.dismiss()
        super.onDestroyView()
    }

    fun refreshCode() {
        mViewModel.refreshRidingCode()
    }

    private fun startPayChannels() {
        // Pay channels need a login; without one the user is sent to log in and nothing else
        // opens.
        if (!UserInfoManager.isLogin()) {
            LoginHelper.startLogin()
            return
        }
        SchemeManager.startCommonJump("/code/DeductionChannelsActivity")
    }

    /** "00000" shows the code's QR image; any other result code shows the exception panel. */
    private fun showCode(info: CodeDataInfo?) {
        // A null value is ignored and whatever panel is showing stays.
        info ?: return
        // Stored before branching, so the retry button acts on this response even when it
        // succeeds.
        resultCode = info.resultCode
        val qrcode = mBinding.rlTakeBusQrcodeNew
        val exception = mBinding.rlTakeBusExceptionNew
        // Success needs both the success code and non-empty data. For example, "00000" with empty
        // codeData falls through to the default branch, and its tip shows the code text.
        if (info.resultCode == RESULT_CODE_SUCCESS && !TextUtils.isEmpty(info.codeData)) {
            // The dimension gives one pixel size used for both sides of the square QR matrix.
            val size = resources.getDimensionPixelSize(R.dimen.code2_qrcode_size)
            qrcode.ivQrcode.setImageBitmap(createQrBitmap(info.codeData!!, size))
            qrcode.root.visibility = View.VISIBLE
            exception.root.visibility = View.GONE
            return
        }
        // Clears the old bitmap so an expired code is not left in the hidden view.
        qrcode.ivQrcode.setImageDrawable(null)
        qrcode.root.visibility = View.GONE
        exception.root.visibility = View.VISIBLE
        when (info.resultCode) {
            RESULT_CODE_NOT_LOGIN -> {
                exception.tvException.setText(R.string.code2_exception_not_login)
                exception.tvExceptionTip.setText(R.string.code2_exception_not_login_tip)
                exception.btnRetry.setText(R.string.code2_go_login)
            }
            RESULT_CODE_NO_AGENT -> {
                exception.tvException.setText(R.string.code2_exception_no_agent)
                exception.tvExceptionTip.setText(R.string.code2_exception_no_agent_tip)
                exception.btnRetry.setText(R.string.code2_go_open)
            }
            BusCodeViewModel.RESULT_CODE_NOT_ACTIVATED -> {
                exception.tvException.setText(R.string.code2_exception_not_activated)
                exception.tvExceptionTip.setText(R.string.code2_exception_retry_tip)
                exception.btnRetry.setText(R.string.code2_retry)
            }
            else -> {
                exception.tvException.setText(R.string.code2_exception_default)
                // With an empty result code there is nothing to show, so the plain retry tip is
                // used; otherwise the code is formatted into the tip.
                exception.tvExceptionTip.text = if (TextUtils.isEmpty(info.resultCode)) {
                    getString(R.string.code2_exception_retry_tip)
                } else {
                    getString(R.string.code2_exception_code, info.resultCode)
                }
                exception.btnRetry.setText(R.string.code2_retry)
            }
        }
    }

    /** The exception panel's button: log in, open a pay channel, or try again. */
    private fun handleException() {
        // The not-activated code and unknown codes all fall to else and just request a new code.
        when (resultCode) {
            RESULT_CODE_NOT_LOGIN -> LoginHelper.startLogin()
            RESULT_CODE_NO_AGENT -> startPayChannels()
            else -> refreshCode()
        }
    }

    /**
     * Coupons ride only on Alipay withholding: with a coupon available and Alipay not the first
     * withholding channel, a notice over the code leads to the pay channels.
     */
    private fun updateChannelNotice(loaded: Boolean?) {
        // Shows only when loaded is exactly true, a coupon is available and the first channel
        // check is false. For example, true, true and false shows the notice; if getChannel1Agent
        // is true its text is the set-default message, otherwise the open message.
        val showNotice = loaded == true && mViewModel.getCouponAvailable() && !mViewModel.getFirstChannelAgent()
        mBinding.rlTakeBusQrcodeNew.llNoticeContainer.visibility = if (showNotice) View.VISIBLE else View.GONE
        if (showNotice) {
            mBinding.rlTakeBusQrcodeNew.tvNotice.setText(
                if (mViewModel.getChannel1Agent()) R.string.code2_notice_set_default_alipay
                else R.string.code2_notice_open_alipay
            )
        }
    }

    private fun initBanner() {
        // Ties the banner to the view's lifecycle rather than the fragment's.
        mBinding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
        // Starts with an empty adapter; updateBanner fills it later through setDatas.
        mBinding.banner.setAdapter(ProgramBannerAdapter(mutableListOf()))
        mBinding.banner.setIndicator(RectangleIndicator(requireContext()))
        // Data that is not a ConfigBlock reaches startPage as null.
        mBinding.banner.setOnBannerListener(OnBannerListener<Any> { data, _ ->
            SchemeManager.startPage(data as? com.fenvolin.common.model.ConfigBlock)
        })
    }

    private fun updateBanner(list: List<com.fenvolin.common.model.ConfigBlock>?) {
        // A null or empty list hides the banner entirely.
        if (list.isNullOrEmpty()) {
            mBinding.banner.visibility = View.GONE
            return
        }
        mBinding.banner.visibility = View.VISIBLE
        mBinding.banner.setDatas(list)
        // Loops only with two or more items; a single banner stays still.
        mBinding.banner.isAutoLoop(list.size > 1)
    }

    private fun showCityDialog() {
        // A new dialog is built on every tap, and only this newest one is kept in cityDialog.
        val dialog = Dialog(requireContext())
        val binding = DialogCityCodeSelectBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        // Item order fixes the channel index: 0, 1 and 2 are the same positions as in CITIES.
        val items = arrayOf(binding.llChengduItem, binding.llZhengzhouItem, binding.llGuangzhouItem)
        items.forEachIndexed { index, item ->
            item.setOnClickListener {
                // Closes first either way. Without a login no request is made and cityPending
                // stays false.
                dialog.dismiss()
                if (!UserInfoManager.isLogin()) {
                    LoginHelper.startLogin()
                } else {
                    cityPending = true
                    // The answer arrives through the user-info observer in initViews, which reads
                    // cityPending.
                    mViewModel.loadRealUserInfo(index)
                }
            }
        }
        // Sits at the bottom of the screen at full width, with height fitted to its content.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        cityDialog = dialog
    }

    /**
     * Encodes the content with ZXing as UTF-8 with a one-module margin; the matrix is at least
     * size by size. Pixels are laid out row by row at y times width plus x; with width 300, the
     * pixel at x 5, y 2 lands at index 605. Set modules become black and the rest white.
     */
    private fun createQrBitmap(content: String, size: Int): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
