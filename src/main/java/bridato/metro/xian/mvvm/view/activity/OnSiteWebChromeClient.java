/*
 * Grants every origin's geolocation request at once without a prompt, for this request only,
 * without remembering the choice.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public final class OnSiteWebChromeClient extends WebChromeClient {

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
