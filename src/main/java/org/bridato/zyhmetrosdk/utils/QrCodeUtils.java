/*
 * Encodes a string as a QR code with ZXing and turns the resulting bit matrix into a
 * black-and-white Bitmap; getQrCodeImage is the entry point and returns null when there is nothing
 * to draw.
 */
package org.bridato.zyhmetrosdk.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QrCodeUtils {

    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // One int per pixel in row-major order: column i, row j lands at i + j*w, matching the
        // stride w passed to setPixels.
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }

        // RGB_565 suffices because only black and white are drawn and no alpha is needed.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static Bitmap getQrCodeImage(String content, int width, int height) {
        if (content != null && !content.isEmpty()) {
            Map<EncodeHintType, Object> hints = new HashMap<>(3);
            // Lowest error correction and zero margin keep the symbol small and let it fill the
            // whole requested size.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 0);
            try {
                MultiFormatWriter writer = new MultiFormatWriter();
                BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                return bitMatrix2Bitmap(matrix);
            } catch (WriterException e) {
                Log.getStackTraceString(e);
                return null;
            }
        } else {
            return null;
        }
    }
}
