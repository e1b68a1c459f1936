/*
 * Loads the UniAppService implementation once, on first use. When loading gives null, init and
 * openUniMP do nothing.
 */
package com.fenvolin.common.uni

/**
 * uniapp 小程序入口：交给 ServiceLoader 找到的 UniAppService 实现
 */
object UniApp {
    private val service: UniAppService? by lazy { CommonServiceLoader.load(UniAppService::class) }

    fun init() {
        service?.init()
    }

    fun openUniMP(appId: String, page: String? = null) {
        service?.openUniMP(appId, page)
    }
}
