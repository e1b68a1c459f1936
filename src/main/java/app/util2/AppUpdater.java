/*
 * Downloads an update APK into the app cache under a fixed name, decides from an AppConfig whether
 * an update exists and whether it is mandatory, and hands the cached file to the system installer.
 * checkAndInstall reuses an earlier download only when AppPrefs recorded the same URL, and
 * download writes to the same cacheDir and apkName that installApk reads. On API 26 and later,
 * requestInstallPermission must report true before installApk is useful. Otherwise it opens the
 * unknown-sources settings screen through the caller's launcher.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import app.download.Downloader;
import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.AppConfig;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdater {
    public final String apkName = "newApp.apk";
    /**
     * Captured once at construction from the application's cache directory, so download,
     * checkAndInstall and installApk all address the same file.
     */
    public final String cacheDir;

    public AppUpdater() {
        String fileCacheDir = BaseApplication.INSTANCE.getInstance().getCacheDir().toString();
        this.cacheDir = fileCacheDir;
    }

    // null: no newer version; otherwise whether the update is mandatory
    public final Boolean isUpdateRequired(AppConfig appConfig) {
        Integer versionInner = appConfig.getVersionInner();
        int version = versionInner != null ? versionInner.intValue() : 0;
        // A missing versionInner counts as 0 and returns null. For example, versionInner
        // 2026032402 with forceUpdates 0 and versionInnerCompatible 0 gets past this check and
        // returns false, meaning an optional update.
        if (version <= 2026032401) {
            return null;
        }
        if (appConfig.getForceUpdates() == 1) {
            return true;
        }
        Integer versionInnerCompatible = appConfig.getVersionInnerCompatible();
        int compatible = versionInnerCompatible != null ? versionInnerCompatible.intValue() : 0;
        // Also mandatory when the compatible version is above the threshold; for example,
        // compatible 2026032402 gives true.
        return Boolean.valueOf(compatible > 2026032401);
    }

    public final boolean checkAndInstall(Context context, String apkUrl, ActivityResultLauncher<Intent> launcher) {
        String downloadApkUrl = AppPrefs.instance.getDownloadApkUrl();
        // Returns true whenever the matching cached file exists, whether installation started or
        // is still waiting on the permission screen. False means a fresh download is needed.
        if (Intrinsics.areEqual(downloadApkUrl, apkUrl) && new File(this.cacheDir, this.apkName).exists()) {
            if (requestInstallPermission(context, launcher)) {
                installApk(context);
            }
            return true;
        }
        return false;
    }

    public final void download(String apkUrl, Downloader.DownloadCallback downloadCallback) {
        Downloader.INSTANCE.download(apkUrl, this.cacheDir, this.apkName, downloadCallback);
    }

    public final boolean requestInstallPermission(Context context, ActivityResultLauncher<Intent> launcher) {
        // Below API 26 there is no per-app install permission, so it counts as granted.
        boolean result = Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
        if (!result) {
            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // Returns false after opening settings, so installation has to be started again once
            // the launcher's result arrives.
            launcher.launch(intent);
        }
        return result;
    }

    public final void installApk(Context context) {
        Uri uri;
        File apkFile = new File(this.cacheDir, this.apkName);
        if (!apkFile.exists()) {
            return;
        }
        Intent installApkIntent = new Intent("android.intent.action.VIEW");
        // NEW_TASK lets this start from a context that is not an Activity.
        installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            installApkIntent.addFlags(1);
            uri = FileProvider.getUriForFile(context, "xian.my.provider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        installApkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(installApkIntent);
    }
}
