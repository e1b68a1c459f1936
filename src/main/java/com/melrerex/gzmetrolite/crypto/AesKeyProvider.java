/*
 * Builds a random 16-character key from 62 letters and digits using SecureRandom. In UTF-8 these
 * are 16 bytes, which AesUtils accepts as an AES-128 key.
 */
package com.melrerex.gzmetrolite.crypto;

import java.security.SecureRandom;

public class AesKeyProvider {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** 16 random characters: an AES-128 key as text. */
    public static String generateKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }
}
