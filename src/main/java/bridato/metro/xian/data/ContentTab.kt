/*
 * Holds a tab's id, name, display switch and a nullable content list.
 */
package bridato.metro.xian.data

data class ContentTab(
    val displaySwitch: Boolean,     // 当前tab展示开关
    val tabContent: List<TabContent>?,
    val tabId: String,
    val tabName: String
)
