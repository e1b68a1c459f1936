/*
 * Acts as the app's entry screen and holds startup until the user has given privacy consent. If
 * consent is already stored, it loads the splash ad image and opens the main screen after one
 * second in the resumed state. Otherwise it shows the privacy dialog: declining closes the screen,
 * and agreeing stores consent and opens the main screen at once. Every route to the main screen
 * goes through launchMain. That method hands consent to the map SDKs, starts the remaining SDKs,
 * picks the care or standard main activity, passes on the incoming extras and finishes.
 */
package bridato.metro.xian.mvvm.view.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.fenvolin.xiansubway.R
import app.ui.binding.GuideActivityBinding
import app.viewmodel.AppScreenViewModel
import app.util.jumpToActivity
import app.util2.AppPrefs
import app.util2.ImageLoader
import app.util2.UserSession
import bridato.metro.xian.app.MApplication
import bridato.metro.xian.data.AppScreenData
import bridato.metro.xian.mvvm.view.caremode.activity.CareMainActivity
import bridato.metro.xian.widget.NormalDialog
import kotlinx.coroutines.delay

class GuideActivity : BaseActivity<GuideActivityBinding, AppScreenViewModel>() {

    /**
     * The dialog is built lazily, so only a launch without stored consent ever creates it. The
     * clickable span covers characters 112 to 117 of the privacy string, so edits to that text
     * must keep these offsets valid. setSpan throws if the string becomes shorter than 118
     * characters.
     */
    private val privacyDialog: NormalDialog by lazy {
        val content = SpannableString(getString(R.string.dialog_content_privacy))
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.launcher.launch(
                    this@GuideActivity,
                    "https://portal.example/front/#/privacy-policy",
                    false,
                    getString(R.string.protocol),
                    false
                )
            }

            // Keeps the default link styling but recolours the text and removes the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.blue0D81E2)
                ds.isUnderlineText = false
            }
        }, 112, 118, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        NormalDialog(this, false, R.layout.dialog_hint)
            .setTitle(getString(R.string.dialog_title_privacy))
            .setContent(content)
            .setCancelText(getString(R.string.exit_app))
            .setSureText(getString(R.string.agree))
            .setNegativeButton {
                finish()
            }
            .setPositiveButton {
                // Consent is stored before launchMain, so the next launch takes the delayed path
                // in initWidget and skips the dialog.
                AppPrefs.instance.markPrivacyAccepted()
                launchMain()
            }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initWidget() {
        super.initWidget()
        if (AppPrefs.instance.isPrivacyAccepted()) {
            viewModel?.loadAppScreen()
            // launchWhenResumed holds the coroutine while the activity is paused and cancels it
            // when the activity is destroyed. The jump therefore only happens while the screen is
            // resumed.
            lifecycleScope.launchWhenResumed {
                delay(1000)
                launchMain()
            }
        } else {
            privacyDialog.show()
        }
    }

    private fun launchMain() {
        UserSession.instance.refreshUserInfo()
        // Consent reaches the map and search SDKs before initSdks runs, and both callers reach
        // this point only after consent is stored.
        applyPrivacyConsent()
        val activityClass =
            if (AppPrefs.instance.isJumpToCare()) CareMainActivity::class.java else MainActivity::class.java
        val bundle = Bundle().apply {
            // The title and url extras are copied from the launching intent and are null when it
            // lacks them.
            putString("title", intent?.getStringExtra("title"))
            putString("url", intent?.getStringExtra("url"))
            putInt("index", -1)
        }
        jumpToActivity(this, activityClass, bundle)
        // Finishing takes this screen off the back stack, so pressing back from the main screen
        // does not return here.
        finish()
    }

    override fun provideViewModel(): Class<AppScreenViewModel>? {
        return AppScreenViewModel::class.java
    }

    private fun applyPrivacyConsent() {
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)

        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)

        MApplication.getInstance().initSdks()
    }

    override fun provideBinding(): GuideActivityBinding {
        return GuideActivityBinding.inflate(layoutInflater)
    }

    override fun subscribeUi() {
        super.subscribeUi()
        // Each emission loads the ad image into the splash view, which shows the splash background
        // until the image arrives.
        viewModel?.screenData?.observe(this, Observer<AppScreenData> { screen ->
            ImageLoader.instance.loadWithPlaceholder(
                this,
                screen.screen.smallPicUrl,
                mRoot.ad,
                R.mipmap.ic_splash_background
            )
        })
    }
}
