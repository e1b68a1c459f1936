/*
 * Extends the view-binding activity so that the layout's data-binding variable receives the
 * ViewModel right after both are created.
 */
package com.fenvolin.common.base

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * 带 DataBinding 的 Activity：把 ViewModel 设为 getInitVariableId() 所指的变量
 */
abstract class BaseDataBindingActivity<VB : ViewDataBinding, VM : BaseViewModel> : BaseBindingActivity<VB, VM>() {

    abstract fun getInitVariableId(): Int

    override fun onContentViewCreated(contentView: View) {
        // Must run first, because it creates the mBinding and mViewModel used below.
        super.onContentViewCreated(contentView)
        // Lets LiveData used in layout expressions update with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        mBinding.setVariable(getInitVariableId(), mViewModel)
        mBinding.executePendingBindings()
    }
}
