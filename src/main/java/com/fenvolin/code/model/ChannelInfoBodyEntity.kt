/*
 * Adds to the channel fields the item type that a multi-type list adapter reads.
 */
package com.fenvolin.code.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class ChannelInfoBodyEntity(override val itemType: Int) : ChannelInfoBody(), MultiItemEntity {
}
