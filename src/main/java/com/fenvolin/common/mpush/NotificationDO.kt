/*
 * Holds one push notification as a mutable data class implementing MPushMessage. Every property
 * defaults to null, so an instance can be built empty and filled one field at a time; extras holds
 * free-form JSON.
 */
package com.fenvolin.common.mpush

import org.json.JSONObject

data class NotificationDO(var extras: JSONObject? = null,
                          override var nid: Int? = null,
                          override var msgId: String? = null,
                          override var ticker: String? = null,
                          override var title: String? = null,
                          override var content: String? = null,
                          override var number: Int? = null,
                          override var flags: Byte? = null,
                          override var largeIcon: String? = null) : MPushMessage
