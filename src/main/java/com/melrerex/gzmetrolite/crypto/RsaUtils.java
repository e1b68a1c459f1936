/*
 * Wraps RSA operations on Base64 text keys: encrypt and verify take a public key, sign takes a
 * private key. Every Base64 input and output uses NO_WRAP, with no line breaks, and failures are
 * thrown to the caller rather than caught here.
 */
package com.melrerex.gzmetrolite.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with Base64 keys (X.509 public, PKCS#8 private); signatures SHA256withRSA ("RSA2"). */
public class RsaUtils {
    public static String encrypt(String data, String publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey(publicKey));
        // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, for example
        // 245 UTF-8 bytes with a 2048-bit key. Longer text throws.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Signs the given bytes as they are, so the caller chooses how text is encoded before signing.
     */
    public static String sign(byte[] data, String privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
        signature.initSign(key);
        signature.update(data);
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /**
     * A signature that does not match returns false, while a malformed key or Base64 text throws.
     */
    public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(publicKey(publicKey));
        signature.update(data);
        return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
    }

    /**
     * Shared by encrypt and verify. The text must be a Base64 X.509 SubjectPublicKeyInfo encoding.
     */
    private static PublicKey publicKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
    }
}
