package bridato.metro.xian.data

/**
 * Every field has a default; smallPicUrl, contentUrl and issueDate stay mutable after
 * construction.
 */
data class HomeResDataStructure(
    val messageId:String = "",// 消息编号
    val content:String = "",
    val dataType:String = "",// 数据类型
    val jumpFlag:Boolean = true,// 跳转标识(banner-是否跳转)
    val rollSeconds:Int = 0,// 滚动间隔时间
    var smallPicUrl:String = "",
    val title:String = "",// 标题
    var contentUrl:String = "",// H5 链接
    var issueDate:String = "",// 发行日期
    val issuer: String ="",// 发行方
    val issueDateTime:String = ""

)
