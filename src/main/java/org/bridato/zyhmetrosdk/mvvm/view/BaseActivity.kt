/*
 * Supplies a generic activity base whose onCreate runs a fixed setup order: the subclass's
 * binding, an optional toolbar title, an optional ViewModel, then the initWidget, subscribeUi and
 * initData hooks. subscribeUi connects the ViewModel's toast, loading and token-overdue streams to
 * a toast, a loading dialog and a forced-exit dialog. Setting the shared
 * AppUtils.SDK_ACTIVITY_FINISH flag to true, from the quit button or the exit dialog, finishes
 * each instance whose subscribeUi registered its observer. onDestroy tears down the ViewModel,
 * loading dialog and lifecycle scope.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.cancel

import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.mvvm.viewmodel.BaseVM
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.StringExKt.toast
import org.bridato.zyhmetrosdk.widget.CommonFunctionDialog
import org.bridato.zyhmetrosdk.widget.CommonNormalDialog
import org.bridato.zyhmetrosdk.widget.DialogLoading

/**
 * Function: 基类,代码封装
 */
abstract class BaseActivity<T : ViewBinding, VM : BaseVM> : AppCompatActivity() {

    /**
     * Built on first use; onDestroy dismisses it, which also builds it if it was never shown.
     */
    private val mDialogLoading: DialogLoading by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogLoading(this)
    }
    private val mDialogFunction: CommonFunctionDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonFunctionDialog()
    }

    /**
     * Assigned only in onCreate from provideBinding and read through mRoot.
     */
    private lateinit var mBinding: T

    /**
     * Stays null when provideViewModel returns null, so every use goes through a safe call.
     */
    var mViewModel: VM? = null

    /**
     * Starts with empty text, which setContent fills from mTokenOverdue; confirming sets the
     * shared finish flag, and isHideCancel is set.
     */
    private val mForceCloseDialog: CommonNormalDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonNormalDialog(
            context = this,
            mContentStr = "",
            sureTextRes = R.string.exit,
            onConfirm = {
                AppUtils.SDK_ACTIVITY_FINISH.value = true
            },
            isHideCancel = true
        )
    }

    /**
     * Throws if read before onCreate has assigned the binding.
     */
    val mRoot: T get() {
        return if (::mBinding.isInitialized) mBinding else throw Exception("method provideBinding() had something error")
    }

    /**初始化 ViewModel*/
    private fun initViewModel() {
        provideViewModel()?.also {
            mViewModel = ViewModelProvider(this)[it]
        }
    }

    /**
     * 处理标题栏的返回、更多和退出按钮，并设置标题
     * @param titleResId R.string
     */
    private fun setTitleFunction(@StringRes titleResId: Int) {
        // Each lookup uses !!, so a missing view throws into the empty catch and skips every later
        // step; a layout lacking iv_tool_more keeps its back button but gets no quit handler or
        // title.
        try {
            findViewById<View>(R.id.iv_tool_back)!!.apply {
                if (isHideBack()) visibility = View.GONE else setOnClickListener {
                    onBackPressed()
                }
            }
            findViewById<View>(R.id.iv_tool_more)!!.setOnClickListener {
                mDialogFunction.show(
                    supportFragmentManager,
                    "func"
                )
            }
            findViewById<View>(R.id.iv_tool_quit)!!.setOnClickListener {
                AppUtils.SDK_ACTIVITY_FINISH.value = true
            }
            // Only a positive resource id sets the title; 0 keeps the layout's own text.
            if (titleResId > 0) {
                findViewById<TextView>(R.id.tv_tool_title)!!.setText(titleResId)
            }
        } catch (e: Exception) {
        }
    }


    /**
     *  子类在这里 [ViewBinding.inflate]，如
     *  ```
     *     override fun provideBinding(): ActivityFirstPageBinding {
     *      return ActivityFirstPageBinding.inflate(layoutInflater)
     *    }
     * ```
     */
    abstract fun provideBinding(): T

    /**初始化 ViewModel，不需要则返回 null */
    open fun provideViewModel(): Class<VM>? {
        return null
    }

    /**初始化 界面，如 设置监听器，初始化 RecyclerView Adapter 等*/
    open fun initWidget() {}

    /**init data*/
    open fun initData() {}

    /**
     * Returning null skips all toolbar wiring; returning 0 wires the buttons but leaves the title
     * text alone.
     */
    abstract fun provideTitle(): Int?

    //是否隐藏返回键，默认显示
    open fun isHideBack(): Boolean {
        return false
    }

    /**
     * 给 多个 控件 设置监听器
     */
    fun setOnClickListener(views: Array<View>, listener: View.OnClickListener) {
        views.forEach {
            it.setOnClickListener(listener)
        }
    }

    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // 固定字体缩放，不跟随系统设置
        newBase?.resources?.configuration?.apply {
            fontScale = 1F
            applyOverrideConfiguration(this)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before setTitleFunction looks up the toolbar views.
        mBinding = provideBinding()
        setContentView(mBinding.root)
        provideTitle()?.let {
            setTitleFunction(it)
        }
        // The ViewModel exists before initWidget and subscribeUi use it, and initData runs last,
        // after observers are registered.
        initViewModel()
        initWidget()
        subscribeUi()
        initData()

    }

    public override fun onDestroy() {
        // The ViewModel hook and dialog dismissal run before the scope is cancelled and super
        // tears the activity down.
        mViewModel?.onDestroy()
        mDialogLoading.dismiss()
        lifecycleScope.cancel()
        super.onDestroy()
    }

    /**
     * An override that skips super registers none of these observers, including the finish flag.
     */
    @CallSuper
    open fun subscribeUi() {
        mViewModel?.apply {
            mToastPair.observe(this@BaseActivity, {
                // The payload may be a string resource id, a string, or any other value shown
                // through toString.
                toast(when (it.second) {
                    is Int -> getString(it.second as Int)
                    is String -> it.second as String
                    else -> it.second.toString()
                }, this@BaseActivity)
            })
            mLoadingDialog.observe(this@BaseActivity, {
                // true shows the dialog with the second value as text; false dismisses it.
                if (it.first) {
                    mDialogLoading.setContent(it.second)
                        .show()
                } else {
                    mDialogLoading.dismiss()
                }
            })
            mTokenOverdue.observe(this@BaseActivity, {
                // While the dialog is open, further overdue messages are ignored rather than
                // replacing its text.
                if (!mForceCloseDialog.isShowing) {
                    mForceCloseDialog.show()
                    mForceCloseDialog.setContent(content = it)
                }
            })
        }
        AppUtils.SDK_ACTIVITY_FINISH.observe(this, {
            // Only an exact true finishes; false or null leaves the activity open.
            if (it == true) finish()
        })
    }
}
