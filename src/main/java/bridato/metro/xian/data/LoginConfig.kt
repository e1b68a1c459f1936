package bridato.metro.xian.data

/**
 * 登录页面配置项
 */
data class LoginConfig(
    val alipayFlag: Int = 1, // 是否支持支付宝一键登录
    val weixinFlag: Int = 1, // 是否支持微信登录
    val jiguangFlag: Int = 1, // 是否支持极光登录
    val smsFlag: Int = 1, // 是否支持验证码登录
    val passwordFlag: Int = 1, // 是否支持账号密码登录
)
