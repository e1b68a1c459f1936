/*
 * Hook the native side uses to push a named event with string data into a uniapp.
 */
package com.fenvolin.common.uni

/**
 * 原生向 uniapp 小程序发送事件
 */
interface IBridgeEvent {
    fun sendEvent(event: String, data: String)
}
