package com.fenvolin.common.event

/**
 * EventBus 事件：key 区分事件，payload 为数据
 */
class BusEvent<T>(val key: String, val payload: T)
