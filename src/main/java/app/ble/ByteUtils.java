/*
 * Reads fixed fields from a byte array whose first byte is a prefix that gets skipped. The array
 * must hold at least 17 bytes for the UUID and 3 for the number, or indexing throws.
 */
package app.ble;

/**
 * Byte converters for BeaconParser. Each input starts with one prefix byte, which is skipped.
 */
public final class ByteUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The 16 bytes after the prefix as a UUID string, e.g. "fda50693-a4e2-4fb1-afcf-c6eb07647825".
         */
        public final String toUuidString(byte[] data) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < 17; i++) {
                // A dash goes in before bytes 5, 7, 9 and 11, so the 16 bytes split 4-2-2-2-6 and
                // print as 8-4-4-4-12 hex digits.
                if (i == 5 || i == 7 || i == 9 || i == 11) {
                    sb.append('-');
                }
                sb.append(String.format("%02x", data[i] & 0xff));
            }
            return sb.toString();
        }

        /**
         * The two bytes after the prefix as an unsigned big-endian number.
         */
        public final int toInt(byte[] data) {
            // For example, data[1]=0x01 and data[2]=0x02 give 0x0102 = 258. Masking keeps the
            // result within 0 to 65535.
            return ((data[1] & 0xff) << 8) | (data[2] & 0xff);
        }
    }
}
