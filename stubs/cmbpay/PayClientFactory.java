// Stand-in for the CMB (China Merchants Bank) pay SDK, which no registry serves: creates the one
// client the screens use. Written from its callers only.
package cmbpay;

import android.app.Activity;

public final class PayClientFactory {
    private static PayClient client;

    /** The client for this activity; null without an activity. */
    public static PayClient create(Activity activity, String appId) {
        if (activity == null) {
            return null;
        }
        client = new PayClient(activity);
        return client;
    }

    /** Lets go of the client (and its activity). */
    public static void destroy() {
        client = null;
    }
}
