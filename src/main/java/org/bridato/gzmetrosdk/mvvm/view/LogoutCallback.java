/*
 * Callback for the logout request: when the call finishes, it sets the shared SDK finish flag and
 * dismisses the activity's forced-exit dialog.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;

import org.bridato.gzmetrosdk.utils.AppUtils;

public final class LogoutCallback extends GzCallBack {
    public LogoutCallback(GzQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        AppUtils.SDK_ACTIVITY_FINISH.setValue(true);
        // Runs on finish whatever the outcome; logoutDialog is set because logout is reached only
        // from that dialog.
        activity.logoutDialog.dismiss();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(APIResult result) {
        super.onSuccess(result);
    }

    public final GzQRCodeActivity activity;

}
