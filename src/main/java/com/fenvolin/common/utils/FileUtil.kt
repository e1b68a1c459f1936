/*
 * Collects file and directory helpers built on Android storage APIs: choosing cache and temp
 * locations, sizing and formatting folder contents, reading an asset into memory and copying an
 * asset tree to disk. The location helpers check external storage state first and fall back to the
 * app's internal cache directory. getDiskCacheDir feeds getCacheDirectory, which in turn feeds
 * createTmpFile, so all three share the same fallback order. Asset copying recurses through
 * copyAssets itself, and each file or subdirectory is handled in its own Observable pipeline
 * scheduled by NetworkScheduler.compose().
 */
package com.fenvolin.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.text.TextUtils
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.d
import com.fenvolin.common.network.NetworkScheduler
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal

object FileUtil {

    private const val DEFAULT_DISK_CACHE_DIR = "img_cache"

    private const val JPEG_FILE_PREFIX = "IMG_"

    private const val JPEG_FILE_SUFFIX = ".jpg"

    /**
     * Evaluated once, when FileUtil is first initialised; getExternalFilesDir may return null when
     * shared storage is unavailable.
     */
    val MINI_APP_File: File? = BaseApp.appContext.getExternalFilesDir("uni_app")

    /**
     * Built once from the root of external storage plus a fixed folder name, with a trailing slash
     * so that file names can be appended directly.
     */
    val SD_PATH = Environment.getExternalStorageDirectory().toString() + "/base_line_bus/"

    /**
     * Always the same file name in internal storage, so each write to it replaces the previous
     * picture.
     */
    fun getSaveFile(context: Context): File {
        return File(context.filesDir, "pic.jpg")
    }

    private fun hasExternalStoragePermission(context: Context): Boolean {
        val perm: Int =
            context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return perm == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Uses the external cache when external storage is mounted or not removable and the app has an
     * external cache dir, and the internal cache otherwise; for uniqueName "img_cache" the result
     * is "<cache path>/img_cache". The directory is only named here, not created.
     */
    @JvmStatic
    fun getDiskCacheDir(context: Context, uniqueName: String): File {
        val externalCacheDir = context.externalCacheDir
        val cachePath: String =
            if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) && externalCacheDir != null
            ) {
                externalCacheDir!!.path
            } else {
                val cacheDir = context.cacheDir
                cacheDir.path
            }
        return File("$cachePath${File.separator}$uniqueName")
    }

    /**
     * Tries public DCIM, then DCIM/Camera, then the app cache from getCacheDirectory.
     * File.createTempFile then adds a unique part between "IMG_" and ".jpg" and creates the empty
     * file, throwing IOException if it cannot.
     */
    @Throws(IOException::class)
    fun createTmpFile(context: Context): File {
        var file: File
        var tmpDir: File
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            tmpDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            if (!tmpDir.exists()) {
                tmpDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                        + "/Camera")
                if (!tmpDir.exists()) {
                    tmpDir = getCacheDirectory(context, true)
                }
            }
        } else {
            tmpDir = getCacheDirectory(context, true)
        }
        file = File.createTempFile(JPEG_FILE_PREFIX, JPEG_FILE_SUFFIX, tmpDir)
        return file
    }

    /**
     * Sums file lengths recursively through subdirectories. If listFiles returns null, as for a
     * plain file or an unreadable directory, the loop throws; the catch logs it and the total
     * gathered so far is returned.
     */
    @Throws(Exception::class)
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            val fileList = file.listFiles()
            for (value in fileList) {
                size = if (value.isDirectory) {
                    size + getFolderSize(value)
                } else {
                    size + value.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    // 将字节数格式化为 Byte/KB/MB/GB/TB，保留两位小数
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return size.toString() + "Byte"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB"
    }

    fun getCacheDirectory(context: Context, preferExternal: Boolean): File {
        var appCacheDir: File? = null
        var externalStorageState: String
        // Either caught error leaves the state empty, which fails the MEDIA_MOUNTED check below
        // and steers toward the internal cache.
        try {
            externalStorageState = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
            externalStorageState = ""
        } catch (e: IncompatibleClassChangeError) {
            externalStorageState = ""
        }
        // The external cache is chosen only when it is asked for, storage is mounted and
        // WRITE_EXTERNAL_STORAGE is granted.
        if (preferExternal && Environment.MEDIA_MOUNTED == externalStorageState && hasExternalStoragePermission(
                context
            )
        ) {
            appCacheDir = getDiskCacheDir(context, DEFAULT_DISK_CACHE_DIR)
        }
        if (appCacheDir == null) {
            appCacheDir = context.cacheDir
        }
        // Last resort when cacheDir is null: the conventional internal cache path built from the
        // package name.
        if (appCacheDir == null) {
            val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
            appCacheDir = File(cacheDirPath)
        }
        return appCacheDir
    }

    fun createFile(fileName: String): File {
        return File(MINI_APP_File, fileName)
    }

    /**
     * Takes available() as the asset size and fills the buffer with one read. Any exception is
     * logged and an empty array is returned, while finally closes the stream in both cases.
     */
    fun getAssetsData(context: Context, fileName: String): ByteArray {
        var instream: InputStream? = null
        try {
            instream = context.getAssets().open(fileName)
            val len: Int = instream.available()
            val buffer = ByteArray(len)
            val lengthInfo = "length:$len"
            instream.read(buffer)
            return buffer
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (instream != null) {
                try {
                    instream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return byteArrayOf()
    }

    @Throws(IOException::class)
    fun copyAssets(context: Context, oldPath: String, newPath: String) {
        val fileNames = context.assets.list(oldPath) // 获取assets目录下的所有文件及目录名
        if (!fileNames.isNullOrEmpty()) { // 如果是目录
            val file = File(newPath) // 创建目标目录，再逐个递归拷贝
            file.mkdirs()
            // Each child name is mapped to a recursive copyAssets call. Because the work runs
            // inside map, exceptions reach the subscribe error handler and are logged with d()
            // instead of propagating to the caller.
            Observable.fromArray(*fileNames)
                .map { item: String? ->
                    copyAssets(context, "$oldPath/$item", "$newPath/$item")
                }
                .compose(NetworkScheduler.compose())
                .subscribe({}) { throwable: Throwable -> throwable.d() }
        } else { // 如果是文件
            val outPath = newPath
            // Streams the asset in 1024-byte chunks until read returns -1, each time writing only
            // the byteCount bytes actually read.
            Observable.just(oldPath) // 原路径
                .map { path ->
                    val inputStream = context.assets.open(path)
                    val fos = FileOutputStream(File(outPath)) // 新路径
                    val buffer = ByteArray(1024)
                    while (true) {
                        val byteCount = inputStream.read(buffer)
                        if (byteCount == -1) {
                            break
                        }
                        fos.write(buffer, 0, byteCount) // 循环从输入流读取buffer字节
                    }
                    fos.flush() // 刷新缓冲区
                    inputStream.close()
                    fos.close()
                }
                .compose(NetworkScheduler.compose())
                .subscribe({}) { throwable: Throwable ->
                    throwable.d()
                }
        }
    }

    /**
     * True only for MEDIA_MOUNTED, so a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
     */
    fun isExitsSdcard(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }
}
