/*
 * Holds a tab's title, text and icon URL; only the URL is reassignable.
 */
package bridato.metro.xian.data

data class TabContent(
    var contentIconUrl: String,
    val contentInfo: String,
    val contentTitle: String
)
