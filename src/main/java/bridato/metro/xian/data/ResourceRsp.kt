/*
 * Immutable record of one resource item, built as a plain data class with defaults on every field.
 */
package bridato.metro.xian.data

/**
 * Every parameter has a default, so it can be built with no arguments; nullable strings default to
 * empty, not null.
 */
data class ResourceRsp(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val type: Int = 0,
    val showTime: Long = 0L,
    val imgUrl: String? = "",
    val linkUrl: String? = "",
    val fileUrl: String? = "",
    val jumpFlag: Boolean? = false,
    val issueDate: String? = "",
    val issueDateTime: String? = "",
    val smallPicUrl: String? = "",
    val contentUrl: String? = ""
)
