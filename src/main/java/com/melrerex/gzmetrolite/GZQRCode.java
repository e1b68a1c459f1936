/*
 * Runs a refresh loop on the main thread. startQRCode drops any pending tick and calls fetch; a
 * successful reply, or on a network error a kept template, goes to show, and show posts the next
 * tick after the interval. The loop therefore lasts only while replies keep reaching show. The
 * running flag gates every reply: stopQRCode clears it along with the pending tick. A static list
 * of runnables links all instances: each registers its syncStatus on construction,
 * syncQrCodeStatus runs them all, and destroyQRCode unregisters.
 */
package com.melrerex.gzmetrolite;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.ApiResponse;
import com.melrerex.gzmetrolite.http.HttpCallback;
import com.melrerex.gzmetrolite.http.HttpManager;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.OfflineCache;
import com.melrerex.gzmetrolite.utils.QrCodeUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ride-code generator of the Guangzhou library. While started, it fetches the user's code template
 * and trip status (qrcode/get), builds the code locally with {@link QrCodeUtils} and builds it
 * again every interval (minutes); without network it builds from the last template kept. Errors of
 * the server come as their key (USER_CARD_NOT_OPENED, ...). Screens register to be told when the
 * trip status changes.
 */
public class GZQRCode {
    /**
     * This list is shared by every instance. Each constructor adds its statusSync, and
     * destroyQRCode is the only call that removes it.
     */
    private static final List<Runnable> statusListeners = new ArrayList<>();

    public interface OnQrCodeListener {
        void onShowQrCode(String qrContent, String status, String totalStation, JSONObject travelOriginal);

        void onQrCodeError(int code, String text, String message);

        void onQrCodeStatusChange(String status, String remain, String message);
    }

    public static final class Builder {
        private final Activity activity;
        private OnQrCodeListener listener;
        /**
         * The unit is minutes. The default of 1 and the floor applied in setQrCodeInterval keep
         * the refresh at one minute or longer.
         */
        private int interval = 1;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOnQrCodeListener(OnQrCodeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setQrCodeInterval(int minutes) {
            // Zero or negative values become 1, so setQrCodeInterval(0) still refreshes every
            // minute.
            this.interval = Math.max(1, minutes);
            return this;
        }

        public GZQRCode build() {
            return new GZQRCode(activity, listener, interval);
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private final Activity activity;
    private final OnQrCodeListener listener;
    /**
     * Computed once as a long product, so large minute counts do not overflow int; the default of
     * 1 minute gives 60,000 ms.
     */
    private final long intervalMillis;
    /**
     * Bound to the main looper, so ticks posted here run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in fields so the same Runnable objects can later be removed from the handler and from
     * the shared list. A newly created method reference would be a different object and would
     * match neither.
     */
    private final Runnable tick = this::fetch;
    private final Runnable statusSync = this::syncStatus;
    /**
     * Every reply callback checks this flag first. Replies that land after stopQRCode are dropped,
     * and since show is only reached through those callbacks, no new tick is posted once stopped.
     */
    private boolean running;

    private GZQRCode(Activity activity, OnQrCodeListener listener, int minutes) {
        this.activity = activity;
        this.listener = listener;
        this.intervalMillis = minutes * 60_000L;
        // Registered at construction, so syncQrCodeStatus reaches this instance even before
        // startQRCode and after stopQRCode.
        addStatusListener(statusSync);
    }

    /** The app icon as Base64 (the logo in the middle of the code), "" when it is no bitmap. */
    public String getLogoBase64() {
        try {
            Drawable icon = activity.getPackageManager().getApplicationIcon(activity.getApplicationInfo());
            // Only bitmap icons are converted. Other drawable types, such as adaptive or vector
            // icons, fall through to the empty string.
            if (icon instanceof BitmapDrawable) {
                return MiscUtils.drawableToBase64(icon);
            }
        } catch (Exception e) {
            MLog.exception(e);
        }
        return "";
    }

    public void startQRCode() {
        running = true;
        // Dropping any pending tick first keeps a restart from leaving an older scheduled fetch
        // alongside the new one.
        handler.removeCallbacks(tick);
        fetch();
    }

    public void refreshQRCode() {
        // Behaves exactly like a restart: an immediate fetch, with the timer reset.
        startQRCode();
    }

    public void stopQRCode() {
        running = false;
        // A request already in flight still completes, but its callback sees running as false and
        // neither shows the code nor reschedules.
        handler.removeCallbacks(tick);
    }

    public void destroyQRCode() {
        stopQRCode();
        // After this the instance no longer answers syncQrCodeStatus. It can still be started
        // again, but status sync stays off.
        removeStatusListener(statusSync);
    }

    /**
     * Built fresh for each request, so each call picks up the app user id cached by GZQRLib.init
     * at that moment.
     */
    private Map<String, Object> userParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", GZQRLib.getAppUserId(activity));
        return params;
    }

    private void fetch() {
        HttpManager.postMap(activity, APIConfig.getBaseUrl() + GzApi.GET_QR_CODE, userParams(), new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!running) return;
                if ("OK".equals(response.getCode())) {
                    // The template is saved before display, so a later network failure can rebuild
                    // the code from it.
                    QrCodeUtils.saveQrCodeData(activity, response.getData());
                    // Any self-service exit kept while offline is sent now that the server has
                    // answered.
                    uploadOfflineTrip();
                    show(response.getData());
                } else {
                    // The server's code text goes in the text slot with -1 as the number; network
                    // errors instead pass the status from onError. No next tick is posted on this
                    // path.
                    listener.onQrCodeError(-1, String.valueOf(response.getCode()), response.getMsg());
                }
            }

            @Override
            public void onError(int status, String message) {
                if (!running) return;
                // Offline fallback: the last template saved by a successful fetch is shown
                // instead. show schedules the next attempt as usual, so retries go on while the
                // network is down.
                String kept = QrCodeUtils.getQrCodeData(activity);
                if (MiscUtils.isEmpty(kept)) {
                    // Only reached when no template was ever saved. No tick is posted, so the
                    // screen stays on this error until startQRCode or refreshQRCode is called
                    // again.
                    listener.onQrCodeError(status, message, "网络异常，请稍后重试");
                } else {
                    show(kept);
                }
            }
        });
    }

    private void show(String data) {
        // A null from GsonUtils.toJson counts as unreadable data. It is reported, and no retry is
        // scheduled.
        JSONObject json = GsonUtils.toJson(data);
        if (json == null) {
            listener.onQrCodeError(-1, "QR_DATA_ERROR", "乘车码数据异常");
            return;
        }
        String appUserId = GZQRLib.getAppUserId(activity);
        String content;
        try {
            // The code is built locally from the template fields fatagram and queryStr plus the
            // app user id. optString turns missing fields into empty strings, and a
            // RuntimeException from the builder is reported as bad data.
            content = QrCodeUtils.generateQrCode(activity, json.optString("fatagram"),
                    json.optString("queryStr"), appUserId, 0);
        } catch (RuntimeException e) {
            MLog.exception(e);
            listener.onQrCodeError(-1, "QR_DATA_ERROR", "乘车码数据异常");
            return;
        }
        JSONObject travel = json.optJSONObject("travelOriginal");
        listener.onShowQrCode(content, json.optString("status"), json.optString("totalStation"),
                travel != null ? travel : new JSONObject());
        // Each successful display schedules exactly one next fetch. The chain tick, fetch, show
        // and postDelayed is what produces the periodic refresh.
        handler.postDelayed(tick, intervalMillis);
    }

    /** Trip status only (after a make-up or self-service exit on another screen). */
    private void syncStatus() {
        HttpManager.postMap(activity, APIConfig.getBaseUrl() + GzApi.GET_QR_CODE, userParams(), new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Only OK replies whose data parses reach the listener; every other reply is
                // dropped without notice, and nothing is rescheduled.
                if (!"OK".equals(response.getCode())) return;
                JSONObject json = GsonUtils.toJson(response.getData());
                if (json != null) {
                    // The fresh template is saved too, so an offline rebuild reflects the updated
                    // status. This runs whether or not the instance is started.
                    QrCodeUtils.saveQrCodeData(activity, response.getData());
                    // totalStation is passed as the remain argument.
                    listener.onQrCodeStatusChange(json.optString("status"), json.optString("totalStation"), response.getMsg());
                }
            }
        });
    }

    /** A self-service exit kept while offline goes to the server once it answers again. */
    private void uploadOfflineTrip() {
        if (OfflineCache.isUploaded(activity)) return;
        // Posts to the finish-trip URL cached by GZQRLib.init, not to the base URL.
        String url = CacheUtils.with(activity).get(APIConfig.SDK_API_FINISH_TRIP);
        // The record is converted to JSON text and back into a map, so its fields become request
        // parameters. The local upload flag is then dropped from them.
        Map<String, Object> record = GsonUtils.toMap(GsonUtils.toString(OfflineCache.load(activity)));
        record.remove("upload");
        HttpManager.postMap(activity, url, record, new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if ("OK".equals(response.getCode())) {
                    // The record is cleared only on an OK reply. Otherwise it stays and is tried
                    // again after the next successful fetch.
                    OfflineCache.clear(activity);
                }
            }
        });
    }

    /** Asks every live code screen to reload the trip status (after a make-up or self-service exit). */
    public static void syncQrCodeStatus() {
        // Iterates over a copy, so a runnable that adds or removes listeners during the loop does
        // not disturb the iteration. Each runnable starts its own network request.
        for (Runnable r : new ArrayList<>(statusListeners)) r.run();
    }

    /**
     * Package-private, so only code in this package registers or removes runnables.
     */
    static void addStatusListener(Runnable r) {
        statusListeners.add(r);
    }

    static void removeStatusListener(Runnable r) {
        statusListeners.remove(r);
    }
}
