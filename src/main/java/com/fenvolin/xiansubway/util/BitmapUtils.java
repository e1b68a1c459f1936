package com.fenvolin.xiansubway.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Thumbnails of shared pages (WeChat takes at most 32 KB).
 */
public final class BitmapUtils {

    private static final int THUMB_SIZE = 120;

    private BitmapUtils() {
    }

    public static byte[] thumbFromResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), resId);
        return bitmap == null ? new byte[0] : thumbFromBitmap(bitmap);
    }

    public static byte[] thumbFromBitmap(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
