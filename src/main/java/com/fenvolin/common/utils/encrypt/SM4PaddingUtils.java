/*
 * Encrypts UTF-8 text with the Bouncy Castle SM4 engine and hex-encodes the result. It returns
 * null instead of throwing on any failure, including a null key or text.
 */
package com.fenvolin.common.utils.encrypt;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;

/**
 * SM4 加密（ECB，PKCS7 填充），密钥为 16 字节字符串，密文为小写十六进制。
 */
public class SM4PaddingUtils {

    /**
     * @return 密文；密钥不是 16 字节时为 null
     */
    public static String encryptData_ECB(String key, String plainText) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            if (keyBytes.length != 16) {
                return null;
            }
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(true, new KeyParameter(keyBytes));
            byte[] input = plainText.getBytes(StandardCharsets.UTF_8);
            // getOutputSize reserves room for padding. PKCS7 always pads, so 16 bytes of text give
            // 32 bytes, or 64 hex characters, and empty text gives 16 bytes.
            byte[] output = new byte[cipher.getOutputSize(input.length)];
            int length = cipher.processBytes(input, 0, input.length, output, 0);
            // doFinal writes the last padded block after the bytes processBytes produced, so the
            // two counts are added.
            length += cipher.doFinal(output, length);
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // The %02x conversion prints a negative byte as its unsigned value, so -1 becomes
                // ff.
                hex.append(String.format("%02x", output[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
