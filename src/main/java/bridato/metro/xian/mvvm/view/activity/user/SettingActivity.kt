/*
 * Builds the settings screen: it shows the notification state and the login state, sends taps to
 * the account, privacy and system screens, and handles logout, account closure and cache clearing.
 * initWidget fills in the views and attaches two groups of click listeners. The first group needs
 * a logged-in session and opens phone login without one; the second group always works. Logout and
 * closure go through confirmation dialogs that are built lazily. Results of account closure and
 * the cache size come back from SettingViewModel through the observers registered in subscribeUi.
 */
package bridato.metro.xian.mvvm.view.activity.user

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import app.ui.binding.SettingBinding
import app.util.jumpToActivity
import app.util.showToast
import app.util2.UserSession
import app.viewmodel.SettingViewModel
import com.fenvolin.xiansubway.R
import bridato.metro.xian.mvvm.view.activity.PrivacyListActivity
import bridato.metro.xian.mvvm.view.activity.PrivacyShareActivity
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import bridato.metro.xian.widget.NormalDialog
import kotlin.concurrent.thread

class SettingActivity : BaseActivity<SettingBinding, SettingViewModel>() {



    override fun getTitleRes(): Int = R.string.set


    override fun initWidget() {
        super.initWidget()

        // Notification permission is checked once, while the widgets are set up.
        mRoot.tvMessagePushStatus.text = getString(if (isNotificationEnabled()) R.string.opened else R.string.to_open)

        // The same button reads as logout or as login depending on the session, and unregister is
        // shown only to a logged-in user.
        if (UserSession.instance.isLoggedIn()) {
            mRoot.btnExit.text = getString(R.string.logout)
            mRoot.btnUnregister.visibility = View.VISIBLE
        } else {
            mRoot.btnExit.text = getString(R.string.login_account)
            mRoot.btnUnregister.visibility = View.GONE
        }
        // The new size arrives through the cacheSize observer in subscribeUi.
        viewModel?.refreshCacheSize()

        setOnClickListener(

            *arrayOf(
                mRoot.tvChangePwd,
                mRoot.tvChangeMobile,
                mRoot.btnExit,
                mRoot.btnUnregister,
                mRoot.tvPrivacyList,
            )
        ) { v ->
            if (!UserSession.instance.isLoggedIn())  {
                // With no session, any tap in this group opens login, including the exit button
                // labelled for login.
                jumpToActivity(LoginPhoneActivity::class.java)
            } else when (v) {
                mRoot.tvChangePwd -> {
                    jumpToActivity(ChangePasswordActivity::class.java)
                }
                mRoot.tvChangeMobile -> {
                    jumpToActivity(ChangePhoneActivity::class.java)
                }
                mRoot.btnExit -> {
                    logoutDialog.show()
                }
                mRoot.btnUnregister -> {
                    closeAccountDialog.show()
                }
                mRoot.tvPrivacyList -> {
                    jumpToActivity(PrivacyListActivity::class.java)
                }
            }


        }

        setOnClickListener(
            *arrayOf(
                mRoot.tvMessagePush,
                mRoot.tvCleanCache,
                mRoot.tvProtect,
                mRoot.tvShareList
            )
        ) { v ->
            when (v) {
                mRoot.tvMessagePush -> {
                    openNotificationSettings()
                }
                mRoot.tvCleanCache -> {
                    // The spinner is hidden and the toast shown on the UI thread after a
                    // one-second background wait. clearCache below is called at once, apart from
                    // that wait.
                    viewModel?.showLoading(true)
                    thread {
                        Thread.sleep(1000)
                        runOnUiThread {
                            viewModel?.showLoading(false)
                            showToast(getString(R.string.clean_cache))
                        }
                    }
                    viewModel?.clearCache()

                }
                mRoot.tvProtect -> {
                    jumpToActivity(SettingSystemActivity::class.java)
                }
                mRoot.tvShareList -> {
                    jumpToActivity(PrivacyShareActivity::class.java)
                }
            }
        }

    }

    /**
     * Built on first use. Confirming calls logout(false) and closes this screen.
     */
    private val logoutDialog by lazy {
        NormalDialog(this, true).setContent(getString(R.string.logout_tips)).setSureText(getString(R.string.logout)).setPositiveButton {
            viewModel?.logout(false)
            finish()
        }
    }

    private val closeAccountDialog by lazy {
        NormalDialog(this, true).setContent(getString(R.string.close_account_tips)).setCancelText(getString(R.string.think_again)).setSureText( getString(R.string.close_account_confirm)).setPositiveButton {
            // Accounts with open contracts can't be closed; without user info the request goes through
            if (UserSession.instance.userInfo?.isTerminateAllContracts == false) {
                // The shared hint dialog gets its text set again each time before it is shown.
                hintDialog.setContent(getString(R.string.logoff_hint)).show()
            } else {
                viewModel?.logoff()
            }

        }
    }

    /**
     * An acknowledgement-only dialog: the cancel button is hidden and the positive action is
     * empty.
     */
    private val hintDialog by lazy {
        NormalDialog(this).setTitle(getString(R.string.hint)).hideCancel().setSureText(getString(R.string.i_know)).setSureTextColor(R.color.colorFD4141).setPositiveButton {

        }
    }

    override fun provideViewModel(): Class<SettingViewModel> = SettingViewModel::class.java
    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.apply {
            // A successful logoff ends the same way as logout: a toast, then logout(false), then
            // the screen closes.
            logoffSuccess?.observe(this@SettingActivity, Observer {
                showToast(getString(R.string.success_logoff))
                viewModel?.logout(false)
                finish()
            })

            cacheSize?.observe(this@SettingActivity, Observer {
                // The cache size string is shown exactly as the view model formats it.
                mRoot.tvCleanCacheSize.text =  it
            })
        }
    }

    private fun isNotificationEnabled(): Boolean   {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    override fun provideBinding(): SettingBinding {
        return SettingBinding.inflate(layoutInflater)

    }

    private fun openNotificationSettings() {
        // From API 26 the package goes in the platform's APP_PACKAGE extra. Older settings screens
        // read the "app_package" key instead.
        val intent: Intent = if (Build.VERSION.SDK_INT >= 26) {
            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("app_package", packageName)
        }
        startActivity(intent)
    }




}
