// Stand-in for the JPush SDK (not on Maven Central): no push service; the registration id is
// empty until a push service would have given one.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void resumePush(Context context) {
    }
}
