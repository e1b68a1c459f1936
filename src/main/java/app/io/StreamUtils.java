/*
 * Moves bytes between streams: copy drains an input into an output in bufferSize chunks until read
 * reports end of stream, toByteArray gathers a whole stream through copy, and readFully fills a
 * buffer range until it is full or the stream ends. No method here closes or flushes the streams
 * it is given.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils
{
    public static int             bufferSize = 4096;

    public static void copy(InputStream input, OutputStream output) throws IOException
    {
        byte[] buf = new byte[bufferSize];
        for (;;)
        {
            int numRead = input.read(buf, 0, buf.length);

            if (numRead < 0)
            {
                break;
            }

            output.write(buf, 0, numRead);
        }
    }

    public static byte[] toByteArray(InputStream input) throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        copy(input, bOut);

        return bOut.toByteArray();
    }

    public static int readFully(InputStream input, byte[] buf) throws IOException
    {
        return readFullyRange(input, buf, 0, buf.length);
    }

    /**
     * The result is below length only if the stream ended early, e.g. asking for 10 bytes with 6
     * left returns 6, so callers must check it.
     */
    public static int readFullyRange(InputStream input, byte[] buf, int offset, int length) throws IOException
    {
        int totalRead = 0;
        while (totalRead < length)
        {
            int numRead = input.read(buf, offset + totalRead, length - totalRead);
            if (numRead < 0)
            {
                break;
            }
            totalRead += numRead;
        }
        return totalRead;
    }

}
