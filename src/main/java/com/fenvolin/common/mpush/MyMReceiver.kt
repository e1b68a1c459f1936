/*
 * Receives MPush broadcasts and branches on the intent action string. Only a received message
 * leaves the receiver: its byte payload becomes a String and is posted to the LiveDataBus channel
 * keyed by the same action. The other branches read status extras into local text and do nothing
 * else.
 */
package com.fenvolin.common.mpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fenvolin.common.core.LiveDataBus

class MyMReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val actionText = "onReceive MyReceiver intent.action = " + intent.action
        if ("com.mpush.MESSAGE_RECEIVED" == intent.action) {
            // A missing push_message extra falls back to an empty array, so an empty String is
            // posted. The bytes decode with the platform default charset.
            val message = String(intent.getByteArrayExtra("push_message") ?: byteArrayOf())
            // Observers must subscribe with this exact key and String type to receive the message.
            LiveDataBus.getInstance().with("com.mpush.MESSAGE_RECEIVED", String::class.java).postValue(message)
        } else if ("com.mpush.NOTIFICATION_OPENED" == intent.action) {
        } else if ("com.mpush.KICK_USER" == intent.action) { //被踢消息
        } else if ("com.mpush.BIND_USER" == intent.action) {
            val bindText = "onReceive ACTION_BIND_USER绑定用户:" + intent.getStringExtra("user_id") + (if (intent!!.getBooleanExtra("bind_ret", false)) "成功" else "失败")
        } else if ("com.mpush.UNBIND_USER" == intent.action) {
            val unbindText = "onReceive ACTION_UNBIND_USER解绑用户:" + (if (intent!!.getBooleanExtra("bind_ret", false)) "成功" else "失败")
        } else if ("com.mpush.CONNECTIVITY_CHANGE" == intent.action) {
            val connectivityText = "onReceive ACTION_CONNECTIVITY_CHANGE " + if (intent!!.getBooleanExtra("connect_state", false)) "MPUSH连接建立成功" else "MPUSH连接断开"
        } else if ("com.mpush.HANDSHAKE_OK" == intent.action) {
            val handshakeText = "onReceive ACTION_HANDSHAKE_OK MPUSH握手成功, 心跳:" + intent!!.getIntExtra("heartbeat", 0)
        }
    }
}
