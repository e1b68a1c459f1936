/*
 * Builds a square QR bitmap on a background thread and delivers it to an ImageView through the
 * main looper. Each execute call starts a new thread that runs encode. encode returns null on any
 * failure, and then the view is left unchanged. The content, logo and view are fixed at
 * construction, so each task draws one code.
 */
package metro.sdk.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code off the main thread and puts it into the image view; a Base64 logo, when given,
 * sits in the middle (error correction H keeps the code readable).
 */
public class QrBitmapTask {
    /**
     * Width and height in pixels of both the matrix and the bitmap.
     */
    private static final int SIZE = 480;
    private final String content;
    private final String logoBase64;
    private final ImageView imageView;

    public QrBitmapTask(String content, String logoBase64, ImageView imageView) {
        this.content = content;
        this.logoBase64 = logoBase64;
        this.imageView = imageView;
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = encode();
            if (bitmap != null) {
                // The bitmap is posted to the main handler because views may only be touched on
                // the UI thread.
                main.post(() -> imageView.setImageBitmap(bitmap));
            }
        }, "QrBitmapTask").start();
    }

    Bitmap encode() {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Sets a quiet zone of one module around the code inside the square.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Fills the pixels row by row at index y * SIZE + x, one pixel per matrix
                    // cell, black where the cell is set.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // A bitmap created from a pixel array is immutable, so it is copied into a mutable one
            // that a Canvas can draw the logo onto.
            Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
                    .copy(Bitmap.Config.ARGB_8888, true);
            if (logoBase64 != null && !logoBase64.isEmpty()) {
                byte[] bytes = Base64.decode(logoBase64, Base64.DEFAULT);
                Bitmap logo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // A logo that does not decode to a bitmap is skipped, and the plain code is kept.
                if (logo != null) {
                    // With SIZE 480 the logo is 96 pixels square. left is (480 - 96) / 2 = 192, so
                    // the logo covers pixels 192 to 288 on both axes, the exact centre.
                    int side = SIZE / 5;
                    int left = (SIZE - side) / 2;
                    new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
                }
            }
            return bitmap;
        } catch (Exception e) {
            // Encoding and Base64 errors are logged at error level and produce a null result.
            Logger.log(3, "QrBitmapTask: " + e.getMessage());
            return null;
        }
    }
}
