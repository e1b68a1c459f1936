// Stand-in for DCloud's uni-app mini-program SDK (not served): no JS runtime. It releases a .wgt
// (a zip whose manifest.json holds version.code) to a run path, reports the released version, and
// records the mini programs opened (app id, page) instead of rendering them.
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    /** A mini program opened: app id and the page it was asked to show. */
    public static class Opened {
        public final String appId;
        public final String redirectPath;
        public final JSONObject extraData;

        Opened(String appId, String redirectPath, JSONObject extraData) {
            this.appId = appId;
            this.redirectPath = redirectPath;
            this.extraData = extraData;
        }
    }

    private boolean initialized;
    private final Map<String, Integer> releasedVersions = new HashMap<>();
    public final List<Opened> opened = new ArrayList<>();
    public IUniMPOnCloseCallBack closeCallBack;
    public IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        initialized = true;
        if (callback != null) callback.onInitFinished(true);
    }

    public boolean isInitialize() {
        return initialized;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Reads version.code from the wgt's manifest.json; code 1 on success, -1 if it can't be read. */
    public synchronized void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        // Nothing is unpacked here: only version.code in manifest.json is read, while the DCloud
        // SDK extracts the wgt to the run path.
        int code = -1;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(configuration.wgtPath))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if ("manifest.json".equals(entry.getName())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = zip.read(buffer)) != -1) out.write(buffer, 0, read);
                    JSONObject manifest = new JSONObject(out.toString("UTF-8"));
                    releasedVersions.put(appId, manifest.getJSONObject("version").getInt("code"));
                    code = 1;
                }
            }
        } catch (IOException | JSONException e) {
            code = -1;
        }
        if (callBack != null) callBack.onCallBack(code, null);
    }

    /** {"code": versionCode} of the released wgt, or null if none was released. */
    public synchronized JSONObject getAppVersionInfo(String appId) {
        Integer version = releasedVersions.get(appId);
        if (version == null) return null;
        try {
            return new JSONObject().put("code", version);
        } catch (JSONException e) {
            return null;
        }
    }

    public synchronized Object openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        // The request is only recorded in opened and null returned, where the DCloud SDK starts
        // the mini program's own screen.
        if (!releasedVersions.containsKey(appId)) throw new Exception("mini program " + appId + " not released");
        opened.add(new Opened(appId, configuration.redirectPath, configuration.extraData));
        return null;
    }

    /** Closes the mini program as its user would. */
    public void closeUniMP(String appId) {
        // Only the close callback fires here; the DCloud SDK also shuts the running mini program.
        if (closeCallBack != null) closeCallBack.onClose(appId);
    }
}
