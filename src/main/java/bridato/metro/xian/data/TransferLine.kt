/*
 * Pairs a line code with a colour string, serializable through java.io.Serializable.
 */
package bridato.metro.xian.data

import java.io.Serializable

data class TransferLine(val code: String, val colour: String): Serializable
