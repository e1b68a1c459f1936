/*
 * The default accept does nothing, so callers subclass it and override accept.
 */
package com.fenvolin.common.utils.permission

/**
 * 权限请求结果：granted 为已授予的权限，isAll 表示是否全部授予
 */
open class Consumer {
    open fun accept(granted: MutableList<String>?, isAll: Boolean) {}
}
