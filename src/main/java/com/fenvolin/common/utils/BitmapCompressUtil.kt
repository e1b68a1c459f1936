/*
 * Shrinks an image file to a JPEG in the app's disk cache: load picks a fresh target file and
 * builds an Engine, then the caller runs compress on it. The Engine reads EXIF orientation in its
 * constructor when the path looks like a JPEG, and compress decodes the image subsampled toward
 * 1200 pixels, rotates it upright, writes it at quality 70 and returns the target file. Failures
 * surface as exceptions from load or as a null result from compress.
 */
package com.fenvolin.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

object BitmapCompressUtil {

    const val COMPRESSED_IMG = "compressed_img"
    private const val MAX_SIZE = 1200

    private fun getCompressedTempFile(context: Context): File? {
        val diskCacheDir = FileUtil.getDiskCacheDir(context, COMPRESSED_IMG)
        return if (null != diskCacheDir) {
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs()
            }
            // The name is the current millisecond count with a random 0–999 integer appended, e.g.
            // 12345 and 7 give "123457.jpg", so two calls in the same millisecond can still get
            // different names.
            File(diskCacheDir.toString() + "/" + System.currentTimeMillis() + (Math.random() * 1000).toInt() + ".jpg")
        } else {
            null
        }
    }

    /**
     * Throws with a clear-the-cache message when no cache directory is available, and turns an
     * IOException from the Engine constructor into a plain Exception with a retry message.
     */
    @Throws(Exception::class)
    fun load(context: Context,file: File): Engine {
        val targetFile = getCompressedTempFile(context)
        if (targetFile != null) {
            try {
                return Engine(file, targetFile)
            } catch (e: IOException) {
                e.printStackTrace()
                throw Exception("压缩图片失败 , 请稍后重试")
            }
        } else {
            throw Exception("建立压缩图片失败 , 请尝试清理缓存")
        }
    }

    class Engine @Throws(IOException::class)
    constructor(private val mSrcImg: File, private val mTargetImg: File) {

        private var srcExif: ExifInterface? = null

        init {
            if (isJpeg(mSrcImg)) {
                srcExif = ExifInterface(mSrcImg.absolutePath)
            }
        }

        private fun isJpeg(photo: File): Boolean {
            // Matches lowercase "jpeg" or "jpg" anywhere in the path, case-sensitively, so
            // "/x/IMG.JPG" gets no EXIF data and is never rotated.
            return photo.absolutePath.contains("jpeg", false) || photo.absolutePath.contains("jpg", false)
        }

        private fun rotatingImage(bitmap: Bitmap): Bitmap {
            if (null == srcExif) {
                return bitmap
            }
            val matrix = Matrix()
            // Transposed and transverse values use the plain 90 and 270 degree rotations; any
            // other value leaves the identity matrix.
            when (srcExif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                ExifInterface.ORIENTATION_TRANSPOSE -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_TRANSVERSE -> matrix.postRotate(270f)
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        companion object {
            private fun calculateInSampleSize(options: BitmapFactory.Options,
                                              reqWidth: Int, reqHeight: Int): Int {
                val height = options.outHeight
                val width = options.outWidth
                var inSampleSize = 1

                // Takes the larger rounded ratio: 4000x3000 against 1200 rounds 3.33 to 3 and 2.5
                // to 3, giving 3; an image within 1200 on both sides keeps 1.
                if (height > reqHeight || width > reqWidth) {
                    val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
                    val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()
                    inSampleSize = if (heightRatio < widthRatio) widthRatio else heightRatio
                }
                return inSampleSize
            }
        }

        @Throws(Exception::class)
        fun compress(): File? {
            val newOpts = BitmapFactory.Options()
            // This decode only fills outWidth and outHeight and returns no pixels, so the sample
            // size can be chosen before the real decode below.
            newOpts.inJustDecodeBounds = true
            var bitmap = BitmapFactory.decodeFile(mSrcImg.absolutePath, newOpts)
            newOpts.inSampleSize = calculateInSampleSize(newOpts, MAX_SIZE, MAX_SIZE)
            newOpts.inJustDecodeBounds = false

            bitmap = BitmapFactory.decodeFile(mSrcImg.absolutePath, newOpts)
            // A null bitmap from an unreadable or non-image file makes compress return null rather
            // than throw.
            return if (bitmap != null) {
                val baos = ByteArrayOutputStream()
                // Rotation happens before encoding, and recycle comes after compress so the pixels
                // are freed only once the bytes are in the buffer.
                bitmap = rotatingImage(bitmap)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos)
                bitmap.recycle()
                // The whole JPEG is held in memory first, then written to the target file in a
                // single write.
                val fos = FileOutputStream(mTargetImg)
                fos.write(baos.toByteArray())
                fos.flush()
                fos.close()
                baos.close()
                mTargetImg
            } else {
                null
            }
        }
    }
}
