/*
 * Holds one nullable order-status flag that stays null unless set.
 */
package com.fenvolin.code.model

data class CardOrderStatusInfo(
    var selfOrderStatus: Boolean? = null
)
