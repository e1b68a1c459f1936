/*
 * Downloads a URL with OkHttp on its background thread and streams the body into a file. Progress,
 * success and failure reach the listener through a main-thread Handler. One shared instance from
 * get() holds the client and the handler.
 */
package com.fenvolin.common.flutter

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 文件下载：下载到 dirPath 下（文件名取链接最后一段），回调在主线程
 */
class DownloadUtil private constructor() {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    interface OnDownloadListener {
        fun onDownloadSuccess(file: File)
        fun onDownloading(progress: Long, max: Long)
        fun onDownloadFailed()
    }

    fun download(url: String, dirPath: String, listener: OnDownloadListener) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            // A malformed URL fails at once on the calling thread, without going through the
            // handler.
            listener.onDownloadFailed()
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener.onDownloadFailed() }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        val body = it.body
                        // Non-2xx responses are turned into an IOException, so they take the same
                        // failure path as read and write errors below.
                        if (!it.isSuccessful || body == null) throw IOException("HTTP " + it.code)
                        val dir = File(dirPath)
                        if (!dir.exists()) dir.mkdirs()
                        // A path ending in /b.apk?x=1 gives b.apk, and a URL ending in a slash
                        // gives the name download. An existing file with that name is overwritten.
                        val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "download" }
                        val file = File(dir, name)
                        // contentLength() is -1 when the server sends no length, so onDownloading
                        // can receive a max of -1.
                        val max = body.contentLength()
                        var progress = 0L
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) break
                                    output.write(buffer, 0, read)
                                    progress += read
                                    // progress keeps changing, so each post captures its own copy.
                                    // Without the copy, a queued callback could report a later
                                    // total.
                                    val current = progress
                                    mainHandler.post { listener.onDownloading(current, max) }
                                }
                            }
                        }
                        // Posted only after both streams are closed, so the file is complete when
                        // success arrives.
                        mainHandler.post { listener.onDownloadSuccess(file) }
                    }
                } catch (e: IOException) {
                    mainHandler.post { listener.onDownloadFailed() }
                }
            }
        })
    }

    companion object {
        private val sInstance by lazy { DownloadUtil() }

        @JvmStatic
        fun get(): DownloadUtil = sInstance
    }
}
