/*
 * Pairs the user's own code cards with a list of prize records.
 */
package com.fenvolin.usercenter.model

class CardInfoConfig  {
     var selfCards: SelfCodeCardInfo? = null
     var ticketList: List<PrizeRecord>? = null
}
