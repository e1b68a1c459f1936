/*
 * Holds seventeen nullable string properties, from address to validityStar, all null until set and
 * with no checks or conversions. @JsonClass lets Moshi read and write the class through
 * RealUserInfoJsonAdapter.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RealUserInfo {
    var address: String? = null
    var appId: String? = null
    var cardPositive: String? = null
    var cardReverseSide: String? = null
    var cardState: String? = null
    var dateOfBirth: String? = null
    var fullName: String? = null
    var gender: String? = null
    var headSculpture: String? = null
    var identityNumber: String? = null
    var loginAccountId: String? = null
    var loginName: String? = null
    var loginToken: String? = null
    var nation: String? = null
    var signOrganization: String? = null
    var validityEnd: String? = null
    var validityStar: String? = null
}
