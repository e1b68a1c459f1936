/*
 * Room row keyed by userPrivateKey that holds a seed, refresh intervals, remaining offline uses
 * and an expiry, and allows code generation only while uses remain and the expiry has not passed.
 */
package bridato.metro.xian.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util2.TimeUtils

@Entity(tableName = "qr_code_seed")
data class QrCodeSeed(
    @PrimaryKey
    val userPrivateKey: String,
    val seed: String,
    val autoRefreshTime: Long = 30,
    val clickRefreshTime: Long = 3,
    var offlineSeedCount: Int = 3,
    val expireTime: Long = 0,
    val systemTime: Long = 0,
) {
    private fun isExpired(): Boolean {
        // Expired only once the current seconds exceed expireTime, so at exactly expireTime the
        // seed still counts as valid.
        return TimeUtils.instance.currentTimeSeconds() - expireTime > 0
    }

    fun canGenerateCode(): Boolean {
        return offlineSeedCount > 0 && !isExpired()
    }
}
