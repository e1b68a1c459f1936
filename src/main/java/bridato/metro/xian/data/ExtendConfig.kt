/*
 * Holds one message record as read-only, non-null values, with equality, hashing and copy
 * generated by the Kotlin data class.
 */
package bridato.metro.xian.data

data class ExtendConfig(
    val content: String,
    val contentUrl: String,
    val dataType: String,
    val issueDate: String,
    val issueDateTime: String,
    val issuer: String,
    val jumpFlag: Boolean,
    val messageId: String,
    val rollSeconds: Int,
    val smallPicUrl: String,
    val title: String,
    val topSwitch: String
)
