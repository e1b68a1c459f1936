/*
 * Drives one runtime permission request. When the permission is already held, it records this
 * through AppPrefs and runs granted. Otherwise it may toast the rationale, runs showDialog if one
 * is given, and launches the request. The outcome then goes to the launcher's callback, so granted
 * is not called on that path. requestPermission$default lets callers leave out showDialog.
 */
package app.util2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import app.util.CommonUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for one runtime permission: runs granted at once when it is held; otherwise shows the
 * caller's explanation (showDialog), the rationale text when Android advises one, and launches
 * the system request, whose result goes to the caller's launcher.
 */
public final class PermissionHelper {

    public final void requestPermission(Activity activity, String permission, int rationaleRes,
                                        ActivityResultLauncher<String> launcher,
                                        Function0<Unit> granted, Function0<Unit> showDialog) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            AppPrefs.instance.markPermissionGranted(permission);
            granted.invoke();
            return;
        }
        // True when the user has denied before without blocking further prompts; the rationale
        // string then shows as a toast ahead of the system dialog.
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            CommonUtilsKt.showToast(activity.getString(rationaleRes));
        }
        if (showDialog != null) {
            showDialog.invoke();
        }
        // The launcher must have been registered before the activity reached STARTED, as
        // ActivityResultLauncher requires.
        launcher.launch(permission);
    }

    /** Bit 32 of mask leaves showDialog out. */
    public static void requestPermission$default(PermissionHelper helper, Activity activity, String permission,
                                                 int rationaleRes, ActivityResultLauncher<String> launcher,
                                                 Function0<Unit> granted, Function0<Unit> showDialog,
                                                 int mask, Object ignored) {
        // Only this bit is read; other mask bits and the trailing Object are ignored, so granted
        // always passes through unchanged.
        if ((mask & 32) != 0) {
            showDialog = null;
        }
        helper.requestPermission(activity, permission, rationaleRes, launcher, granted, showDialog);
    }
}
