/*
 * Holds a successful login's token, user status and initial-password flag.
 */
package bridato.metro.xian.data

/**
 * 登录成功返回
 */
data class LoginData(
    val token: String,
    val userStatus: String,
    val initPwd: Boolean
) {
    /**
     * 首次用三方登录
     */
    fun isNewThirdLogin(): Boolean {
        // Exact string match; any other status gives false.
        return userStatus == "31"
    }
}
