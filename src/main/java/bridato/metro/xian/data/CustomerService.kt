/*
 * Holds a support phone number and service time; both may be null.
 */
package bridato.metro.xian.data

data class CustomerService (
    val phone:String?,  // 客服电话
    val serviceTime:String?  // 服务时间
)
