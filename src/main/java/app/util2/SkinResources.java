/*
 * Loads a skin APK from the app's external "skin" directory into its own Resources object and
 * resolves colors and drawables by name against it. All state is static: loadSkin sets resources
 * and resourcePackage, and every lookup reads them. Until a load succeeds, or after one fails,
 * getResourceId returns the default id and the color and drawable getters return null.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import bridato.metro.xian.app.MApplication;

import java.io.File;

public final class SkinResources {
    public static final SkinResources instance = new SkinResources();
    /**
     * Package searched by getIdentifier. loadSkin replaces it with the archive's package name, and
     * a later failed load does not reset it.
     */
    public static String resourcePackage = "bridato.skin";
    public static Resources resources = null;
    public static String skinDirPath = "";

    public final String getSkinDir() {
        // Cached after the first non-empty result. If getExternalFilesDir returns null, this stays
        // empty and the next call tries again.
        if (skinDirPath.length() == 0) {
            File externalFilesDir = MApplication.INSTANCE.getInstance().getExternalFilesDir("skin");
            String absolutePath;
            skinDirPath = (externalFilesDir == null || (absolutePath = externalFilesDir.getAbsolutePath()) == null) ? "" : absolutePath;
        }
        return skinDirPath;
    }

    public final ColorStateList getColorStateList2(String name, int defId) {
        try {
            Resources resources2 = resources;
            if (resources2 == null) {
                return null;
            }
            // A name missing from the skin resolves to defId, an id from the app's package. If
            // reading it from the skin throws, the catch re-resolves the id and reads it from the
            // app's own resources; an exception there reaches the caller.
            return resources2.getColorStateList(getResourceId(name, defId, "color"));
        } catch (Exception e) {
            Resources resources3 = MApplication.INSTANCE.getInstance().getResources();
            int resourceId = getResourceId(name, defId, "color");
            return resources3.getColorStateList(resourceId);
        }
    }

    public final Drawable getDrawable2(int resId) {
        // Resource id 0 is never valid, so it returns null without any lookup.
        if (resId == 0) {
            return null;
        }
        try {
            Resources resources2 = resources;
            if (resources2 == null) {
                return null;
            }
            return resources2.getDrawable(resId, null);
        } catch (Exception e) {
            return MApplication.INSTANCE.getInstance().getResources().getDrawable(resId, null);
        }
    }

    public static /* synthetic */ int getResourceId$default(SkinResources skinResources, String name, int defId, String type, int mask, Object marker) {
        // Bit 4 of mask means the type argument was omitted, so it defaults to "drawable".
        if ((mask & 4) != 0) {
            type = "drawable";
        }
        return skinResources.getResourceId(name, defId, type);
    }

    public final Drawable getDrawableByName(String name, int defId) {
        return getDrawable2(getResourceId(name, defId, "drawable"));
    }

    // falls back to defId when no skin is loaded or the skin lacks the resource
    public final int getResourceId(String name, int defId, String type) {
        Integer num;
        Resources resources2 = resources;
        if (resources2 != null) {
            // getIdentifier returns 0 when the name is absent. For example, a missing "bg_main"
            // gives 0, and the method returns defId.
            num = Integer.valueOf(resources2.getIdentifier(name, type, resourcePackage));
        } else {
            num = null;
        }
        return (num == null || num.intValue() == 0) ? defId : num.intValue();
    }

    @SuppressLint({"DiscouragedPrivateApi"})
    public final boolean loadSkin(String pathName) {
        try {
            String str = getSkinDir() + File.separator + pathName;
            if (!new File(str).exists()) {
                resources = null;
                return false;
            }
            MApplication.Companion companion = MApplication.INSTANCE;
            PackageInfo packageArchiveInfo = companion.getInstance().getPackageManager().getPackageArchiveInfo(str, 1);
            String str2 = packageArchiveInfo != null ? packageArchiveInfo.packageName : null;
            // An empty or unreadable package name keeps the previous resourcePackage.
            if (!(str2 == null || str2.length() == 0)) {
                resourcePackage = str2;
            }
            // load the skin APK's resources through the hidden addAssetPath
            AssetManager newInstance = AssetManager.class.newInstance();
            AssetManager.class.getDeclaredMethod("addAssetPath", String.class).invoke(newInstance, str);
            Resources resources2 = companion.getInstance().getResources();
            DisplayMetrics displayMetrics = resources2.getDisplayMetrics();
            Resources resources3 = companion.getInstance().getResources();
            // Built with the app's display metrics and configuration as they are at load time.
            resources = new Resources(newInstance, displayMetrics, resources3.getConfiguration());
            return true;
        } catch (Exception e) {
            // Any failure, including reflection errors, leaves no skin loaded.
            resources = null;
            return false;
        }
    }
}
