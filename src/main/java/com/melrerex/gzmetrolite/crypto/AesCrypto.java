/*
 * The key is derived from the user id, so the same id always gives the same key. Output is the
 * input padded up to the next multiple of 16, with a whole extra block when already aligned: 20
 * bytes give 32, and 16 bytes also give 32.
 */
package com.melrerex.gzmetrolite.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Ride-code payload cipher "01": AES/ECB/PKCS5 under the first 16 bytes of SHA-256(userId). */
public class AesCrypto {
    public static byte[] encrypt(byte[] data, String userId) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(userId.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
        return cipher.doFinal(data);
    }
}
