// Stand-in for the CMB pay SDK's client: hands a request to the bank app (or its H5 page) and
// reads the bank's answer from the intent it returns with. It never pays or signs anything.
package cmbpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class PayClient {
    /** The bank app's URL scheme, as the program's CMB web screens name it. */
    static final String SCHEME = "cmbmobilebank";

    private final Activity activity;

    PayClient(Activity activity) {
        this.activity = activity;
    }

    /** Whether an installed app opens the bank's scheme. */
    public boolean isAppInstalled() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME + "://"));
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    /** Opens the request's page with its data; false when nothing can open it. */
    public boolean pay(PayRequest request) {
        if (request == null || request.url == null || request.url.isEmpty()) {
            return false;
        }
        String url = request.url;
        if (request.json != null && !request.json.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + request.json;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the answer the bank returns with (query parameters respCode and respMsg of the
     * intent's data) and passes it on; an intent without one answers -1 (not done).
     */
    public boolean handleIntent(Intent intent, PayResultHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Uri data = intent.getData();
        PayResponse response = new PayResponse();
        String code = data == null || data.isOpaque() ? null : data.getQueryParameter("respCode");
        try {
            response.code = code == null ? -1 : Integer.parseInt(code);
        } catch (NumberFormatException e) {
            response.code = -1;
        }
        response.message = data == null || data.isOpaque() ? null : data.getQueryParameter("respMsg");
        handler.onResponse(response);
        return true;
    }
}
