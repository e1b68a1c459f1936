/*
 * Transformer for compose(): subscription work upstream runs on the io pool, and events downstream
 * arrive on the Android main thread.
 */
package com.fenvolin.common.network

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 网络请求线程切换：io 线程请求，主线程回调
 */
object NetworkScheduler {
    fun <T : Any> compose(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
