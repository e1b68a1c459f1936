/*
 * Plain holder for a result code and message, both nullable.
 */
package com.fenvolin.code.model

data class SelfCodeErrorModel(
    val resultCode: String?,
    val resultMsg: String?
)
