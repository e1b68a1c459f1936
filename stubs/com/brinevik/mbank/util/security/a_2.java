// Stand-in part of the vendor's mobile-bank security utilities (not served; obfuscated names):
// keys of the keyboard's per-character sealing.
package com.brinevik.mbank.util.security;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public final class a_2 {
    private static final String DEFAULT_KEY = "0000000000000000";

    private a_2() {
    }

    /** An AES key of the given bytes (cut or zero-padded to 16). */
    public static Key a(byte[] keyBytes) {
        return new SecretKeySpec(Arrays.copyOf(keyBytes, 16), "AES");
    }

    /** The default key: input under it goes to the page unsealed. */
    public static String b() {
        return DEFAULT_KEY;
    }
}
