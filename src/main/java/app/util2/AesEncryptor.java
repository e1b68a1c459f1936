/*
 * Encrypts a string with AES, using the UTF-8 bytes of a caller-supplied key, and returns the
 * ciphertext as single-line Base64. Empty input passes through unchanged, and any cryptographic
 * failure yields an empty string.
 */
package app.util2;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesEncryptor
 * 取aes的工具
 */

public final class AesEncryptor {

    public final String encrypt(String content, String key) {
        String s;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // If either value is empty, the content is returned as it is, without encryption.
        if (content.length() == 0 || key.length() == 0) {
            return content;
        }
        try {
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] keyBytes = key.getBytes(charset);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keyBytes, "(this as java.lang.String).getBytes(charset)");
            // The key bytes are used directly as the AES key, so the key's UTF-8 length must be
            // 16, 24 or 32 bytes; any other length fails in init and ends in the catch below.
            javax.crypto.spec.SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] contentBytes = content.getBytes(charset);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentBytes, "(this as java.lang.String).getBytes(charset)");
            byte[] encrypted = cipher.doFinal(contentBytes);
            String encoded = Base64.encodeToString(encrypted, Base64.DEFAULT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encoded, "s");
            s = encoded;
            // Base64.DEFAULT wraps long output and ends with a newline; removing every \n leaves
            // one unbroken line.
            if (kotlin.text.StringsKt.contains(s, "\n", false)) {
                s = kotlin.text.StringsKt.replace(s, "\n", "", false);
            }
        } catch (Exception e) {
			e.printStackTrace();
            s = "";
        }
        return s;
    }
}
