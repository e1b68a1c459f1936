/*
 * Holds one news item and can be Java-serialized; only contentUrl can be reassigned after
 * construction, and jumpFlag defaults to false.
 */
package bridato.metro.xian.data

import java.io.Serializable

data class News(
    val messageId: String,
    val content: String,
    var contentUrl: String,
    val issueDate: String,
    val issueDateTime: String,
    val issuer: String,
    val jumpFlag: Boolean = false,
    val smallPicUrl: String,
    val title: String,
    val topSwitch: String
): Serializable
