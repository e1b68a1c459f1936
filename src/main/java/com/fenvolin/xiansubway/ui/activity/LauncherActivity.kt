/*
 * Runs the first-launch privacy consent flow and then routes the user onward. On creation it sets
 * up a guide image pager and marks the map, search, JCollection and Umeng SDKs as not yet
 * consented. If the stored version code already reaches the consent threshold, it triggers the
 * deferred startup work and navigates at once. Otherwise it shows a preview dialog, and the
 * pager's button later reopens the full agreement dialog. Accepting stores the threshold in
 * CacheDataUtil, which every later check reads, and refusing leads to a dialog that either exits
 * the app or returns to the agreement.
 */
package com.fenvolin.xiansubway.ui.activity

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import cn.jiguang.api.utils.JCollectionAuth

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ClickableSpanWithoutUnderLine
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.core.App
import com.fenvolin.xiansubway.databinding.ActivityLauncherBinding
import com.umeng.commonsdk.UMConfigure

import lib.core.launch.adapter.GuidePagerAdapter
import lib.core.launch.startup.StartupInitializer
import lib.channel.reader.util.ChannelUtil

@Route(path = "/app/LauncherActivity")
class LauncherActivity : BaseBindingActivity<ActivityLauncherBinding, BaseViewModel>() {
    /**
     * Built in initViews and bound to the pager, so it stays null until then.
     */
    var guideAdapter: GuidePagerAdapter? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_launcher
    }
    /**
     * Clickable span placed over the privacy-policy title in buildPrivacyText; tapping it opens
     * AppConfig.PRIVACY_PROTOCOL through SchemeManager with a page title attached.
     */
    class PrivacyPolicySpan : ClickableSpanWithoutUnderLine() {
        override fun onClick(widget: View) {
            SchemeManager.startCommonJump(
                AppConfig.PRIVACY_PROTOCOL,
                params = SchemeManager.addWebTitle("隐私政策协议")
            )
        }
    }

    /**
     * Same pattern as PrivacyPolicySpan, but it covers the third-party SDK list title and opens
     * AppConfig.THREE_PRIVACY_PROTOCOL.
     */
    class ThirdSdkListSpan : ClickableSpanWithoutUnderLine() {
        override fun onClick(widget: View) {
            SchemeManager.startCommonJump(
                AppConfig.THREE_PRIVACY_PROTOCOL,
                params = SchemeManager.addWebTitle("西安地铁APP第三方SDK目录")
            )
        }
    }


    override fun getTitleBarType(): Int {
        return 0
    }

    /**
     * The four drawables are passed to the adapter in this order, so their order here is the order
     * the guide pages appear.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val data = ArrayList<Int>()
        data.add(R.drawable.guide1)
        data.add(R.drawable.guide2)
        data.add(R.drawable.guide3)
        data.add(R.drawable.guide4)
        guideAdapter = GuidePagerAdapter(data)
        mBinding.vpImages.adapter = guideAdapter
        // Re-checks the stored code on each click rather than caching it, so a consent given in
        // either dialog takes effect without recreating the activity.
        guideAdapter!!.setOnBtnClickListner(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 2007022000 为已同意隐私协议后保存的版本号
                if (CacheDataUtil.versionCode >= 2007022000) {
                    navigateToNext()
                } else {
                    showAgreementDialog(this@LauncherActivity)
                }
            }
        })

        // Consent flags start as shown but not agreed, and JCollection auth starts as false, on
        // every launch, including for users who agreed earlier.
        MapsInitializer.updatePrivacyShow(BaseApp.getAppContext(), true, false)
        MapsInitializer.updatePrivacyAgree(BaseApp.getAppContext(), false)
        ServiceSettings.updatePrivacyShow(BaseApp.getAppContext(), true, false)
        ServiceSettings.updatePrivacyAgree(BaseApp.getAppContext(), false)
        JCollectionAuth.setAuth(BaseApp.getAppContext(), false)
        val channel = ChannelUtil.getChannel(BaseApp.getAppContext())
        // Only pre-initialises Umeng with the channel read from the package; nothing here
        // completes its initialisation.
        UMConfigure.preInit(BaseApp.getAppContext(), "YOUR_UMENG_APP_KEY", channel)
        // Example: a stored 2007022000 or higher skips every dialog and navigates, while a fresh
        // install (any lower value) gets the preview dialog.
        if(CacheDataUtil.versionCode >= 2007022000) {
            StartupInitializer.getInstance()?.onPrivacyAgreed()
            navigateToNext()
        }else{
            showPreviewDialog(this)
        }


    }

    /**
     * Builds the dialog body text and makes the two bracketed document titles blue and tappable,
     * each with a click span and a colour span over the same range.
     */
    fun buildPrivacyText(): SpannableString {

        // 要显示的全部文字内容
        val content = "      根据《常见类型移动互联网应用程序必要个人信息范围规定》，本APP属于交通票务类型，基本功能服务为通过手机进行交通相关的票务服务及行程管理，必要的个人信息包括：\n" +
                "1、注册用户移动电话号码； \n" +
                "2、用户姓名、证件类型（身份证、银行卡）和号码、证件有效期限、证件影印件、银行卡卡号、银行预留移动电话号码； \n" +
                "3、支付时间、支付金额、支付渠道等支付信息。\n" +
                "      请您务必仔细阅读《西安地铁APP隐私政策协议》、《西安地铁APP第三方SDK目录》，并且确保您已全部了解关于您个人信息的收集使用规则。\n" +
                "      感谢您一直以来的支持，为了更好地保护您的权益，同时遵守相关监管要求，特向您说明如下：\n" +
                "1、为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息；\n" +
                "2、基于您的授权，我们可能会收集和使用您在APP提供的相关个人信息（包含您的手机号、已绑定的银行卡号、用于实名认证的身份证号、姓名信息）以便您更好的使用西安地铁APP，您有权拒绝或取消授权；\n" +
                "3、未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其它用途；\n" +
                "4、您可以对上述信息进行访问、更正、删除以及注销账户。\n" +
                "西安地铁APP将更好的为您提供服务！"
        // 将要点击区分的内容显示为蓝色
        val privacyPolicyStart = content.indexOf("《西安地铁APP隐私政策协议》")
        // Each title must appear verbatim in content, because indexOf would return -1 and setSpan
        // would then receive an invalid range.
        val privacyPolicyLen = "《西安地铁APP隐私政策协议》".length
        val thirdSdkListStart = content.indexOf("《西安地铁APP第三方SDK目录》")
        val thirdSdkListLen = "《西安地铁APP第三方SDK目录》".length
        val ss = SpannableString(content)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text inserted at either
        // edge.
        ss.setSpan(
            PrivacyPolicySpan(),
            privacyPolicyStart,
            privacyPolicyStart + privacyPolicyLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#1787E3")),
            privacyPolicyStart,
            privacyPolicyStart + privacyPolicyLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ThirdSdkListSpan(),
            thirdSdkListStart,
            thirdSdkListStart + thirdSdkListLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#1787E3")),
            thirdSdkListStart,
            thirdSdkListStart + thirdSdkListLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ss
    }


    /**
     * Returns true only when cached open-ad info exists and its iconUrl is neither null nor empty.
     */
    fun hasOpenAdInfo(): Boolean {
        val configBlock = CacheDataUtil.openAdInfo
        return configBlock != null && !TextUtils.isEmpty(configBlock.iconUrl)
    }


    /**
     * A first press (repeat count 0) of Back or Home returns false without reaching the
     * superclass, and only repeated or other key events go to super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (event.repeatCount == 0) {
                false
            } else super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    fun navigateToNext() {
        val actName = intent
        // The ad screen is chosen only when the activity was started without intent data and ad
        // info is cached; a deep-link launch always goes to "/app/tab".
        val targetURI: String = if (actName.data == null && hasOpenAdInfo()) {
            "/app/AdInfoActivity"
        } else {
            "/app/tab"
        }
        ARouter.getInstance()
            .build(targetURI).navigation(this, object : NavCallback() {
                // The launcher finishes only once ARouter reports arrival, so it stays open if the
                // route is not reached.
                override fun onArrival(postcard: Postcard) {
                    this@LauncherActivity.finish()
                }
            })
    }


    /**
     * Non-cancellable agreement dialog shown from the guide button and from the refuse dialog, so
     * it can be built and shown more than once.
     */
    fun showAgreementDialog(activity: Activity) {
        val builder: Dialog = Dialog(activity)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        var params: WindowManager.LayoutParams? = null
        val view: View = View.inflate(activity, R.layout.dialog_agreement, null)
        builder.setContentView(view)
        val contentTv = view.findViewById<TextView>(R.id.tv_content)
        contentTv.text = buildPrivacyText()
        // LinkMovementMethod is what makes the ClickableSpans receive taps, and a transparent
        // highlight hides the press colour over the links.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.highlightColor = Color.TRANSPARENT
        view.findViewById<View>(R.id.btn_accept).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                run {
                    // Writing the threshold is what later makes initViews and the guide button
                    // treat consent as given; onPrivacyAgreed then runs the startup work that was
                    // held back.
                    CacheDataUtil.versionCode = 2007022000
                    builder.dismiss()
                    mBinding.vpImages.visibility = View.VISIBLE
                    StartupInitializer.getInstance()?.onPrivacyAgreed()
                }
            }
        })
        // Refusing opens the refuse dialog first and then dismisses this one, leaving only the
        // refuse dialog on screen.
        view.findViewById<View>(R.id.tv_refuse).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showRefuseDialog()
                builder.dismiss()
            }
        })
        val window: Window? = builder.getWindow()
        // ColorDrawable(0) gives a fully transparent window background, so only the inflated
        // layout's own shape is drawn.
        window?.setBackgroundDrawable(
            ColorDrawable(0)
        )
        params = window?.getAttributes()
        params?.gravity = Gravity.CENTER
        // The window spans the screen width minus getPx(44) and wraps its content height, centred.
        params?.width = activity.resources.displayMetrics.widthPixels - getPx(44)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setAttributes(params)
        builder.show()
    }


    /**
     * Reuses the agreement layout, but the refuse button becomes a preview button that lets the
     * user browse the guide pages without consenting.
     */
    fun showPreviewDialog(activity: Activity) {
        val builder: Dialog = Dialog(activity)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        var params: WindowManager.LayoutParams? = null
        val view: View = View.inflate(activity, R.layout.dialog_agreement, null)
        builder.setContentView(view)
        val contentTv = view.findViewById<TextView>(R.id.tv_content)
        contentTv.text = buildPrivacyText()
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.highlightColor = Color.TRANSPARENT

        var previewText = view.findViewById<TextView>(R.id.tv_refuse)

        previewText!!.text = "预览模式"


        view.findViewById<View>(R.id.btn_accept).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                run {
                    CacheDataUtil.versionCode = 2007022000
                    builder.dismiss()
                    mBinding.vpImages.visibility = View.VISIBLE
                    StartupInitializer.getInstance()?.onPrivacyAgreed()
                }
            }
        })
        // Preview only reveals the pager and stores nothing, so the guide button's check still
        // fails and brings up showAgreementDialog.
        view.findViewById<View>(R.id.tv_refuse).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                builder.dismiss()
                mBinding.vpImages.visibility = View.VISIBLE
            }
        })
        val window: Window? = builder.getWindow()
        window?.setBackgroundDrawable(
            ColorDrawable(0)
        )
        params = window?.getAttributes()
        params?.gravity = Gravity.CENTER
        params?.width = activity.resources.displayMetrics.widthPixels - getPx(44)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setAttributes(params)
        builder.show()
    }


    /**
     * Its buttons either end the app or return to the agreement dialog, so the user cannot move
     * past the launcher without accepting.
     */
    fun showRefuseDialog() {
        val dialog =
            DialogFactory.createAlertDialog("提示", "尊敬的用户，我们非常重视个人信息的保护，承诺严格按照《西安地铁APP隐私政策协议》保护和处理您的信息，如您不同意该隐私政策，很遗憾，我们将无法为您提供服务。", "返回查看隐私政策",
                "退出APP", object : CommonAlertDialog.OnButtonClickListener {
                    override fun onNegativeClick(view: View?) {
                        App.exitApp()
                    }

                    override fun onPositiveClick(view: View?) {
                        // The positive button builds a fresh agreement dialog, because the
                        // previous one was dismissed when refuse was tapped.
                        showAgreementDialog(this@LauncherActivity)
                    }
                }, true, false)
        dialog.show(supportFragmentManager)
    }
}
