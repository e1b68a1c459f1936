/*
 * Masks each byte to 0–255 before widening it to a char, so byte 0x41 becomes 'A' and byte -1
 * becomes U+00FF rather than a negative value.
 */
package app;

/**
 * Turns encoder output (ASCII bytes) back into a String.
 */
public final class StringCodec {
    public static String bytesToString(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return new String(chars);
    }
}
