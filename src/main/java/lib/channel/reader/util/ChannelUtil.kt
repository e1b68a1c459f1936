/*
 * Returns the manifest's CHANNEL meta-data value as text, or "" when the bundle or key is missing
 * or the package lookup fails.
 */
package lib.channel.reader.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 读取安装包的渠道名（清单 meta-data "CHANNEL"），没有时为空串
 */
object ChannelUtil {
    @JvmStatic
    fun getChannel(context: Context): String {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
