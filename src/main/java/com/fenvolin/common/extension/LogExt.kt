/*
 * Sends debug messages and exceptions to Logcat under one shared tag. A Throwable without a
 * message is logged by its class name.
 */
package com.fenvolin.common.extension

import android.util.Log

private const val TAG = "fenvolin"

fun d(message: String) {
    Log.d(TAG, message)
}

@JvmName("stringD")
fun String.d() {
    Log.d(TAG, this)
}

fun Throwable.d() {
    Log.d(TAG, message ?: javaClass.name, this)
}
