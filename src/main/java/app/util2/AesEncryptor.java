package app.util2;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesEncryptor
 * 取aes的工具
 */

public final class AesEncryptor {

    public final String encrypt(String content, String key) {
        String s;
        h.w.c.l_2.f(content, "content");
        h.w.c.l_2.f(key, "key");
        if (content.length() == 0 || key.length() == 0) {
            return content;
        }
        try {
            Charset charset = h.b0.c_2.a;
            byte[] keyBytes = key.getBytes(charset);
            h.w.c.l_2.d(keyBytes, "(this as java.lang.String).getBytes(charset)");
            javax.crypto.spec.SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] contentBytes = content.getBytes(charset);
            h.w.c.l_2.d(contentBytes, "(this as java.lang.String).getBytes(charset)");
            byte[] encrypted = cipher.doFinal(contentBytes);
            String encoded = Base64.encodeToString(encrypted, Base64.DEFAULT);
            h.w.c.l_2.b(encoded, "s");
            s = encoded;
            if (h.b0.o.G(s, "\n", false, 2, null)) {
                s = h.b0.n_2.x(s, "\n", "", false, 4, null);
            }
        } catch (Exception e) {
			e.printStackTrace();
            s = "";
        }
        return s;
    }
}
