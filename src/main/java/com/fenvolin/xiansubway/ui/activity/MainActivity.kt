/*
 * Hosts the five-tab main screen at "/app/tab" and sends incoming requests to a tab or to another
 * page. getDataFromIntent records an optional tab index and nav URL. initData fills in the default
 * tab when none was given and calls handleTabIntent, which switches the ViewPager without
 * animation; onNewIntent calls handleTabIntent again with whatever those fields then hold.
 * initData also starts the update check and asks the view model for launcher ads. Leaving needs
 * two Back presses within two seconds. onKeyDown and onPause together warn when the app leaves the
 * foreground for a reason other than a first Back or Home press.
 */
package com.fenvolin.xiansubway.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.home.adapter.MainPagerAdapter
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.NewUpdateManager
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.mpush.MPush
import com.fenvolin.common.uni.UniApp
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.ScoreUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.widget.TabBar
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.core.App
import com.fenvolin.xiansubway.databinding.ActivityMainBinding
import com.fenvolin.xiansubway.viewmodel.HomeViewModel

@Route(path = "/app/tab")
class MainActivity : BaseBindingActivity<ActivityMainBinding, HomeViewModel>() {

    private var mIsPrepareExit = false
    private var pagerAdapter: MainPagerAdapter? = null
    private var navTabUrl: String? = null
    private var isNormalKeyPress = false


    override fun getDataFromIntent(intent: Intent?) {
        //支持从外部跳转到指定 tab
        pendingTabIndex = getIntExtra("index", -1)
        navTabUrl = getStringExtra("navTabUrl", "")
    }


    override fun initData() {
        //设置路由索引（外部未指定 tab 时用默认首页 tab）
        if (pendingTabIndex < 0) pendingTabIndex = CacheDataUtil.getDefaultMainPageTab()
        handleTabIntent()
        //初始化UniApp
        UniApp.init()
        LoginHelper.checkYJYZEnable()
        //检查更新
        checkUpdate()
        mViewModel?.loadLauncherAds()
        ScoreUtils.scoreDeclare(4, "")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initTabs()
    }

    /**
     * 检查更新
     */
    fun checkUpdate() {
        // DialogDismissListener does nothing when the update dialog is dismissed.
        val dialogCheckListener = DialogDismissListener
        val builder = NewUpdateManager.Builder(this)
            .isAutoInstall(true)
        val manager = builder.build()
        manager.setDialogCheckListener(dialogCheckListener)
        manager.check()
    }


    fun initTabs() {
        // 获取版本号
        val versionCode = packageManager.getPackageInfo(BaseApp.getAppContext().packageName, 0).versionCode
        pagerAdapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        mBinding.viewpager.adapter = pagerAdapter
        // A limit equal to the tab count (five) keeps every tab page retained instead of recreated
        // on each switch.
        mBinding.viewpager.offscreenPageLimit = tabTitles.size
        // Swiping is off, so pages change only through the tab bar or the setCurrentItem calls in
        // handleTabIntent.
        mBinding.viewpager.isUserInputEnabled = false
        // Icons and titles are matched by position, so the three arrays must keep the same length
        // and order.
        mBinding.tabBar.setIcons(selectedIcons, unselectedIcons).setTabTitles(tabTitles).setViewPager(mBinding.viewpager)
            .setOnTabClickListener(TabClickListener)
    }

    override fun onDestroy() {
        MPush.I.destroy()
        super.onDestroy()
    }

    override fun onInterceptBackPressed(): Boolean {
        // When the base class consumes Back, its result is returned and the exit logic is skipped.
        val onInterceptBackPressed = super.onInterceptBackPressed()
        if (onInterceptBackPressed) {
            return onInterceptBackPressed
        }
        // The first press arms exit and posts a reset after 2000 ms; a second press inside that
        // window calls App.exitApp.
        if (!mIsPrepareExit) {
            mIsPrepareExit = true
            ToastUtil.showShort("再按一次退出APP")
            mHandler.postDelayed({
                mIsPrepareExit = false
            }, 2000)
        } else {
            App.exitApp()
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // && binds tighter than ||: the flag is true for any key other than Back or Home, or for a
        // repeated Back or Home event; a first Back or Home press sets it false.
        isNormalKeyPress = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME || event.repeatCount != 0
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleTabIntent()
    }

    override fun onPause() {
        // No warning appears until a key has set the flag, since it starts false, or after a first
        // Back or Home press.
        if (!isAppForeground(this) && isNormalKeyPress) {
            Toast.makeText(applicationContext, "您的应用界面被覆盖，请确认环境是否安全", Toast.LENGTH_SHORT).show()
        }
        super.onPause()
    }

    fun isAppForeground(context: Context): Boolean {
        val activityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName: String = context.applicationContext.packageName
        // A null process list counts as background.
        val processes = activityManager.runningAppProcesses ?: return false
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // A screen that is off also counts as background.
        if (!powerManager.isScreenOn) return false
        for (i in processes) {
            // Only this package's process at IMPORTANCE_FOREGROUND counts as foreground.
            if (i.processName == packageName && i.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    fun handleTabIntent() {
        // 支持从外部跳转到指定 tab
        if (pendingTabIndex in 0 until tabTitles.size) {
            mBinding.viewpager.setCurrentItem(pendingTabIndex, false)
            pendingTabIndex = -1
        }
        // 支持通过内部 nav 路由切换 tab
        val url = navTabUrl
        if (url.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse(url)
        // On this path navTabUrl is not cleared, so another handleTabIntent call selects the same
        // tab again; e.g. "index=3" selects the fourth tab.
        if (uri.path?.startsWith(AppConfig.NATIVE_MAIN_TAB) == true) {
            // A missing or non-numeric index query parameter selects tab 0.
            val index = uri.getQueryParameter("index")?.toIntOrNull() ?: 0
            mBinding.viewpager.setCurrentItem(index, false)
            return
        }
        //其它跳转交给 SchemeManager 处理，处理后清空
        SchemeManager.startCommonJump(url)
        // Clearing it after the hand-off keeps a later onNewIntent from repeating the same jump.
        navTabUrl = ""
    }

    /**
     * Tab clicks trigger no extra work here.
     */
    object TabClickListener : TabBar.OnTabClickListener {
        override fun onTabClick(view: View?, position: Int) {

        }
    }

    object DialogDismissListener : NewUpdateManager.DialogCheckListener {

        override fun onDismiss() {

        }
    }

    /**
     * Index 2 uses the same drawable in both arrays, so the ride tab's icon does not change with
     * selection.
     */
    private val selectedIcons = intArrayOf(
        R.drawable.icon_tabbar_home_focus,
        R.drawable.icon_tabbar_bus_focus,
        R.drawable.icon_tabbar_code_default,
        R.drawable.icon_tabbar_rights_focus,
        R.drawable.icon_tabbar_my_focus
    )
    private val unselectedIcons = intArrayOf(
        R.drawable.icon_tabbar_home_default,
        R.drawable.icon_tabbar_bus_default,
        R.drawable.icon_tabbar_code_default,
        R.drawable.icon_tabbar_rights_default,
        R.drawable.icon_tabbar_my_default
    )
    /**
     * The title count sets the tab count, which drives offscreenPageLimit and the range check in
     * handleTabIntent.
     */
    private val tabTitles = arrayOf("首页", "出行", "乘车", "权益", "我的")

    private var pendingTabIndex = -1

    override fun getLayoutRes(): Int {
        return R.layout.activity_main_module
    }

    override fun getTitleBarType(): Int {
        return 0
    }
}
