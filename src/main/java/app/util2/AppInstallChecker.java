/*
 * Reports whether a given app package is present by asking PackageManager for its package info,
 * with shortcuts for the Alipay and WeChat package names. instance and INSTANCE refer to the same
 * single object.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用是否安装的检测
 */

public final class AppInstallChecker {
    public static final AppInstallChecker instance = new AppInstallChecker();
    public static final AppInstallChecker INSTANCE = instance;

    public final boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // A null name throws NullPointerException, which the catch below does not handle.
            if (packageName == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            // Only whether this lookup throws matters; the returned info and the flag value are
            // not used.
            packageManager.getPackageInfo(packageName, 1 << 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final boolean isAlipayInstalled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return isPackageInstalled(context, "com.eg.android.AlipayGphone");
    }

    public final boolean isWeChatInstalled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return isPackageInstalled(context, "com.tencent.mm");
    }
}
