/*
 * Base fragment that wraps each inflated layout in a full-size FrameLayout and runs the subclass
 * setup hooks in a fixed order once the view exists. It reports page start and end to
 * MobclickAgent on resume and pause, and keeps one loading dialog at a time. It also maps random
 * request codes to ActivityResultCallBack objects, so a caller passes a callback instead of a
 * code. That map exists only from onCreate to onDestroy.
 */
package com.fenvolin.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.BackHandler
import com.fenvolin.common.core.BackHandlerHelper
import com.fenvolin.common.core.IHandleMessage
import com.fenvolin.common.core.SafelyHandler
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.LoadingDialog
import com.umeng.analytics.MobclickAgent

import java.util.Random

abstract class BaseFragment : Fragment(), BackHandler, IHandleMessage {

    var handler: SafelyHandler? = null

    private var mLoadingDialog: LoadingDialog? = null

    private var mActivityCallBacks: SparseArray<ActivityResultCallBack>? = null

    /**
     * Adds the inflated view to a new FrameLayout with MATCH_PARENT both ways, so the view handed
     * to the framework is always this wrapper, not the layout's own root.
     */
    private fun initLayout(view: View): View {
        val root =
            FrameLayout(requireContext()).apply {
                addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        return root
    }

    abstract fun getLayoutRes(): Int

    open fun initDataBinding() {

    }

    abstract fun initViews(rootView: View, savedInstanceState: Bundle?)

    open fun initData() {

    }

    override fun onBackPressed(): Boolean {
        return BackHandlerHelper.handleBackPress(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than at declaration, so the handler and callback map exist from
        // onCreate on; the result methods below use the map with !! and throw outside that span.
        handler = SafelyHandler(this)
        mActivityCallBacks = SparseArray()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initLayout(inflater.inflate(getLayoutRes(), container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        // Pending callbacks are dropped here, so a result arriving after destruction has no map to
        // look up.
        mActivityCallBacks?.let {
            it.clear()
            mActivityCallBacks = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bindings are prepared before initViews touches the views, and initData runs last so it
        // can fill views that are already set up.
        initDataBinding()
        initViews(view, savedInstanceState)
        initData()
    }

    fun showLoadingDialog(waitDesc: String = "") {
        // Closes any dialog still showing, so only the newest is tracked and dismissLoadingDialog
        // closes that one.
        mLoadingDialog?.dismiss()
        val loadingDialog = DialogFactory.createLoadingDialog(waitDesc)
        loadingDialog.show(childFragmentManager)
        mLoadingDialog = loadingDialog
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    override fun handleMessage(msg: Message) {

    }

    // 随机生成一个未被占用的请求码
    private fun generateRequestCode(): Int {
        // nextInt(60000) yields 0..59999, so codes range from 1 to 60000; if the drawn code, say
        // 42, is still pending, it draws again until it finds a free one.
        val requestCode = Random().nextInt(60000) + 1
        return if (mActivityCallBacks!!.indexOfKey(requestCode) >= 0) {
            generateRequestCode()
        } else {
            requestCode
        }
    }

    fun startActivityForResult(intent: Intent?, callBack: ActivityResultCallBack) {
        val requestCode = generateRequestCode()
        mActivityCallBacks!!.put(requestCode, callBack)
        startActivityForResult(intent, requestCode)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs the callback stored under this code, then removes the entry so each callback fires
        // at most once; codes not registered through the callback overload find no entry and
        // nothing is called.
        mActivityCallBacks!!.get(requestCode)?.onActivityResult(resultCode, data)
        mActivityCallBacks!!.remove(requestCode)
    }
}
