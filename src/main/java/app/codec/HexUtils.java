package app.codec;

import java.io.ByteArrayOutputStream;

import app.StringCodec;

public class HexUtils {

  public static final HexEncoder encoder = new HexEncoder();

  /**
   * Encodes the given bytes as hex characters.
   */
  public static byte[] encode(byte[] data){
    // Reading data.length first means null data throws NullPointerException before any encoding.
    return encode(data, 0, data.length);
  }

  /**
   * Encodes a range of the given bytes as hex characters.
   */
  public static byte[] encode(byte[] data, int off, int length){
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    // Any failure from the encoder is rethrown unchecked as CodecException, with the original
    // exception kept as its cause.
    try{
      encoder.encode(data, off, length, out);
    }
    catch (Exception e){
      throw new CodecException("exception encoding Hex string: " + e.getMessage(), e);
    }

    return out.toByteArray();
  }

  /**
   * Encodes the given bytes as a hex string.
   */
  public static String encodeToString(byte[] data){
    return encodeToString(data, 0, data.length);
  }

  /**
   * Encodes a range of the given bytes as a hex string.
   */
  public static String encodeToString(byte[] data, int off, int length){
    return StringCodec.bytesToString(encode(data, off, length));
  }

}
