/*
 * Generic result callback: a possibly null value on success, or a code and message on failure.
 */
package com.fenvolin.common.widget

interface CommonCallBack<T> {
    fun onSuccess(t: T?)
    fun onFailure(code: String?, msg: String?)
}
