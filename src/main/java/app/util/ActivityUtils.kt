/*
 * Top-level helpers that read resources and screen metrics through the application-wide instance,
 * start activities from a class, a class-name string or a URI, and switch a window between a
 * bright, kept-on, screenshot-blocked mode and its normal state. The launch helpers come in pairs:
 * a plain function and a receiver-style extension that forwards to it, each pair kept apart on the
 * JVM by @JvmName.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.mvvm.view.activity.BaseActivity

/** 获取颜色 */
fun getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(BaseApplication.instance, colorRes)
}

/** 获取字符串 */
fun getAppString(@StringRes stringRes: Int): String {
    return BaseApplication.instance.getString(stringRes)
}

/** 获取格式化字符串 */
fun getFormattedString(@StringRes stringRes: Int, data: String): String {
    return BaseApplication.instance.getString(stringRes, data)
}

/** 获取屏幕属性 */
fun getScreenMetrics(context: Context): DisplayMetrics {
    // The metrics are filled in place from the default display of the window service, so each call
    // returns a fresh DisplayMetrics.
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(outMetrics)
    return outMetrics
}

/** 跳转到 Activity */
fun <T : BaseActivity<*, *>> jumpToActivity(context: Context, cls: Class<T>, bundle: Bundle? = null,
                                            finish: Boolean = false) {
    val intent = Intent(context, cls)
    if (bundle != null) intent.putExtras(bundle)
    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
    // context such as the application, so the flag is added only then.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    // The caller is finished only after startActivity returns, and only when it is an Activity;
    // for any other context the finish flag is ignored.
    if (finish && context is Activity) context.finish()
}

/** 跳转到 Activity（以 Context 为接收者的调用形式） */
@JvmName("jumpToActivityFrom")
fun <T : BaseActivity<*, *>> Context.jumpToActivity(cls: Class<T>, bundle: Bundle? = null, finish: Boolean = false) =
    jumpToActivity(this, cls, bundle, finish)

/** 跳转到 Activity for Result */
fun <T> jumpToActivityForResult(activity: Activity?, cls: Class<T>, bundle: Bundle? = null,
                                launcher: ActivityResultLauncher<Intent>) {
    // A null activity makes the call a silent no-op, and the launcher is never invoked.
    if (activity == null) return
    val intent = Intent(activity, cls)
    if (bundle != null) intent.putExtras(bundle)
    launcher.launch(intent)
}

/** 根据 ActivityPath 跳转到 Activity */
fun jumpToActivityPath(context: Context, activityPath: String): Boolean {
    // The path must be a fully qualified class name; an empty path, a missing class or a failed
    // start all yield false rather than throwing.
    if (TextUtils.isEmpty(activityPath)) return false
    try {
        context.startActivity(Intent(context, Class.forName(activityPath)))
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    return true
}

/** 跳转到 Intent */
fun jumpToIntent(context: Context, uri: String, @StringRes errorStringRes: Int = -1) {
    try {
        val dataUri = Uri.parse(uri)
        context.startActivity(Intent(Intent.ACTION_VIEW, dataUri))
    } catch (e: Exception) {
        // The default of -1 fails the > 0 check, so by default a failed launch (for example no app
        // handling the URI) is swallowed without a toast.
        if (errorStringRes > 0) context.getString(errorStringRes).toast()
    }
}

/** 跳转到 Intent （通过 Fragment） */
fun jumpToFragmentIntent(fragment: Fragment, uri: String, @StringRes errorStringRes: Int = -1) {
    try {
        val dataUri = Uri.parse(uri)
        fragment.startActivity(Intent(Intent.ACTION_VIEW, dataUri))
    } catch (e: Exception) {
        if (errorStringRes > 0) fragment.getString(errorStringRes).toast()
    }
}


/** 设置屏幕亮度模式 */
fun setScreenBrightness(activity: Activity, highBrightness: Boolean) {
    val window = activity.window
    val layoutParams = window.attributes
    if (highBrightness) {
        // 0.8f is a window-level override on the 0..1 scale; the else branch's
        // BRIGHTNESS_OVERRIDE_NONE hands control back to the system setting.
        layoutParams.screenBrightness = 0.8f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_SECURE blocks screenshots and screen recording of this window while bright mode is
        // on.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
    // Changes to the attributes object take effect only once it is assigned back to the window.
    activity.window.attributes = layoutParams
}

/** 跳转到 Activity for Result（以 Activity 为接收者的调用形式） */
@JvmName("jumpToActivityForResultFrom")
fun <T> Activity.jumpToActivityForResult(cls: Class<T>, bundle: Bundle? = null, launcher: ActivityResultLauncher<Intent>) =
    jumpToActivityForResult(this, cls, bundle, launcher)
