/*
 * Receives uncaught exceptions from threads through the standard handler callback.
 */
package com.fenvolin.common.mpush

class MyUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        //TODO 捕获异常,方便排查问题!
    }
}
