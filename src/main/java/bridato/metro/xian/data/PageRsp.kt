/*
 * Generic page wrapper whose four list fields are each optional and default to null.
 */
package bridato.metro.xian.data

data class PageRsp<T>(
    val newsList: ArrayList<T>? = null,
    val receiptList: ArrayList<T>? = null,
    val dataList: ArrayList<T>? = null,
    val records: ArrayList<T>? = null
)
