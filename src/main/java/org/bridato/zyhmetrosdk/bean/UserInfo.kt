/*
 * Holds a user id, token and optional, replaceable pay-account list.
 */
package org.bridato.zyhmetrosdk.bean

import java.util.ArrayList

data class UserInfo(
    val userId: String,
    val token: String,
    var payMethodList: ArrayList<PayAccount>? = null
)
