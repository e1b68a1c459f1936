/*
 * Lets an Activity draw behind a transparent status bar, switch the bar's icon colour and pad a
 * top view so its content clears the bar. isLightColor and getWebViewColor let a caller choose the
 * icon colour from a page's background. setStatusBarPadding reads the system status_bar_height
 * dimension and uses 0 when it is absent.
 */
package com.melrerex.gzmetrolite.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

/** 状态栏: 沉浸、文字深浅、顶部留白 */
public class StatusBarUtils {

    /** Draws under a transparent status bar and pads the top bar by the bar height plus extra px. */
    public static void initStatusBar(Activity activity, View topBar, int extra) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets content draw under the bar, and LAYOUT_STABLE keeps the insets
        // fixed as system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        setStatusBarPadding(activity, topBar, extra);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so the other flags, such as those set by
        // initStatusBar, are kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark status-bar text is wanted on a light background, so this is the same switch. */
    public static void setStatusBarDark(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    /** Luminance above one half counts as light. */
    public static boolean isLightColor(int color) {
        // Pure red gives 0.299 and counts as dark, while yellow (red plus green) gives 0.886 and
        // counts as light.
        double lum = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return lum > 0.5;
    }

    public static boolean isDarkColor(int color) {
        return !isLightColor(color);
    }

    public static void setStatusBarPadding(Activity activity, View view, int extra) {
        if (view == null) return;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Only the top padding is replaced, so a second call does not add the height twice.
        view.setPadding(view.getPaddingLeft(), height + extra, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** The colour of the page's top-left pixel, white when the page has no size yet. */
    public static int getWebViewColor(WebView webView) {
        if (webView.getWidth() <= 0 || webView.getHeight() <= 0) return Color.WHITE;
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Drawing into a 1x1 bitmap keeps only what lands at the origin.
        webView.draw(new Canvas(bitmap));
        return bitmap.getPixel(0, 0);
    }
}
