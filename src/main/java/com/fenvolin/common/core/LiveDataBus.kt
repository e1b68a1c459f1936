/*
 * Process-wide bus: one lazily built instance maps each key to a shared MutableLiveData.
 */
package com.fenvolin.common.core

import androidx.lifecycle.MutableLiveData

/**
 * 基于 LiveData 的消息总线：同一个 key 共用一个 MutableLiveData
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        if (!bus.containsKey(key)) {
            bus[key] = MutableLiveData()
        }
        // The cast is unchecked, so every caller that uses one key must agree on T.
        return bus[key] as MutableLiveData<T>
    }

    companion object {
        /**
         * Renames the getter to instance() on the JVM so that it does not clash with
         * getInstance().
         */
        @get:JvmName("instance")
        val instance: LiveDataBus by lazy { LiveDataBus() }

        fun getInstance(): LiveDataBus = instance
    }
}
