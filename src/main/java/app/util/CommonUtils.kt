/*
 * String, color, hashing, validation, toast, request-body and QR-code helpers, most written as
 * extensions on nullable String that treat null and empty alike. A single private Toast reference
 * is shared by every toast call so that a new message replaces the one still showing. The QR
 * helper draws a resource logo into the centre ninth of the code and returns null on any failure.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.DrawableRes
import app.util2.JsonHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.app.MApplication
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Holds the last shown toast so the next call can cancel it first; it is written only by toast().
 */
private var toast: Toast? = null

val brandColor: Int
    get() = Color.parseColor("#00CAAC")

/** 敏感数据脱敏 - 手机号 */
fun String?.maskPhone(): String =
    when {
        null == this || isEmpty() -> ""
        // Strings of 11 or more characters have positions 3 to 6 replaced, so "13812345678"
        // becomes "138****5678"; shorter strings are returned unmasked.
        length < 11 -> this
        else -> replaceRange(3, 7, "****")
    }

/** 根据编号获取颜色 */
fun String?.getStatusColor(): Int {
    // Null or empty input and any unmatched code fall back to the same default color; one- and
    // two-digit forms such as "2" and "02" map alike.
    if (null == this || isEmpty()) return "#0077C8".let(Color::parseColor)
    val color =
        when (this) {
            "02", "2" -> "#EF3340"
            "03", "3" -> "#B634BB"
            "04", "4" -> "#2CCCD3"
            "05", "5" -> "#C5E86C"
            "06", "6" -> "#7B80B0"
            "08", "8" -> "#E8B440"
            "09", "9" -> "#F29928"
            "14" -> "#00C1D4"
            "15" -> "#D25F81"
            "16" -> "#FF865F"
            "" -> "#750061"
            else -> "#0077C8"
        }
    return Color.parseColor(color)
}

/** MD5 加密 */
fun String?.toMD5(): String {
    if (null == this || isEmpty()) return ""
    val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
    return try {
        val algorithm = MessageDigest.getInstance("MD5")
        algorithm.update(toByteArray())
        // Each digest byte becomes two upper-case hex characters, high nibble first, so the
        // 16-byte MD5 digest yields a 32-character string.
        algorithm.digest().run {
            val result = CharArray(size * 2)
            var k = 0
            for (i in this.indices) {
                val byte0 = this[i]
                result[k++] = hexDigits[byte0.toInt().ushr(4) and 0xf]
                result[k++] = hexDigits[byte0.toInt() and 0xf]
            }
            String(result)
        }
    } catch (e: Exception) {
        ""
    }
}

/** 匹配 0-9 的数字 */
fun String?.digit(): String {
    if (null == this || isEmpty()) return ""
    // Every character other than 0-9 is removed, so "a1-b2" becomes "12".
    return Pattern.compile("[^\\d]").matcher(this).replaceAll("")
}

/**
 * 通用异常提示
 */
fun String?.showMessage() {
    this.toast()
}

/**
 * 生成二维码
 * @param content 二维码内容
 * @param widthPix 二维码大小
 * @param logoResId Logo 资源
 * @return Bitmap
 */
fun createQrCodeWithLogo(content: String, widthPix: Int, @DrawableRes logoResId: Int): Bitmap? {
    return try {
        val logoBitmapSrc = BitmapFactory.decodeResource(MApplication.instance.resources, logoResId)
        val logoWidth = logoBitmapSrc.width
        val logoHeight = logoBitmapSrc.height
        val matrix = Matrix()
        // Scaling factors make the logo exactly widthPix/9 on each side; for widthPix 900 the logo
        // is drawn at 100x100 whatever its source size.
        val sx = widthPix.div(9f).div(logoWidth)
        val sy = widthPix.div(9f).div(logoHeight)
        matrix.setScale(sx, sy)
        val logoBitmap = Bitmap.createBitmap(logoBitmapSrc, 0, 0, logoWidth, logoHeight, matrix, false)
        val bitMatrix =
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, mapOf(EncodeHintType.MARGIN to 0))
        // The logo occupies the square from 4/9 to 5/9 of the width in both axes; for widthPix 900
        // that is x and y in [400, 500).
        val l = widthPix.times(4).div(9)
        val t = l
        val r = widthPix.times(5).div(9)
        val b = r
        val pixels = IntArray(widthPix.times(widthPix))
        for (y in 0 until widthPix) {
            for (x in 0 until widthPix) {
                val index = y.times(widthPix).plus(x)
                pixels[index] = when {
                    (l <= x && x < r) && (t <= y && y < b) -> try {
                        logoBitmap.getPixel(x - l, y - t)
                    } catch (e: Exception) {
                        0xff000000
                    }
                    bitMatrix[x, y] -> 0xff000000
                    else -> 0xffffffff
                }.toInt()
            }
        }
        // Both logo bitmaps can be recycled here because their pixels have already been copied
        // into the array.
        logoBitmapSrc.recycle()
        logoBitmap.recycle()
        Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.RGB_565)
            .apply { setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix) }
    } catch (e: Exception) {
        null
    }
}

/**
 * 创建请求实体
 */
fun Any.toRequestBody() =
    (if (this is String) this else JsonHelper.instance.toJson(this))
        .toRequestBody("application/json".toMediaTypeOrNull())

/** 弹出 Toast 消息 */
fun String?.toast() {
    if (null == this || isEmpty()) return
    // Cancelling the previous toast keeps rapid calls from queuing up behind one another.
    toast?.cancel()
    toast = Toast.makeText(BaseApplication.instance, this, Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.BOTTOM, 0, 0)
    }
    toast?.show()
}

/** 弹出 Toast 消息 */
fun showToast(msg: String?) = msg.toast()

/** 验证邮箱 */
fun String?.isValidEmail(): Boolean {
    val regex = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+"
    return if (null == this || isEmpty())
        false
    else Pattern.compile(regex).matcher(this).matches()
}

/** 验证密码 */
fun String?.isValidPassword(): Boolean {
    // Accepts 8 to 20 characters that are not all letters, not all digits and not all symbols, so
    // "abcdefgh" fails and "abcd1234" passes.
    val regular = "^(?![a-zA-Z]+\$)(?!\\d+\$)(?![^\\da-zA-Z\\s]+\$).{8,20}\$"
    return if (null == this || isEmpty()) false
    else Pattern.compile(regular).matcher(this).matches()
}

/** 验证手机号 */
fun String?.isValidPhone(): Boolean {
    // Requires exactly 11 digits: a leading 1, then 3 to 9, then nine more digits.
    val regex = "^1([3456789])\\d{9}\$"
    return if (null == this || isEmpty()) false
    else Pattern.compile(regex).matcher(this).matches()
}
