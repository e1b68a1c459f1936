/*
 * Copies one file out of the app's assets to a path on disk and reports success through an
 * optional CodeFileCallBack.
 */
package com.fenvolin.uniapp

import android.content.Context
import com.fenvolin.common.extension.d
import java.io.File
import java.io.IOException

/**
 * 小程序文件工具：把 assets 中的 wgt 拷贝到指定路径
 */
object FileUtil {
    /**
     * 拷贝 assets 文件 assetName 到 destPath，成功后回调 finish；assets 中没有该文件时不回调
     */
    @JvmStatic
    fun copyAssets(context: Context, assetName: String, destPath: String, callBack: CodeFileCallBack?) {
        try {
            val dest = File(destPath)
            dest.parentFile?.mkdirs()
            // A directory already sitting at the target path is removed first, since a file output
            // stream cannot be opened on a directory.
            if (dest.isDirectory) dest.deleteRecursively()
            context.assets.open(assetName).use { input ->
                dest.outputStream().use { output -> input.copyTo(output) }
            }
            callBack?.finish()
        } catch (e: IOException) {
            "copyAssets $assetName failed: ${e.message}".d()
        }
    }
}
