package app.codec;

public class Utf8Decoder {
  public static final short decodeTable[] = new short[128];
  public static final byte transitionTable[] = new byte[7 * 16];

  /**
   * Decodes UTF-8 bytes into a char array.
   *
   * @param src The UTF-8 byte array.
   * @param dst The target char array.
   * @return The number of output chars, or {@code -1} if a decoding error occurs.
   */
  public static int decode(byte[] src, char[] dst) {
    int srcIndex = 0;
    int dstIndex = 0;

    // An empty src returns 0. Each input byte yields at most one char, so a dst of src.length
    // chars is always large enough; a smaller one can give -1.
    while (srcIndex < src.length) {
      int i = srcIndex++;
      int codePoint;

      int octet0 = src[i];
      if (octet0 >= 0) {
        // ASCII byte
        if (dstIndex >= dst.length)
          return -1;

        dst[dstIndex++] = (char) octet0;
      } else {

        // 2-4 byte UTF-8 sequence
        int entry = decodeTable[octet0 & 0x7F];
        // Bits 8 and up of an entry hold the lead byte's payload bits, and the low byte holds the
        // starting state. Lead bytes 0x80 to 0xC1 have state -2, so the loop is skipped and -1 is
        // returned.
        codePoint = entry >>> 8;

        // Read continuation bytes
        int shift = (byte) entry;
        while (shift >= 0) {
          if (srcIndex >= src.length)
            return -1;

          int byteN = src[srcIndex++];
          // Each continuation byte adds 6 payload bits.
          codePoint = codePoint << 6 | byteN & 0x3F;
          // Each state is the start of a 16-entry row, and the byte's high nibble picks the next
          // state. Only nibbles 8 to 11 (continuation bytes) lead to a valid state.
          shift = transitionTable[shift + ((byteN & 0xFF) >>> 4)];
        }

        if (shift == -2) {
          // Invalid input
          return -1;
        } else {
          // Code points outside the BMP need a surrogate pair
          if (codePoint > 0xFFFF) {
            // A surrogate pair needs two free slots.
            if (dstIndex >= dst.length - 1)
              return -1;

            // For U+1F600, offset 0xF600 gives a high unit of 0xD800+61 = 0xD83D and a low unit of
            // 0x200|0xDC00 = 0xDE00.
            int offset = codePoint - 65536;
            dst[dstIndex++] = (char) ((offset >>> 10) + 55296);
            dst[dstIndex++] = (char) (offset & 1023 | 56320);
          } else {
            if (dstIndex >= dst.length)
              return -1;

            // Single character
            dst[dstIndex++] = (char) codePoint;
          }
        }
      }
    }

    return dstIndex;
  }

  public static void fill(byte[] dst, int begin, int end, byte val) {
    // Both bounds are inclusive.
    for (int i = begin; i <= end; i++)
      dst[i] = val;
  }

  static {
    // Indexed by lead byte minus 0x80.
    byte[] charType = new byte[128];

    fill(charType, 0, 15, (byte) 1);
    fill(charType, 16, 31, (byte) 2);
    fill(charType, 32, 63, (byte) 3);
    fill(charType, 64, 65, (byte) 0);
    fill(charType, 66, 95, (byte) 4);
    fill(charType, 96, 96, (byte) 5);
    fill(charType, 97, 108, (byte) 6);
    fill(charType, 109, 109, (byte) 7);
    fill(charType, 110, 111, (byte) 6);
    fill(charType, 112, 112, (byte) 8);
    fill(charType, 113, 115, (byte) 9);
    fill(charType, 116, 116, (byte) 10);
    fill(charType, 117, 127, (byte) 0);

    // Next state indexed by current state plus the high nibble of a continuation byte;
    // -1 marks a complete sequence, -2 an invalid one.
    fill(transitionTable, 0, transitionTable.length - 1, (byte) -2);
    fill(transitionTable, 8, 11, (byte) -1);
    fill(transitionTable, 24, 27, (byte) 0);
    fill(transitionTable, 40, 43, (byte) 16);
    fill(transitionTable, 58, 59, (byte) 0);
    fill(transitionTable, 72, 73, (byte) 0);
    fill(transitionTable, 89, 91, (byte) 16);
    fill(transitionTable, 104, 104, (byte) 16);

    // Per character type: payload bits of the lead byte and the initial state
    byte[] firstUnitMask = {0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
    byte[] firstUnitState = {-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};

    for (int i = 0; i < 128; i++) {
      byte type = charType[i];
      // For lead byte 0xC3, i is 67, of type 4, so bits = 67 & 31 = 3 and the entry is 0x0300. A
      // following 0xA9 gives (3<<6)|0x29 = 233, which is U+00E9.
      int bits = firstUnitMask[type] & i;
      decodeTable[i] = (short) (firstUnitState[type] | bits << 8);
    }
  }
}
