/*
 * Uses all 32 bytes of the user-id digest: bytes 0 to 15 as the key and 16 to 31 as the IV. The
 * same user id and data therefore always give the same output, padded to whole 16-byte blocks like
 * AesCrypto.
 */
package com.melrerex.gzmetrolite.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Ride-code payload cipher for the other algorithm ids: AES/CBC under SHA-256(userId) halves. */
public class CryptoHelper {
    public static byte[] encrypt(byte[] data, String userId) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(userId.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
        return cipher.doFinal(data);
    }
}
