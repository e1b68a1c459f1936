/*
 * A lifecycle owner that also receives Message objects through handleMessage.
 */
package com.fenvolin.common.core

import android.os.Message
import androidx.lifecycle.LifecycleOwner

interface IHandleMessage : LifecycleOwner {
    fun handleMessage(msg: Message)
}
