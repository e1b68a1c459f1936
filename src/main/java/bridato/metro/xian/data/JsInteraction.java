/*
 * Bridges a web page to the app: the page calls h5ToAppWithData with JSON whose "type" picks an
 * action and whose "data" carries its argument. Two types answer with JSON text about the device
 * or the current user. "jumpNativePage" passes data to jumpPage, which routes by prefix to a web
 * page, an activity path or a main-screen tab. Any call that produces no answer returns an empty
 * string.
 */
package bridato.metro.xian.data;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenvolin.xiansubway.R;

import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;
import app.util.LogUtilsKt;
import app.util2.DeviceInfo;
import app.util2.JsonHelper;
import app.util2.UserSession;

import bridato.metro.xian.mvvm.view.activity.MainActivity;
import bridato.metro.xian.mvvm.view.activity.WebActivity;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：Js交互
 */
public final class JsInteraction {

    private final Context context;

    public JsInteraction(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The annotation lets page JavaScript call this method once the object is registered with a
     * WebView. A malformed arg makes the JSONObject constructor throw JSONException before the try
     * block, so the caller gets that exception instead of an empty string.
     */
    @JavascriptInterface
    public final String h5ToAppWithData(String arg) throws JSONException {
        Intrinsics.checkNotNullParameter(arg, "arg");
        LogUtilsKt.logErrorWithTag("arg=" + arg + ",", "h5ToAppWithData");
        JSONObject jsonObject = new JSONObject(arg);
        // optString gives an empty string for a missing key, so an absent "type" matches no case
        // and returns empty. An absent "data" reaches jumpPage as empty, which does nothing.
        String type = jsonObject.optString("type");
        String data = jsonObject.optString("data");
        if (type == null) {
            return "";
        }
        try {
            // The hashCode picks a case and equals then confirms it, so a different string with
            // the same hash breaks out and returns empty.
            switch (type.hashCode()) {
                case 242587193:
                    if (type.equals("getAppInfo")) {
                        // The JSON is built by hand: OS version "10", model "M" and bar height 96
                        // give
                        // {"systemOS":"Android10","appVersion":"3.4.8","device":"M","navigationBarHeight":96},
                        // with the height unquoted so it reads as a number.
                        StringBuilder sb = new StringBuilder();
                        sb.append("{\"systemOS\":\"Android");
                        sb.append(DeviceInfo.getOsVersion());
                        sb.append("\",\"appVersion\":\"3.4.8\"");
                        sb.append(",\"device\":\"");
                        sb.append(DeviceInfo.getModel());
                        sb.append("\",\"navigationBarHeight\":");
                        sb.append(DeviceInfo.getNavigationBarHeight(this.context));
                        sb.append('}');
                        return sb.toString();
                    }
                    break;
                case 574566932:
                    if (type.equals("jumpNativePage")) {
                        Context context = this.context;
                        Intrinsics.checkNotNullExpressionValue(data, "data");
                        jumpPage(context, data);
                    }
                    break;
                case 1811096719:
                    if (type.equals("getUserInfo")) {
                        return JsonHelper.INSTANCE.toJson(UserSession.INSTANCE.getUserInfo());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    /**
     * Routes by case-sensitive prefix in order: "http", then the app package name, then "home-".
     * An empty path, or one that matches none of these, does nothing and shows no message.
     */
    private final void jumpPage(Context context, String path) {
        boolean isEmpty;
        int tab;
        if (path.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (!isEmpty) {
            if (StringsKt.startsWith(path, "http", false)) {
                WebActivity.launcher.launch(context, path, false, "", false);
                return;
            }
            String packagePrefix = "bridato.metro.xian";
            if (StringsKt.startsWith(path, packagePrefix, false)) {
                if (!ActivityUtilsKt.jumpToActivityPath(context, path)) {
                    CommonUtilsKt.showToast(context.getString(R.string.activity_nofind));
                }
            } else if (StringsKt.startsWith(path, "home-", false)) {
                // Drops the five characters of "home-", so "home-ride" leaves "ride", which maps
                // to tab 2 below.
                String substring = path.substring(5, path.length());
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                // tab index on the main page
                switch (substring.hashCode()) {
                    // A string whose hash matches a case but whose text differs falls through the
                    // later equals checks, which also fail, and ends at default with -1, shown as
                    // the not-found toast.
                    case -865698022:
                        if (substring.equals("travel")) {
                            tab = 1;
                            break;
                        }
                    case 3208415:
                        if (substring.equals("home")) {
                            tab = 0;
                            break;
                        }
                    case 3500:
                        if (substring.equals("my")) {
                            tab = 3;
                            break;
                        }
                    case 3500280:
                        if (substring.equals("ride")) {
                            tab = 2;
                            break;
                        }
                    default:
                        tab = -1;
                        break;
                }
                if (tab < 0) {
                    CommonUtilsKt.showToast(context.getString(R.string.activity_nofind));
                } else {
                    MainActivity.Companion.openTab(context, tab);
                }
            }
        }
    }
}
