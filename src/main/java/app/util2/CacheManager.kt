/*
 * Reports and clears the internal and external cache folders, summing file lengths recursively and
 * formatting the total as megabytes.
 */
package app.util2

import android.content.Context
import java.io.File
import java.text.DecimalFormat

/**
 * The app's cache: the internal and external cache folders. Sizes are given in megabytes ("1.25M").
 */
object CacheManager {

    fun getCacheSize(context: Context): String {
        val bytes = folderSize(context.cacheDir) + folderSize(context.externalCacheDir)
        // 1,310,720 bytes gives 1.25 and so "1.25M"; the pattern drops trailing zeros, so exactly
        // 1,048,576 bytes shows "1M" and empty caches show "0M".
        return DecimalFormat("0.##").format(bytes / 1024.0 / 1024.0) + "M"
    }

    fun clearCache(context: Context) {
        // Only the folders' contents are deleted and the folders themselves stay; a null folder or
        // listing is skipped.
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * A null folder counts as 0 bytes, and only files add length.
     */
    private fun folderSize(dir: File?): Long =
        dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
