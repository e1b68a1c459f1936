/*
 * Static helpers that drain an InputStream: readFully and readFullyRange loop until a byte count
 * is reached or the stream ends, while copy and readBytes pump the whole stream through a
 * 4096-byte buffer until read reports end of stream.
 */
package com.melrerex.gzmetrolite.encrypt.sm2.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private static int bufferSize = 4096;

    public static int readFully(InputStream in, byte[] buffer) throws IOException {
        return readFullyRange(in, buffer, 0, buffer.length);
    }

    /**
     * One read call may return fewer bytes than asked, so this keeps reading; for example, with
     * length 10 served as 4 then 6 bytes it returns 10, but a stream that ends after 4 bytes
     * returns 4, so callers must compare the result with length.
     */
    public static int readFullyRange(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int read = in.read(buffer, offset + total, length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[bufferSize];
        while (true) {
            int read = in.read(buffer, 0, bufferSize);
            if (read < 0) {
                return;
            }
            out.write(buffer, 0, read);
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }
}
