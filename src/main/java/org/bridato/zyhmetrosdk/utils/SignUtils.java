/*
 * Signs strings with SHA256withRSA using a private key parsed lazily from APP_KEY and cached in
 * mKey; AppUtils.getSign feeds it the sorted parameter string.
 */
package org.bridato.zyhmetrosdk.utils;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA-SHA256签名
 */
public class SignUtils {
    /**
     * Must hold a Base64 PKCS#8 RSA private key before the first signature; changing it later has
     * no effect until clearKey drops the cached key.
     */
    public static String APP_KEY = "";


    private static PrivateKey mKey;


    public static void clearKey() {
        mKey = null;
    }



    /**
     * 得到私钥
     *
     * @return 密钥对象
     */
    private static PrivateKey getPrivateKey() {
        // If parsing fails, mKey stays null, so the next call retries and getRSA returns an empty
        // string.
        if (mKey == null) {
            try {
                byte[] buffer = Base64.decode(APP_KEY, Base64.NO_WRAP);
                PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                mKey = keyFactory.generatePrivate(keySpec);
            } catch (Exception e) {
                String errStr = Log.getStackTraceString(e);
                LogExKt.logE(errStr, "getPrivateKey");
            }
        }
        return mKey;
    }

    public static String getRSA(String content) {
        PrivateKey privateKey = getPrivateKey();
        if (privateKey == null) {
            return "";
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            // Bytes use the platform default charset; the signature is returned as Base64 without
            // line breaks.
            signature.update(content.getBytes());
            byte[] sign = signature.sign();
            return Base64.encodeToString(sign, Base64.NO_WRAP).trim();
        } catch (Exception e) {
            String errStr = Log.getStackTraceString(e);
            LogExKt.logE(errStr, "getRSA");
        }
        return "";
    }

}
