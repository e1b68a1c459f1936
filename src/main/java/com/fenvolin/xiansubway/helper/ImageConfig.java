/*
 * A Glide bitmap transformation that redraws an image onto a larger, transparent canvas. The image
 * is clipped to a rounded rectangle and can be ringed by a white border. Instances come only from
 * ImageConfigBuilder, whose context supplies the screen density used to turn the dp values into
 * pixels. equals, hashCode and updateDiskCacheKey all derive from the same four dp values, so
 * Glide treats configs with equal values as one transformation and can reuse their cached output.
 */
package com.fenvolin.xiansubway.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * An image drawn with round corners (radius), a white border and margins (all in dp).
 */
public class ImageConfig extends BitmapTransformation {
    private final float density;
    private final int radius;
    private final int border;
    private final int marginTop;
    private final int marginLeft;

    private ImageConfig(ImageConfigBuilder builder) {
        // If build ran without setContext, context is null and this line throws
        // NullPointerException. Unset ints stay 0, giving square corners, no border and no margin.
        density = builder.context.getResources().getDisplayMetrics().density;
        radius = builder.radius;
        border = builder.border;
        marginTop = builder.marginTop;
        marginLeft = builder.marginLeft;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int left = (int) (marginLeft * density);
        int top = (int) (marginTop * density);
        // The margin is added on both sides. For example, with density 2 and marginLeft 4, left is
        // 8 px, so a bitmap 100 px wide gives a result 116 px wide.
        int width = toTransform.getWidth() + 2 * left;
        int height = toTransform.getHeight() + 2 * top;
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Leaves the margins and the area outside the rounded corners transparent.
        result.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(left, top, left + toTransform.getWidth(), top + toTransform.getHeight());
        float r = radius * density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The white shape is the image rectangle grown by b on every side, with radius r + b so
        // its curve follows the image's corners. The image drawn over it leaves a ring b px wide.
        // A border wider than the margin runs past the canvas edge and is clipped there.
        if (border > 0) {
            paint.setColor(Color.WHITE);
            float b = border * density;
            canvas.drawRoundRect(new RectF(rect.left - b, rect.top - b, rect.right + b, rect.bottom + b), r + b, r + b, paint);
        }
        // The shader fills whatever shape is drawn next with the bitmap's pixels, so the rounded
        // rectangle below clips the image. CLAMP only affects areas outside the bitmap, which that
        // rectangle never reaches.
        paint.setShader(new android.graphics.BitmapShader(toTransform, android.graphics.Shader.TileMode.CLAMP,
                android.graphics.Shader.TileMode.CLAMP));
        // The shader is anchored at the canvas origin, so translating first lines the bitmap up
        // with the rectangle drawn at 0,0 inside the margins.
        canvas.translate(left, top);
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), r, r, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever the output would, so it encodes all four dp values. For
        // example, radius 8, border 2 and no margins give ImageConfig8/2/0/0.
        messageDigest.update(("ImageConfig" + radius + "/" + border + "/" + marginTop + "/" + marginLeft).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageConfig && ((ImageConfig) o).radius == radius && ((ImageConfig) o).border == border
                && ((ImageConfig) o).marginTop == marginTop && ((ImageConfig) o).marginLeft == marginLeft;
    }

    @Override
    public int hashCode() {
        // Hashes the same string as the cache key, so configs that are equal always hash alike.
        return ("ImageConfig" + radius + "/" + border + "/" + marginTop + "/" + marginLeft).hashCode();
    }

    public static class ImageConfigBuilder {
        private Context context;
        private int radius;
        private int border;
        private int marginTop;
        private int marginLeft;

        public ImageConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ImageConfigBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public ImageConfigBuilder setBorder(int border) {
            this.border = border;
            return this;
        }

        public ImageConfigBuilder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public ImageConfigBuilder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
