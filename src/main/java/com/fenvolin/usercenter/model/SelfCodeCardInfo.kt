/*
 * Wraps a nullable list of CommonCardInfo cards.
 */
package com.fenvolin.usercenter.model

class SelfCodeCardInfo {
     var cardList: List<CommonCardInfo>? = null
}
