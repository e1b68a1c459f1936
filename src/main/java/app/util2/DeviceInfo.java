/*
 * Captures the OS release, model, manufacturer and brand from Build once, when the class is first
 * loaded, and looks up the system navigation bar height from resources.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

public final class DeviceInfo {
    public static final String osVersion;

    public static final String model;

    public static final String manufacturer;

    public static final String brand;

    public static final String getModel() {
        return model;
    }

    public static final String getOsVersion() {
        return osVersion;
    }

    public static final int getNavigationBarHeight(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system defines no such dimension, which gives a height
        // of 0; the value is the configured size in pixels and does not show whether a bar is
        // displayed.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height;
        if (id > 0) {
            height = resources.getDimensionPixelSize(id);
        } else {
            height = 0;
        }

        return height;
    }

    static {
        // Each Build field is checked for null before it is stored, so a null value makes class
        // initialization fail.
        String value = Build.VERSION.RELEASE;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "Build.VERSION.RELEASE");
        osVersion = value;
        value = Build.MODEL;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "Build.MODEL");
        model = value;
        value = Build.MANUFACTURER;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "Build.MANUFACTURER");
        manufacturer = value;
        value = Build.BRAND;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "Build.BRAND");
        brand = value;
    }
}
