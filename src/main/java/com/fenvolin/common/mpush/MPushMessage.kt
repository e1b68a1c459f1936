/*
 * Contract for a push message; every field is nullable and writable.
 */
package com.fenvolin.common.mpush

/**
 * 推送消息：通知 id、消息 id、提示、标题、内容、角标数、标志位、大图标
 */
interface MPushMessage {
    var nid: Int?
    var msgId: String?
    var ticker: String?
    var title: String?
    var content: String?
    var number: Int?
    var flags: Byte?
    var largeIcon: String?
}
