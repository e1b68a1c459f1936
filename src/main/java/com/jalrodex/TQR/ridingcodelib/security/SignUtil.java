/*
 * Signs a message as the lowercase hex of HmacSHA256, taking both key and message as UTF-8 bytes.
 * sign chains hmac and then hex, and any provider or key failure surfaces as an unchecked
 * IllegalStateException.
 */
package com.jalrodex.TQR.ridingcodelib.security;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名：HMAC-SHA256(params, key)，小写十六进制。
 */
public class SignUtil {

    public String sign(String params, String key) {
        return hex(hmac(key.getBytes(StandardCharsets.UTF_8), params.getBytes(StandardCharsets.UTF_8)));
    }

    public static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte gives exactly two digits, with negative bytes treated as unsigned: -1
            // formats as ff and 10 as 0a. A 32-byte MAC therefore gives 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
