/*
 * Inflates layoutRes, binds it through the binding class's static bind(View) and gets a
 * fragment-scoped ViewModel, both resolved from the subclass's type arguments. After the view
 * exists, it wires the ViewModel's loading flag to a loading dialog held in childFragmentManager
 * and then runs the setup hooks. onResume and onPause turn lifecycle events into visibility
 * callbacks.
 */
package com.fenvolin.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

/**
 * 带 ViewBinding 与 ViewModel 的 Fragment：绑定类与 ViewModel 类取自泛型参数。
 * 初始化顺序 initViews → initData；首次可见（onResume）时 lazyLoad，之后每次可见/不可见回调 onVisible/onInvisible。
 */
abstract class BaseBindingFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var mBinding: VB

    var mViewModel: VM? = null

    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Cleared after the first onResume, so only that call reaches lazyLoad and passes true to
     * onVisible.
     */
    private var isFirstVisible = true

    abstract val layoutRes: Int

    abstract fun initViews(rootView: View, savedInstanceState: Bundle?)

    open fun initData() {}

    /** 首次可见时加载数据 */
    open fun lazyLoad() {}

    open fun onVisible(isFirstVisible: Boolean) {}

    open fun onInvisible() {}

    /**
     * The class directly below BaseBindingFragment must give concrete types, for example
     * HomeFragment : BaseBindingFragment<FragmentHomeBinding, HomeViewModel>. A generic class in
     * between would leave type variables, and the Class cast would fail.
     */
    private fun typeArgument(index: Int): Class<*> {
        var clazz: Class<*> = javaClass
        while (clazz.superclass != BaseBindingFragment::class.java) clazz = clazz.superclass
        return (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<*>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutRes, container, false)
        mBinding = typeArgument(0).getMethod("bind", View::class.java).invoke(null, view) as VB
        // Scoped to this fragment, so this is not the host activity's instance.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(typeArgument(1) as Class<VM>)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second observer.
        mViewModel?.loadingDialogLiveData?.observe(viewLifecycleOwner) { show ->
            if (show == true) showLoadingDialog() else dismissLoadingDialog()
        }
        initViews(view, savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstVisible) lazyLoad()
        onVisible(isFirstVisible)
        isFirstVisible = false
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    fun showLoadingDialog(waitDesc: String = "") {
        // Dismisses any earlier dialog first, so at most one loading dialog from this fragment is
        // showing.
        mLoadingDialog?.dismiss()
        val loadingDialog = DialogFactory.createLoadingDialog(waitDesc)
        loadingDialog.show(childFragmentManager)
        mLoadingDialog = loadingDialog
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }
}
