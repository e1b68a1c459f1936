// Stand-in part of the vendor's mobile-bank security utilities (not served; obfuscated names):
// seals one typed character and adds it (hex) to what was sealed before.
package com.brinevik.mbank.util.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;

public final class h_2 {
    private h_2() {
    }

    public static StringBuffer a(StringBuffer sealed, String character, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            for (byte b : cipher.doFinal(character.getBytes(StandardCharsets.UTF_8))) {
                sealed.append(String.format("%02x", b));
            }
            return sealed;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
