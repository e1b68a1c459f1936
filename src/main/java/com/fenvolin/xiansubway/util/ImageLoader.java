/*
 * Wraps Glide requests for image views. The many public names come down to a few shapes: plain,
 * rounded corners sized in dp, and a circle crop with or without a placeholder. Each request is
 * started through Glide.with on the given context, which ties the load to that context's
 * lifecycle.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures from URLs into image views (Glide), plain, with rounded corners or round.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** Rounded corners of {@code radius} dp. */
    public static void load(Context context, ImageView view, String url, int radius) {
        // The radius in dp becomes pixels, so 8 dp at density 3 gives 24 px. bitmapTransform makes
        // the rounded corners the only transformation applied.
        request(context, url).apply(RequestOptions.bitmapTransform(new RoundedCorners(dp(context, radius)))).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    public static void loadImage(Context context, ImageView view, String url, int placeholder) {
        // The same resource shows both while loading and when the load fails.
        request(context, url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadRoundCorner(Context context, ImageView view, String url, int radius) {
        load(context, view, url, radius);
    }

    public static void loadRoundImage(Context context, ImageView view, String url, int radius) {
        load(context, view, url, radius);
    }

    public static void loadRoundIconImage(Context context, ImageView view, String url, int radius) {
        load(context, view, url, radius);
    }

    public static void loadAvatar(Context context, ImageView view, String url) {
        // loadAvatar shows no placeholder; display crops the same way and adds a placeholder for
        // loading and errors.
        request(context, url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void display(Context context, ImageView view, String url, int placeholder) {
        request(context, url).transform(new CircleCrop()).placeholder(placeholder).error(placeholder).into(view);
    }

    private static RequestBuilder<android.graphics.drawable.Drawable> request(Context context, String url) {
        return Glide.with(context).load(url);
    }

    private static int dp(Context context, int dp) {
        // Math.max keeps the radius at one pixel or more, since RoundedCorners requires a positive
        // value; 0 dp gives 1 px.
        return Math.max(1, Math.round(dp * context.getResources().getDisplayMetrics().density));
    }
}
