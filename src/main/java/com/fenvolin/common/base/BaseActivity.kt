/*
 * Base for activities. onCreate copies route parameters into the Intent, builds the optional title
 * bar around the inflated layout, then calls the subclass hooks in a fixed order. The extra
 * getters read the route map before plain extras. startActivityForResult pairs each launch with a
 * callback under a random request code, and onActivityResult runs that callback once and drops it.
 * Loading dialogs are replaced rather than stacked.
 */
package com.fenvolin.common.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.LoadingDialog
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.widget.TitleBar
import java.util.Random

/**
 * Activity 基类：标题栏 + 内容布局，初始化顺序 getDataFromIntent → initViews → initData，
 * 加载框，以回调接收页面结果。
 * getTitleBarType 0 不显示标题栏；getTitleBarMode 3 标题栏浮在内容之上，其它在内容上方。
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Stays null when getTitleBarType returns 0.
     */
    var titleBar: TitleBar? = null

    private var mLoadingDialog: LoadingDialog? = null

    private val mActivityCallBacks = SparseArray<ActivityResultCallBack>()

    /**
     * Posts to the main thread, for subclasses that need delayed UI work.
     */
    val mHandler = Handler(Looper.getMainLooper())

    abstract fun getLayoutRes(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    open fun initData() {}

    /**
     * Any value other than 3 puts the bar above the content instead of over it.
     */
    open fun getTitleBarMode(): Int = 2

    open fun getTitleBarType(): Int = 1

    open fun getDefaultTitle(): String = ""

    open fun getDataFromIntent(intent: Intent?) {}

    open fun beforeSetContentView(savedInstanceState: Bundle?) {}

    /** 内容布局创建后调用，BaseBindingActivity 在此绑定 */
    protected open fun onContentViewCreated(contentView: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 路由参数表里的值也放进 Intent 附加值，接收方可直接 getXxxExtra(key)
        routeParams()?.forEach { (key, value) ->
            if (value is java.io.Serializable && intent?.hasExtra(key) != true) intent?.putExtra(key, value)
        }
        // Runs after the copy above, so subclasses see route parameters as ordinary extras.
        getDataFromIntent(intent)
        beforeSetContentView(savedInstanceState)
        // Inflated without a parent, so the layout's own root layout params are dropped; the
        // params passed to addView below decide its size.
        val content = LayoutInflater.from(this).inflate(getLayoutRes(), null, false)
        if (getTitleBarType() == 0) {
            setContentView(content)
        } else {
            val bar = TitleBar(this)
            bar.setTitle(getDefaultTitle())
            bar.mIvBack.setOnClickListener { onBackPressed() }
            titleBar = bar
            // Content is added first and fills the frame, so the bar is drawn over its top edge.
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            if (getTitleBarMode() == 3) {
                val root = FrameLayout(this)
                root.addView(content, FrameLayout.LayoutParams(-1, -1))
                root.addView(bar, FrameLayout.LayoutParams(-1, -2))
                setContentView(root)
            } else {
                val root = LinearLayout(this)
                root.orientation = LinearLayout.VERTICAL
                root.addView(bar, LinearLayout.LayoutParams(-1, -2))
                root.addView(content, LinearLayout.LayoutParams(-1, -1))
                setContentView(root)
            }
        }
        // Receives the inflated layout, not the wrapper, and runs before initViews so bindings
        // exist by then.
        onContentViewCreated(content)
        initViews(savedInstanceState)
        initData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun routeParams(): Map<String, Any?>? =
        intent?.getSerializableExtra(RouteConfig.Params.EXTRA_ROUTE_PARAMS) as? Map<String, Any?>

    /** 先取路由参数表（route_params_map），再取 Intent 附加值 */
    fun getStringExtra(key: String, defaultValue: String): String {
        // A null entry in the route map falls through to the extras. Non-strings are converted
        // with toString, so Int 5 becomes "5".
        val value = routeParams()?.get(key) ?: intent?.extras?.get(key)
        return value?.toString() ?: defaultValue
    }

    fun getIntExtra(key: String, defaultValue: Int): Int {
        val value = routeParams()?.get(key) ?: intent?.extras?.get(key)
        // Numbers are truncated, so 3.9 gives 3. Text is parsed, so "12" gives 12 while "abc" or a
        // missing value gives the default.
        return (value as? Number)?.toInt() ?: value?.toString()?.toIntOrNull() ?: defaultValue
    }

    fun getBooleanExtra(key: String, defaultValue: Boolean): Boolean {
        val value = routeParams()?.get(key) ?: intent?.extras?.get(key)
        // Any string except "true" in any case gives false, not the default, so "yes" is false.
        // Other types such as Int 1 give the default.
        return when (value) {
            is Boolean -> value
            is String -> value.toBoolean()
            else -> defaultValue
        }
    }

    /** 返回键先交给页面处理，返回 true 表示已处理 */
    open fun onInterceptBackPressed(): Boolean = false

    override fun onBackPressed() {
        if (!onInterceptBackPressed()) super.onBackPressed()
    }

    fun showLoadingDialog(waitDesc: String = "") {
        // Dismisses the previous dialog so that only one loading dialog is ever open.
        mLoadingDialog?.dismiss()
        val loadingDialog = DialogFactory.createLoadingDialog(waitDesc)
        loadingDialog.show(supportFragmentManager)
        mLoadingDialog = loadingDialog
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    private fun generateRequestCode(): Int {
        // Gives 1 to 60000. That stays inside the 16 bits FragmentActivity allows for request
        // codes and never gives 0. A code already in use is drawn again.
        val requestCode = Random().nextInt(60000) + 1
        return if (mActivityCallBacks.indexOfKey(requestCode) >= 0) generateRequestCode() else requestCode
    }

    fun startActivityForResult(intent: Intent?, callBack: ActivityResultCallBack) {
        val requestCode = generateRequestCode()
        mActivityCallBacks.put(requestCode, callBack)
        startActivityForResult(intent, requestCode)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs the callback once and then removes it. Codes this class did not register find no
        // callback and are ignored.
        mActivityCallBacks.get(requestCode)?.onActivityResult(resultCode, data)
        mActivityCallBacks.remove(requestCode)
    }
}
