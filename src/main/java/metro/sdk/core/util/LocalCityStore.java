/*
 * Reads the stored city from private SharedPreferences.
 */
package metro.sdk.core.util;

import android.content.Context;

/** The city the host keeps for the metro SDK (e.g. "广州", "成都"), "" when none is kept. */
public class LocalCityStore {
    public static final String PREFS = "metro_sdk_city";
    public static final String KEY_CITY = "city";

    public static String getStore(Context context) {
        // Returns an empty string when nothing has been saved under the key.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CITY, "");
    }
}
