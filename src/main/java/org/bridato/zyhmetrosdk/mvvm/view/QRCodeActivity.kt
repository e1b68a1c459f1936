/*
 * Shows the metro ride QR code screen. It observes QRCodeVM's live data to draw the code bitmap,
 * the pay method row, the error panel and the refresh label, and it sends taps to the view model
 * or to other activities. Each onResume asks the view model for user info, and that result enables
 * refreshing and calls generateQrCode, whose output reaches the qrCodeData and showQRCodeLayout
 * observers. The errorData observer stores the error type in mErrorType, which the error button
 * reads later to pick its action. onResume brightens the screen and sets the keep-on and secure
 * flags, and onPause undoes them.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.databinding.ZyhActivityQrcodeBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.QRCodeVM
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.QrCodeUtils
import org.bridato.zyhmetrosdk.widget.CommonNormalDialog

class QRCodeActivity : BaseActivity<ZyhActivityQrcodeBinding, QRCodeVM>() {

    /**
     * Built on the first tap of the single-pay tips. The two bold ranges are fixed character
     * offsets into the qr_code_dialog_mix_use string, so every translation of that string must be
     * long enough for them, or setSpan throws.
     */
    private val mMixUserDialog: CommonNormalDialog by lazy {
        val content = (getString(R.string.qr_code_dialog_mix_use))
        val spannable = SpannableString(content)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            16,
            30,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            48,
            55,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The cancel button is hidden and the confirm callback is empty, so the dialog only shows
        // information.
        CommonNormalDialog(this, mContentStr = spannable,
            sureTextRes = R.string.i_know,
            onConfirm = {},
            isHideCancel = true)
    }


    override fun isHideBack() = true

    override fun provideTitle(): Int = 0

    override fun provideViewModel(): Class<QRCodeVM> = QRCodeVM::class.java

    override fun provideBinding(): ZyhActivityQrcodeBinding =
        ZyhActivityQrcodeBinding.inflate(layoutInflater)

    override fun subscribeUi() {
        super.subscribeUi()
        mViewModel?.run {
            qrCodeData.observe(this@QRCodeActivity, { codeStr ->
                val ivSize = mRoot.ivQrCode.width
                val bitmap = if (codeStr.isNullOrEmpty())
                    null
                else
                    QrCodeUtils.getQrCodeImage(codeStr, ivSize, ivSize)
                mRoot.ivQrCode.setImageBitmap(bitmap)
            })

            // Types "101" and "102" each pick their own logo, and any other value falls back to
            // the no-pay logo. The right arrow drawable is kept in every case.
            payMethod.observe(this@QRCodeActivity, { type ->
                val logoRes = when (type) {
                    "101" -> R.drawable.zyh_svg_qr_ali_pay
                    "102" -> R.drawable.zyh_svg_qr_wx_pay
                    else -> R.drawable.zyh_svg_qr_no_pay
                }
                mRoot.payMethodQrMetro.text = AppUtils.getPayMethodName(this@QRCodeActivity, type)
                mRoot.payMethodQrMetro.setCompoundDrawablesWithIntrinsicBounds(
                    logoRes,
                    0,
                    R.drawable.zyh_svg_gray_right_arrow,
                    0
                )
            })

            errorData.observe(this@QRCodeActivity, { data ->
                mRoot.ivErrorQrMetro.setImageResource(data.errorImg)
                // Only type 1101 uses a tips string with a placeholder, which is filled with the
                // configured city's name. All other types show the tips resource as it is.
                mRoot.tvErrorQrMetro.text = if (data.type == 1101) {
                    getString(
                        data.errorTips, AppUtils.getCityName(
                            this@QRCodeActivity,
                            AppConstants.SDK_CONFIG.cityCode
                        )
                    )
                } else {
                    getString(data.errorTips)
                }
                mRoot.btnErrorQrMetro.setText(data.errorButton)
                // Saved so the error button handler knows which action matches the error on screen
                // now.
                mErrorType = data.type
            })
            showQRCodeLayout.observe(this@QRCodeActivity, {
                showLayout(it)
            })
            // true shows the refresh prompt and its icon, and false shows the already-refreshed
            // text and icon.
            mCanRefresh.observe(this@QRCodeActivity, {
                mRoot.clickRefreshQrCode.text =
                    getString(if (it) R.string.click_refresh_qr_code else R.string.click_refreshed_qr_code)
                mRoot.clickRefreshQrCode.setCompoundDrawablesWithIntrinsicBounds(
                    if (it) R.drawable.zyh_qr_refresh else R.drawable.zyh_qr_refreshed,
                    0, 0, 0
                )
            })
            // The pair's first value picks the channel. "102" launches a WeChat mini program at
            // the path held in second, and "101" opens second as a URL with ACTION_VIEW. Any other
            // value does nothing.
            mRepayUrl.observe(this@QRCodeActivity, { pairUrl ->
                if ("102" == pairUrl.first) {
                    val req = WXLaunchMiniProgram.Req()
                    req.path = pairUrl.second
                    // Debug builds launch the preview version of the mini program, and all other
                    // builds launch the release version.
                    req.miniprogramType =
                        if (AppConstants.isDebug)
                            WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                        else
                            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    // City code "1" selects the first mini program user name, and every other city
                    // uses the second.
                    req.userName =
                        if ("1" == AppConstants.SDK_CONFIG.cityCode) "YOUR_MINI_PROGRAM_ID_1"
                        else "YOUR_MINI_PROGRAM_ID_2"
                    val wxApi = WXAPIFactory.createWXAPI(
                        this@QRCodeActivity,
                        AppConstants.SDK_CONFIG.wechatId
                    )
                    // sendReq returns false when the request can't be handed to WeChat. That case
                    // is reported with the wx_error_install toast.
                    if (!wxApi.sendReq(req)) {
                        this@run.showToast(
                            -1,
                            getString(R.string.wx_error_install)
                        )
                    }
                } else if ("101" == pairUrl.first) {
                    val action = Intent(Intent.ACTION_VIEW)
                    action.data = Uri.parse(pairUrl.second)
                    try {
                        startActivity(action)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can open the repay link; say so and stay on this screen.
                        this@run.showToast(-1, getString(R.string.ail_not_install))
                    }
                }

            })
            // Each user info result re-enables refreshing before a new code is generated, so every
            // resume starts with refresh allowed.
            mUserInfoResult.observe(this@QRCodeActivity, {
                mCanRefresh.value = true
                generateQrCode() // 直接生成二维码
            })
        }
    }

    /**
     * Starts at -1, so before any error arrives the error button falls to the else branch and
     * retries code generation.
     */
    private var mErrorType = -1

    override fun initWidget() {
        setImageBg()
        // Makes the toolbar transparent and pushes it down by the status bar height, so it sits
        // below the status bar over the screen's own background.
        mRoot.toolBar.root.background = null
        val lp = mRoot.toolBar.root.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(0, getStatusBarHeight(), 0, 0)
        mRoot.toolBar.root.layoutParams = lp
        mRoot.toolBar.viewToolFuncBg.setBackgroundResource(R.drawable.zyh_bg_white_rad_alpha_16dp)
        setOnClickListener(arrayOf(
            mRoot.ivQrCode,
            mRoot.payMethodQrMetro,
            mRoot.journeyQrMetro,
            mRoot.tipsSinglePayQrCode,
            mRoot.tvCommonProblem,
            mRoot.btnErrorQrMetro,
        )) {
            when (it) {
                mRoot.ivQrCode -> {
                    mViewModel?.manualRefresh() // 点击二维码手动刷新
                }
                mRoot.payMethodQrMetro -> {
                    startActivity(Intent(this, PayMethodActivity::class.java))
                }
                mRoot.journeyQrMetro -> {
                    startActivity(Intent(this, JourneyActivity::class.java))
                }
                mRoot.tipsSinglePayQrCode -> {
                    mMixUserDialog.show()
                }
                mRoot.tvCommonProblem -> {
                    WebActivity.goActivity(
                        this,
                        getString(R.string.function_dialog_faq),
                        AppUtils.getCommonQuestionUrl()
                    )
                }
                mRoot.btnErrorQrMetro -> {
                    // 错误码处理
                    when (mErrorType) {
                        // Example: with mErrorType 1102 the button opens PayMethodActivity, 2002
                        // opens JourneyActivity, and 2001 asks the view model to pay up the
                        // journey.
                        1101,
                        1102,
                        1107 ->
                        {
                            // 跳转支付方式
                            startActivity(Intent(this, PayMethodActivity::class.java))
                        }
                        1106,
                        2002 ->
                        {
                            // 跳转行程
                            startActivity(Intent(this, JourneyActivity::class.java))
                        }
                        2001 ->
                        {
                            mViewModel?.payUpJourney()
                        }
                        1301 ->
                        {
                            // 打开常见问题
                            WebActivity.goActivity(
                                this,
                                getString(R.string.function_dialog_faq),
                                AppUtils.getCommonQuestionUrl()
                            )
                        }
                        else -> {
                            // 重新生成二维码
                            mViewModel?.run {
                                // Resets the view model's seed error state before asking it to
                                // generate the code again.
                                setGetSeedError(false)
                                generateQrCode() // 重试
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The view model is paused first, and then the brightness and window flags set in onResume
        // are restored.
        mViewModel?.onPause()
        setScreenBrightness(false)
    }

    override fun initData() {
        mRoot.tvQrTopTitle.text =
            AppUtils.getMetroNameByCityCode(this, AppConstants.SDK_CONFIG.cityCode)
        mRoot.tvQrTitle.text =
            getString(
                R.string.metro_qr_code,
                AppUtils.getCityName(this, AppConstants.SDK_CONFIG.cityCode)
            )
    }

    override fun onResume() {
        super.onResume()
        // Because user info is fetched here, the code is regenerated every time the screen comes
        // back to the front.
        mViewModel?.getUserInfo()
        setScreenBrightness(true)
    }


    /**
     * 获得状态栏的高度
     */
    @SuppressLint("InternalInsetResource")
    private fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension by name. If it isn't found, the id
        // is 0 and the method returns 0, which leaves the toolbar with no top margin.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun setImageBg() {
        // Only the red theme swaps in its own backgrounds, tree image and button colour. Other
        // themes keep the layout's defaults.
        if (AppConstants.isRedTheme()) {
            mRoot.rootQrCode.setBackgroundResource(R.drawable.zyh_xa_qr_bg)
            mRoot.viewMetro.setBackgroundResource(R.drawable.zyh_xa_qr_metro)
            mRoot.zyhXaQrTree.visibility = View.VISIBLE
            mRoot.btnErrorQrMetro.setBackgroundResource(R.drawable.zyh_solid_fd4141_22dp)
        }
    }


    /**
     * 设置屏幕亮度
     */
    private fun setScreenBrightness(isLight: Boolean) {
        val window: Window = window
        val lp = window.attributes
        if (isLight) {
            // Sets 80% brightness and keeps the screen on while the code is shown. FLAG_SECURE
            // stops screenshots and recent-apps previews from capturing the code.
            lp.screenBrightness = 0.8f
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The new brightness only takes effect once the attributes are assigned back to the
        // window.
        window.attributes = lp
    }


    /**
     * Every call first hides the code, the loading view and the error group and shows the success
     * group, then reveals one part for the given type. Type 0 shows loading, 1 shows the code, and
     * 2 shows the error group. Any other value leaves only the success group visible.
     */
    private fun showLayout(type: Int) {
        mRoot.ivQrCode.visibility = View.INVISIBLE
        mRoot.loadingLayout.visibility = View.INVISIBLE
        mRoot.groupQrError.visibility = View.INVISIBLE
        mRoot.groupQrSuccess.visibility = View.VISIBLE
        when (type) {
            0 -> {
                mRoot.loadingLayout.visibility = View.VISIBLE
            }
            1 -> {
                mRoot.ivQrCode.visibility = View.VISIBLE
            }
            2 -> {
                mRoot.groupQrError.visibility = View.VISIBLE
                // The error state replaces the whole success group, not just the code image.
                mRoot.groupQrSuccess.visibility = View.INVISIBLE
            }
        }
    }
}
