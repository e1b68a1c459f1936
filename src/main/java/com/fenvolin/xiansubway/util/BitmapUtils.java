/*
 * Scales an image to a fixed 120x120 square and encodes it as JPEG at quality 85, for use as a
 * share thumbnail.
 */
package com.fenvolin.xiansubway.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Share thumbnails: a small JPEG of an image (WeChat takes thumbnails up to 32 KB).
 */
public final class BitmapUtils {
    private static final int THUMB_SIZE = 120;

    private BitmapUtils() {
    }

    public static byte[] thumbFromResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), resId);
        return thumbFromBitmap(bitmap);
    }

    public static byte[] thumbFromBitmap(Bitmap bitmap) {
        // A null bitmap, such as a resource that fails to decode, yields an empty array rather
        // than an exception.
        if (bitmap == null) {
            return new byte[0];
        }
        // Aspect ratio is not kept: both sides are forced to THUMB_SIZE, with filtering.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
