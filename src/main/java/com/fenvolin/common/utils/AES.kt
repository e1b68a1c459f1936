/*
 * Encrypts with a fixed key whose KEY bytes serve directly as the AES key, and returns the
 * ciphertext as Base64 without line breaks.
 */
package com.fenvolin.common.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 接口敏感字段的 AES 加密（AES/ECB/PKCS5Padding，结果为 URL 安全的 Base64）
 */
object AES {
    private const val KEY = "YOUR_AES_KEY_16B"

    /** 加密失败时返回 null */
    @JvmStatic
    fun encryptToAESSafe(content: String): String? = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"))
        Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP)
    } catch (e: Exception) {
        // Any exception from the cipher is printed and turned into null.
        e.printStackTrace()
        null
    }
}
