/*
 * Opens the app's private preferences file for AppPrefs's lazy holder, which calls invoke on first
 * use and keeps the result.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import bridato.metro.xian.app.BaseApplication;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    public PreferencesProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        // MODE_PRIVATE limits the file to this app.
        return BaseApplication.Companion.getInstance().getSharedPreferences("xian_metro_info", Context.MODE_PRIVATE);
    }
}
