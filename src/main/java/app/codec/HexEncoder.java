/*
 * Encodes a slice of data as lowercase hex onto a stream and returns the number of characters
 * written.
 */
package app.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bytes as lower-case hex characters, two per byte.
 */
public class HexEncoder {
    private static final byte[] TABLE = "0123456789abcdef".getBytes();

    public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        for (int i = off; i < off + length; i++) {
            // Masking turns byte -1 into 255, which writes "f","f". Byte 0x0a writes "0","a".
            int v = data[i] & 0xff;
            out.write(TABLE[v >>> 4]);
            out.write(TABLE[v & 0xf]);
        }
        return length * 2;
    }
}
