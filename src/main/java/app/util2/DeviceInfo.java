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
        h.w.c.l_2.f(context, "context");
        Resources resources = context.getResources();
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
        String value = Build.VERSION.RELEASE;
        h.w.c.l_2.b(value, "Build.VERSION.RELEASE");
        osVersion = value;
        value = Build.MODEL;
        h.w.c.l_2.b(value, "Build.MODEL");
        model = value;
        value = Build.MANUFACTURER;
        h.w.c.l_2.b(value, "Build.MANUFACTURER");
        manufacturer = value;
        value = Build.BRAND;
        h.w.c.l_2.b(value, "Build.BRAND");
        brand = value;
    }
}
