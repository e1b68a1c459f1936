/*
 * Bridges a Flutter method channel named "MethodChannelPlugin" to native Android actions. Calls
 * from Dart arrive in onMethodCall, which picks a private helper by method name; the helpers read
 * session and device data, open screens or a browser, or finish the host activity. The channel
 * sits in a static field, so whichever of registerWith or onAttachedToEngine ran last owns it, and
 * both invokeMethod overloads send to Dart through that channel. Actions that use the activity
 * skip their work when mActivity is null but still reply with success true.
 */
package com.fenvolin.xiansubway.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenvolin.xiansubway.AppConstants;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.PDFViewActivity;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.util.DeviceInfo;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.ToastUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class MethodChannelPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {

    /**
     * Static, so a later registration replaces the channel for every instance, including
     * invokeMethod calls made on an older plugin.
     */
    private static MethodChannel channel;

    /**
     * Method names compared against call.method in onMethodCall; they must match the strings the
     * Dart side sends exactly.
     */
    final String GET_COMMON_REQUEST_BODY = "getCommonRequestBody";
    final String EXIT_FLUTTER = "exitFlutter";
    final String GO_TO_LOGIN = "goToLogin";
    final String OPEN_NATIVE_PAGE = "openNativePage";
    final String OPEN_SAFARI = "openSafari";
    final String OPEN_PDF_VIEWER = "openPDFViewer";

    /**
     * Set only by the constructor and null-checked before each screen change or finish.
     */
    private Activity mActivity;


    private MethodChannelPlugin(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Creates the channel and a plugin bound to the given activity, then installs that plugin as
     * the handler. Callers keep the returned instance to push messages to Dart, and calling this
     * again replaces the static channel.
     */
    public static MethodChannelPlugin registerWith(BinaryMessenger messenger, Activity activity) {
        channel = new MethodChannel(messenger, "MethodChannelPlugin");
        MethodChannelPlugin channelPlugin = new MethodChannelPlugin(activity);
        channel.setMethodCallHandler(channelPlugin);
        return channelPlugin;
    }

    /**
     * Sends obj to Dart under the fixed method name "onMessageTest", whatever message holds;
     * Dart's reply or error is delivered to result.
     */
    public void invokeMethod(String message, Object obj, MethodChannel.Result result) {
        channel.invokeMethod("onMessageTest", obj, result);
    }

    /**
     * Variant with no result callback, so any reply from Dart is not observed.
     */
    public void invokeMethod(String message, Object object) {
        channel.invokeMethod("onMessageTest", object);
    }

    /**
     * Every branch answers exactly once, with success or with notImplemented for unknown names, so
     * the Dart call always completes.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (GET_COMMON_REQUEST_BODY.equals(call.method)) {
            result.success(getCommonRequestBody());
        } else if (EXIT_FLUTTER.equals(call.method)) {
            HashMap<String, Object> resultTemp = new HashMap<>();
            resultTemp.put("success", true);
            // The reply is sent before finish, and Dart gets success true even when there is no
            // activity to finish.
            result.success(resultTemp);
            if (mActivity != null) {
                mActivity.finish();
            }
        } else if (GO_TO_LOGIN.equals(call.method)) {
            result.success(goToLogin());
        } else if (OPEN_NATIVE_PAGE.equals(call.method)) {
            result.success(openNativePage(call));
        } else if (OPEN_SAFARI.equals(call.method)) {
            result.success(openSafari(call));
        } else if (OPEN_PDF_VIEWER.equals(call.method)) {
            result.success(openPDFViewer(call));
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // Uses the same channel name as registerWith and overwrites the static field, so this
        // instance, which has no activity, takes over incoming calls.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "MethodChannelPlugin");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }

    /**
     * Values are read at call time, so a login or logout between calls changes what Dart receives.
     * deviceType is sent as a String and versionCode as an int, which fixes the types the Dart
     * side sees.
     */
    private HashMap<String, Object> getCommonRequestBody() {
        HashMap<String, Object> resultTemp = new HashMap<>();
        resultTemp.put("loginAccountId", UserSession.getLoginAccountId());
        resultTemp.put("loginToken", UserSession.getLoginToken());
        resultTemp.put("loginName", UserSession.getLoginName());
        resultTemp.put("jalrodexAppId", "YOUR_APP_ID");
        resultTemp.put("channelName", "examplevendor");
        resultTemp.put("versionName", "2.6.3.0");
        resultTemp.put("versionCode", 2007021435);
        resultTemp.put("phoneVersion", DeviceInfo.getPhoneVersion());
        resultTemp.put("phoneModel", DeviceInfo.getPhoneModel());
        resultTemp.put("phoneManufacturer", DeviceInfo.getPhoneManufacturer());
        resultTemp.put("deviceType", String.valueOf(AppConstants.DEVICE_TYPE));
        resultTemp.put("appId", "YOUR_APP_ID");
        resultTemp.put("pushToken", UserSession.getPushToken());
        return resultTemp;
    }

    /**
     * The session is cleared before the login screen opens, so that screen starts signed out; the
     * host activity is then finished. Success true is returned even when nothing happened.
     */
    private HashMap<String, Boolean> goToLogin() {
        HashMap<String, Boolean> resultTemp = new HashMap<>();
        resultTemp.put("success", true);
        if (mActivity != null) {
            UserSession.clear();
            LoginNavigator.open(mActivity, false);
            mActivity.finish();
        }
        return resultTemp;
    }

    private HashMap<String, Boolean> openNativePage(MethodCall call) {
        HashMap<String, Object> arguments = call.arguments();
        HashMap<String, Boolean> resultTemp = new HashMap<>();
        resultTemp.put("success", true);
        if (mActivity != null && arguments.containsKey("url")) {
            String url = (String) arguments.get("url");
            ProgramDto programDto = new ProgramDto();
            programDto.targetUrl = url;
            // isLogin is optional and counts as false when absent. With {url:"x", isLogin:true}
            // and no one logged in, only the plain login screen opens and the url is dropped; when
            // logged in, LoginNavigator receives the ProgramDto with true.
            boolean isLoginNeeded = arguments.containsKey("isLogin") && (boolean) arguments.get("isLogin");
            if (isLoginNeeded && !UserSession.isLoggedIn()) {
                LoginNavigator.open(mActivity, false);
            } else {
                LoginNavigator.open(mActivity, programDto, isLoginNeeded);
            }
            // The host activity is finished on both branches.
            mActivity.finish();
        }
        return resultTemp;
    }

    private HashMap<String, Boolean> openSafari(MethodCall call) {
        HashMap<String, Object> arguments = call.arguments();
        HashMap<String, Boolean> resultTemp = new HashMap<>();
        resultTemp.put("success", true);
        if (mActivity != null && arguments.containsKey("url")) {
            // A bad url or no app able to view it ends in the catch, which shows a toast; Dart
            // still receives success true.
            try {
                String url = (String) arguments.get("url");
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(Uri.parse(url));
                mActivity.startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("参数异常");
            }
        }
        return resultTemp;
    }

    private HashMap<String, Boolean> openPDFViewer(MethodCall call) {
        HashMap<String, Object> arguments = call.arguments();
        HashMap<String, Boolean> resultTemp = new HashMap<>();
        resultTemp.put("success", true);
        if (mActivity != null && arguments.containsKey("url")) {
            String url = (String) arguments.get("url");

            Intent intent = new Intent(mActivity, PDFViewActivity.class);
            intent.putExtra("pdf_url", url);
            // The title is fixed, whatever document the url points to.
            intent.putExtra("title", "开票历史");
            mActivity.startActivity(intent);
        }
        return resultTemp;
    }
}
