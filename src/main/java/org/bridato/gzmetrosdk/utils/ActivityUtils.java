package org.bridato.gzmetrosdk.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity工具类
 *
 */
public class ActivityUtils {

    /**
     * Activity跳转
     * @param activity activity
     * @param intent intent传值
     */
    public static void gotoActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Activity跳转
     * @param activity activity
     * @param aClass activity名
     */
    public static void gotoActivity(Activity activity, Class aClass) {
        // Builds an explicit Intent with no extras, using the caller as the context.
        activity.startActivity(new Intent(activity, aClass));
    }

    /**
     * 跳转完成关闭activity
     * @param activity activity
     * @param intent intent传值
     */
    public static void gotoActivityWithFinish(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // The new screen starts before the caller finishes, so going back from it does not return
        // to the caller.
        activity.finish();
    }

    /**
     * 跳转完成关闭activity
     * @param activity activity
     * @param aClass activity名
     */
    public static void gotoActivityWithFinish(Activity activity, Class aClass) {
        activity.startActivity(new Intent(activity, aClass));
        activity.finish();
    }

    /**
     * 跳转并在关闭时候返回
     * @param activity activity
     * @param intent intent传值
     * @param requestCode 回传值
     */
    public static void gotoActivityForResult(Activity activity, Intent intent, int requestCode) {
        // The result comes back to this activity's onActivityResult, tagged with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转并在关闭时候返回,跳转完成后关闭activity
     * @param activity activity
     * @param intent intent传值
     * @param requestCode 回传值
     */
    public static void gotoActivityForResultWithFinish(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        // Same order as above: start first, then finish.
        activity.finish();
    }


}
