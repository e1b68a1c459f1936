// Stand-in for the ride-code generator library org.zone.smutil (not on any registry): builds the
// code text from the user key and seed with a time stamp and a keyed MAC (HmacSHA256, not SM).
package org.zone.smutil;

import java.nio.ByteBuffer;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SmUtil {

    /** Code text: hex(version 01 | seed | epoch seconds | first 8 bytes of MAC(userKey, seed|time)). */
    public String generateQrCodeContent(byte[] userKey, byte[] seed) {
        return build((byte) 1, userKey, seed);
    }

    /** The Chengdu format: the same fields under version 02. */
    public String generateQrCodeContentCD(byte[] userKey, byte[] seed) {
        return build((byte) 2, userKey, seed);
    }

    private static String build(byte version, byte[] userKey, byte[] seed) {
        if (userKey == null || userKey.length == 0 || seed == null || seed.length == 0) {
            throw new IllegalArgumentException("userKey and seed are required");
        }
        try {
            long time = System.currentTimeMillis() / 1000L;
            ByteBuffer body = ByteBuffer.allocate(1 + seed.length + 8);
            body.put(version).put(seed).putLong(time);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(userKey, "HmacSHA256"));
            byte[] tag = mac.doFinal(body.array());
            StringBuilder sb = new StringBuilder();
            for (byte b : body.array()) sb.append(String.format("%02x", b));
            for (int i = 0; i < 8; i++) sb.append(String.format("%02x", tag[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
