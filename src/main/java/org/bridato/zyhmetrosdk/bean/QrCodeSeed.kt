package org.bridato.zyhmetrosdk.bean

import org.bridato.zyhmetrosdk.utils.StringExKt.getCurrentTime

/**
 * 二维码种子信息
 * @property seed 种子
 * @property userKey 用户key
 * @property autoRefreshTime 自动刷新时间
 * @property clickRefreshTime 点击刷新时间
 * @property intervalTime 定时二维码刷新间隔时间
 * @property expireTime 过期时间
 * @property offlineSeedCount 离线种子个数
 * @property systemTime 系统时间
 */
data class QrCodeSeed(
    val seed: String,
    val userKey: String,
    val autoRefreshTime: Long,//多久自动刷新二维码
    val clickRefreshTime: Long,//多久可以点击刷新二维码
    val intervalTime: Int,
    val expireTime: Long,//码种子过期时间
    var offlineSeedCount: Int,//离线码种子剩余次数
    val systemTime: Long,
) {
    /**
     * 码种子是否过期 提前100毫秒
     */
    private fun isExpired(): Boolean {
        val currentTime = getCurrentTime()
        // Expired only once the current time passes expireTime by more than 100; with expireTime
        // 5000, time 5100 is still valid and 5101 is expired.
        return (currentTime - expireTime - 100L) > 0L
    }

    /**
     * 是否可以生成二维码 (离线次数不足或者码种子过期时不可以)
     * @return Boolean
     */
    fun canGenerateCode(): Boolean {
        // A zero or negative offlineSeedCount blocks generation even before expiry.
        return offlineSeedCount > 0 && !isExpired()
    }
}
