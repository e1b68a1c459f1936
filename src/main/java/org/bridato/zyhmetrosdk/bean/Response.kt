/*
 * Generic wrapper carrying a payload of type D, an integer code and a nullable message.
 */
package org.bridato.zyhmetrosdk.bean

data class Response<D>(
    val data: D,
    val code: Int,
    val msg: String?
)
