// Stand-in for the vendor's ride-code library org.zone.smutil (not on a public registry):
// builds the QR content from the user's private key and the server seed with HMAC-SHA256.
package org.zone.smutil;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SmUtil {

    /**
     * Hex of seed, then the current epoch second, then the first 16 bytes of
     * HMAC-SHA256(privateKey, seed || second), all hex.
     */
    public String generateQrCodeContent(byte[] privateKey, byte[] seed) throws Exception {
        long second = System.currentTimeMillis() / 1000L;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(privateKey, "HmacSHA256"));
        mac.update(seed);
        byte[] sig = mac.doFinal(ByteBuffer.allocate(8).putLong(second).array());
        StringBuilder sb = new StringBuilder();
        for (byte b : seed) sb.append(String.format("%02x", b & 0xff));
        sb.append(String.format("%08x", second));
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", sig[i] & 0xff));
        return sb.toString();
    }
}
