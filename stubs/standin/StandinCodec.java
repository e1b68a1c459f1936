// Stand-in helper for MetroApiServer: the AES/ECB scheme (Base64, no line breaks) that the program
// uses for the mobile number and the captcha points, and plain PNG pictures for its image fields.
package standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class StandinCodec {

    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    /** Key of the mobile-number cipher: the MD5 of the app id, as app.util2.CipherHelper keys it. */
    static byte[] phoneKey(String appId) {
        try {
            return MessageDigest.getInstance("MD5").digest(appId.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Key of the captcha points: the secretKey's bytes, as app.util2.AesEncryptor keys it. */
    static byte[] textKey(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }

    static String encrypt(String plain, byte[] key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the value is not this scheme's cipher text under the key. */
    static String decrypt(String cipherText, byte[] key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] b = Base64.getMimeDecoder().decode(cipherText);
            return new String(c.doFinal(b), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A plain PNG of one colour, Base64 encoded when asked. */
    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return write(img);
    }

    /** The captcha picture: each word drawn in a light box at its {x, y, size}. */
    static String captchaPng(int w, int h, List<String> words, List<int[]> boxes) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xDCE8F5));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < words.size(); i++) {
            int[] b = boxes.get(i);
            g.setColor(new Color(0xFFFFFF));
            g.fillRect(b[0], b[1], b[2], b[2]);
            g.setColor(new Color(0x333333));
            try {
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, b[2] - 8));
                g.drawString(words.get(i), b[0] + 4, b[1] + b[2] - 6);
            } catch (Throwable noFonts) {
                g.drawRect(b[0] + 2, b[1] + 2, b[2] - 4, b[2] - 4); // a host without fonts still shows the box
            }
        }
        g.dispose();
        return Base64.getEncoder().encodeToString(write(img));
    }

    private static byte[] write(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
