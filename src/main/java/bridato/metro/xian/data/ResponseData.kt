/*
 * Generic wrapper pairing a payload of type D with a numeric code and a nullable message.
 */
package bridato.metro.xian.data

data class ResponseData<D>(val data: D, val code: Int, val msg: String?)
