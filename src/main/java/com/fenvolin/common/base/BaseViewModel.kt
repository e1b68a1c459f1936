/*
 * Ties RxJava subscriptions and coroutines to the ViewModel's own lifetime and exposes a Boolean
 * flag that pages turn into a loading dialog.
 */
package com.fenvolin.common.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as coroutineLaunch

/**
 * ViewModel 基类：请求的订阅随 ViewModel 清除而取消；加载框状态交给页面显示
 */
open class BaseViewModel(val mApplication: Application) : AndroidViewModel(mApplication) {

    /** true 显示加载框，false 关闭；BaseBindingActivity 观察它 */
    val loadingDialogLiveData = MutableLiveData<Boolean>()

    /**
     * Filled by addDisposable and cleared in onCleared, which disposes every subscription still
     * held.
     */
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** 在主线程协程中执行，耗时的数据库操作由 Room 的挂起函数自行切换线程 */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        // viewModelScope is cancelled when the ViewModel is cleared, and that cancels the returned
        // Job too.
        return viewModelScope.coroutineLaunch(Dispatchers.Main) { block() }
    }

    fun showLoadingDialog() {
        // postValue may be called from any thread. If several posts land before the main thread
        // runs, only the last value is delivered.
        loadingDialogLiveData.postValue(true)
    }

    fun dismissLoadingDialog() {
        loadingDialogLiveData.postValue(false)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
