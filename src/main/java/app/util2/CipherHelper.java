/*
 * Turns short text values into Base64 AES ciphertext and back with one fixed key. encrypt and
 * decrypt share the cipher settings and key(), so text encrypted by one decrypts with the other.
 * The key is rebuilt on every call rather than cached.
 */
package app.util2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the personal fields the server takes encrypted (mobileNo, buyer phone and tel) and
 * decrypts them in replies: AES/ECB/PKCS5Padding, Base64 without line breaks, with the MD5 of the
 * app id as key. Empty or null values pass through unchanged; a value that does not decrypt is
 * returned as it came.
 */
public final class CipherHelper {
    /**
     * instance, Companion and PhoneMaskUtils are the same object, so callers may use any of the
     * three names.
     */
    public static final CipherHelper instance = new CipherHelper();
    public static final CipherHelper Companion = instance;
    public static final CipherHelper PhoneMaskUtils = instance;

    private static final String KEY_SOURCE = "YOUR_APP_ID";

    private static SecretKeySpec key() throws Exception {
        // MD5 yields 16 bytes, so the key is AES-128; the same source string always yields the
        // same key.
        byte[] digest = MessageDigest.getInstance("MD5").digest(KEY_SOURCE.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) {
            return plain;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            // NO_WRAP keeps the output on one line with no trailing newline.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike decrypt, a failure here is thrown, wrapping the cause, rather than swallowed.
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public String decrypt(String cipherText) {
        if (cipherText == null || cipherText.isEmpty()) {
            return cipherText;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong block length or a failed padding check all land here, so text
            // that was never encrypted comes back unchanged.
            return cipherText;
        }
    }
}
