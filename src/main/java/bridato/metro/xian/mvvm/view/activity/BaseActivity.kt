/*
 * Builds the shared screen shell. onCreate uses a toolbar layout as the content view and puts the
 * subclass binding from provideBinding inside its bottomContainer. It then runs initViewModel and
 * initWidget, and runs initData and subscribeUi only when shouldSkipInitData is false. Subclasses
 * adjust the title, up button, full screen mode and view model class through open hooks. A
 * provided view model sends toast and loading events, which subscribeUi turns into toasts and a
 * shared loading dialog; onDestroy closes the view model, the dialog and the lifecycle scope.
 */
package bridato.metro.xian.mvvm.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import app.viewmodel.BaseViewModel
import app.util.showToast
import bridato.metro.xian.app.MApplication
import bridato.metro.xian.widget.DialogLoading
import kotlinx.coroutines.cancel

abstract class BaseActivity<T : ViewBinding, VM: BaseViewModel> : AppCompatActivity() {

    var binding: T? = null

    private val loadingDialog: DialogLoading by lazy {
        DialogLoading(this)
    }

    val toolbarBinding: ToolbarBinding by lazy { ToolbarBinding.inflate(layoutInflater) }
    val mRootBar: ToolbarBinding get() = toolbarBinding

    var viewModel: VM? = null

    /**
     * Throws when read before onCreate has assigned binding from provideBinding, so subclass hooks
     * can use it from initWidget onward.
     */
    val mRoot: T
        get() = binding ?: throw Exception("method provideBinding() had something error")

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // 固定字体缩放，不跟随系统设置
        newBase?.resources?.configuration?.run {
            fontScale = 1.0f
            // applyOverrideConfiguration must run before the activity's resources are first used,
            // and attachBaseContext runs early enough for that.
            applyOverrideConfiguration(this)
        }
    }

    open fun isFullScreen() = false

    fun initViewModel() {
        // Leaves viewModel null when the subclass gives no class, which is why every viewModel
        // access in this class is null-safe.
        val vmClazz = provideViewModel() ?: return

        viewModel = ViewModelProvider(this)[vmClazz]
    }

    open fun provideViewModel(): Class<VM>? {
        return null
    }

    open fun shouldSkipInitData() = false

    abstract fun provideBinding(): T

    open fun initData() {
    }

    @CallSuper
    open fun initWidget() {
        @StringRes
        val titleRes = getTitleRes()
        // -1 is the default from getTitleRes and hides the toolbar; any other value must be a
        // valid string resource, because getString is called on it.
        if (titleRes == -1) {
            toolbarBinding.topToolbar.visibility = View.GONE
        } else {
            setSupportActionBar(toolbarBinding.topToolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(showHomeAsUp())
                setDisplayShowHomeEnabled(showHomeAsUp())
                // Clears the activity title so only the custom topTitle text shows in the bar.
                this@BaseActivity.setTitle("")
            }
            toolbarBinding.topTitle.text = getString(titleRes)
        }

        toolbarBinding.backButton.setOnClickListener { finish() }
    }

    @StringRes
    open fun getTitleRes() = -1

    open fun showHomeAsUp() = true

    fun applyFullScreen() {
        // On API 23 and up the layout is drawn behind the status bar, which gets dark icons; older
        // versions instead get a fixed status bar colour and a hidden action bar.
        if (Build.VERSION.SDK_INT >= 23) {
            val decorView: View = window.decorView
            val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = flag
        } else {
            val decorView: View = window.decorView
            val flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = flag
            window.statusBarColor = Color.parseColor("#20000000")

            supportActionBar?.hide()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // 子类可自行重写
        if (isFullScreen()) {
            applyFullScreen()
        }

        setContentView(toolbarBinding.root)
        binding = provideBinding()
        // Both -1 values are MATCH_PARENT, so the subclass layout fills the container under the
        // toolbar.
        toolbarBinding.bottomContainer.addView(binding?.root, FrameLayout.LayoutParams(-1, -1))

        initViewModel()
        initWidget()
        if (shouldSkipInitData()) return

        initData()
        subscribeUi()
    }

    override fun onDestroy() {
        viewModel?.onDestroy()
        loadingDialog.dismiss()
        lifecycleScope.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Any restore of saved state, such as after the system recreated the activity, relaunches
        // the app instead of rebuilding this screen from the bundle.
        restartApp()
    }

    // 延迟后重新启动应用并结束当前进程
    fun restartApp() {
        kotlin.concurrent.thread {
            Thread.sleep(200L)
            // NEW_TASK combined with CLEAR_TASK starts the launch activity in a fresh task and
            // removes the old back stack.
            startActivity(MApplication.instance.applicationContext.packageManager.getLaunchIntentForPackage(packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            Process.killProcess(Process.myPid())
        }
    }

    fun setOnClickListener(vararg views: View, listener: View.OnClickListener) {
        views.forEach { it.setOnClickListener(listener) }
    }

    @CallSuper
    open fun subscribeUi() {
        viewModel?.run {
            // An Int payload is used as a string resource id, a String is shown as it is, and any
            // other value falls back to toString.
            mToastPair.observe(this@BaseActivity) { pair ->
                showToast(if (pair.second is Int) getString(pair.second as Int) else (pair.second as? String) ?: pair.second.toString())
            }
            // A true first value shows the dialog with the second value converted from Number to
            // Int; false dismisses it.
            loadingState.observe(this@BaseActivity) { pair ->
                if (pair.first) {
                    loadingDialog.showWithText((pair.second as Number).toInt())
                } else {
                    loadingDialog.dismiss()
                }
            }
        }
    }
}
