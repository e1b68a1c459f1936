/*
 * Record of six required, non-null values with no defaults.
 */
package bridato.metro.xian.data

data class Screen(val contentUrl: String, val issueDate: String, val issuer: String, val jumpFlag: Boolean, val smallPicUrl: String, val title: String)
