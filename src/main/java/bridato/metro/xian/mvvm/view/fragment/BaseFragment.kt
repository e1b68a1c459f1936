/*
 * A base fragment that owns a view binding, an optional view model, and a shared loading dialog.
 * onCreateView builds the binding through createBinding and sets viewCreated. onViewCreated then
 * runs initViewModel, initView and observeViewModel in that order. onResume calls loadIfReady,
 * which runs loadData only once for the life of the fragment instance. The binding is released in
 * onDestroyView, while the view model's onDestroy and the dialog dismissal wait for onDestroy.
 */
package bridato.metro.xian.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.util.showToast
import app.viewmodel.BaseViewModel
import bridato.metro.xian.widget.DialogLoading

/**
 * view模块基础Fragment
 */
abstract class BaseFragment<T : ViewBinding, VM : BaseViewModel> : Fragment() {

    private var _binding: T? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws.
     */
    val binding: T
        get() = _binding ?: throw Exception("method provideBinding() had something error")

    private var _viewModel: VM? = null
    /**
     * Stays null when getViewModelClass returns null.
     */
    val viewModel: VM?
        get() = _viewModel

    /**
     * Created on the first loading-state emission and reused after that.
     */
    private var loadingDialog: DialogLoading? = null

    private var viewCreated = false
    /**
     * Only cleared after loadData has run, and never set back, so a recreated view does not load
     * again.
     */
    private var loadPending = true

    open fun initView() {}

    open fun getViewModelClass(): Class<VM>? {
        return null
    }

    @CallSuper
    open fun observeViewModel() {
        _viewModel?.apply {
            mToastPair.observe(viewLifecycleOwner, Observer {
                // An Int is treated as a string resource id, a String is shown as is, and anything
                // else goes through toString.
                var str = if (it.second is Int) {
                    getString(it.second as Int)
                } else if (it.second is String) {
                    it.second as String
                } else
                    it.second.toString()
                showToast(str)
            })
            loadingState.observe(viewLifecycleOwner, Observer {
                if (loadingDialog == null) {
                    // Built from the host activity. While the fragment is detached it stays null,
                    // and show or dismiss are skipped.
                    loadingDialog = activity?.let { ctx ->
                        DialogLoading(ctx)
                    }
                }
                // first is the show flag and second is the dialog text.
                if (it.first) {
                    loadingDialog?.showWithText(it.second)
                } else {
                    loadingDialog?.dismiss()
                }
            })
        }
    }

    fun setClickListeners(vararg views: View, listener: View.OnClickListener) {
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    abstract fun loadData()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        viewCreated = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        _viewModel?.onDestroy()
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    fun initViewModel() {
        getViewModelClass()?.apply {
            // Scoped to this fragment, so the same instance survives view recreation.
            _viewModel = ViewModelProvider(this@BaseFragment).get(this)
        }
    }

    override fun onResume() {
        super.onResume()
        loadIfReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before initView and observeViewModel, because observeViewModel
        // does nothing while _viewModel is null.
        initViewModel()
        initView()
        observeViewModel()
    }

    /**
     * 视图创建后首次显示时通知fragment加载一次数据
     */
    fun loadIfReady() {
        // For example, on the first onResume both flags are true, so the data loads and
        // loadPending becomes false; later resumes skip the load.
        if (viewCreated && loadPending) {
            loadData()
            loadPending = false
        }
    }
}
