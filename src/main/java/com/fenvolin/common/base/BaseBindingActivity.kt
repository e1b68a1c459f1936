/*
 * Builds the view binding and ViewModel by reflection from the two type arguments a subclass
 * supplies, inside onContentViewCreated. It then observes the ViewModel's loading flag for the
 * activity's lifetime and maps it onto the activity's own showLoadingDialog and
 * dismissLoadingDialog calls.
 */
package com.fenvolin.common.base

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 带 ViewBinding 与 ViewModel 的 Activity：绑定类与 ViewModel 类取自泛型参数
 */
abstract class BaseBindingActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var mBinding: VB

    var mViewModel: VM? = null

    /**
     * Walks up from the runtime class to the first BaseBindingActivity or BaseDataBindingActivity
     * supertype. For example, with X : BaseDataBindingActivity<XBinding, XViewModel>, index 1
     * gives XViewModel. BaseDataBindingActivity has to be matched too, because its own supertype
     * carries only type variables, and the Class cast would reject those.
     */
    private fun typeArgument(index: Int): Class<*> {
        var type = javaClass.genericSuperclass
        var clazz: Class<*> = javaClass
        while (type !is ParameterizedType || (type.rawType as Class<*>) !in
            setOf(BaseBindingActivity::class.java, BaseDataBindingActivity::class.java)) {
            clazz = clazz.superclass
            type = clazz.genericSuperclass
        }
        return type.actualTypeArguments[index] as Class<*>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onContentViewCreated(contentView: View) {
        // Calls the binding class's static bind(View) on the already inflated content view.
        mBinding = typeArgument(0).getMethod("bind", View::class.java).invoke(null, contentView) as VB
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(typeArgument(1) as Class<VM>)
        mViewModel?.loadingDialogLiveData?.observe(this) { show ->
            if (show == true) showLoadingDialog() else dismissLoadingDialog()
        }
    }
}
