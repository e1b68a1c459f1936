/*
 * Runs the version check on a named background thread, then posts a newer-version result back to
 * the main thread for the listener to show. The download path opens the returned address with a
 * view intent. The singleton holds no state of its own, so each check call starts a fresh thread
 * and nothing stops two checks from running at once. checkUpgrade and startUpgrade only forward to
 * check and downloadUpdate.
 */
package com.fenvolin.xiansubway;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.fenvolin.xiansubway.request.ClientUpgradePostReq;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.DeviceInfo;
import com.fenvolin.xiansubway.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's upgrade: asks the server whether a newer version is out and, when it is, lets the
 * listener show the upgrade dialog; the download opens the new version's address.
 * resultStatus 201 is no new version; 202 optional, 203 and 206 forced upgrades.
 */
public final class UpgradeManager {

    public static final int NO_NEW_VERSION = 201;

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    public interface UpgradeListener {
        void showUpgradeDialog(Activity activity, ClientUpgradeRes result);
    }

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    /** Checks in the background; the listener hears only of a newer version. */
    public void check(final Activity activity, final UpgradeListener listener) {
        new Thread(() -> {
            ClientUpgradeRes res;
            try {
                Map<String, Object> body = new HashMap<>();
                body.put("versionCode", DeviceInfo.getVersionCode());
                ClientUpgradePostReq req = new ClientUpgradePostReq();
                req._requestBody = body;
                res = ApiClient.getInstance().execute(req);
            } catch (RuntimeException e) {
                LogUtil.log("UpgradeManager", "upgrade check failed: " + e);
                return;
            }
            // A null result is dropped. Any status other than 201 reaches the listener, so 202 and
            // 203 both do. The post moves the call to the main thread because the dialog works on
            // views.
            if (res != null && res.resultStatus != NO_NEW_VERSION) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The activity may have finished while the request ran; the result is then
                    // skipped rather than shown on a closing screen.
                    if (!activity.isFinishing()) {
                        listener.showUpgradeDialog(activity, res);
                    }
                });
            }
        }, "upgrade-check").start();
    }

    public void checkUpgrade(Activity activity, UpgradeListener listener) {
        check(activity, listener);
    }

    /** Opens the new version's download address. */
    public void downloadUpdate(ClientUpgradeRes res) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.downloadURL));
        // The application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    public void startUpgrade(ClientUpgradeRes res) {
        downloadUpdate(res);
    }
}
