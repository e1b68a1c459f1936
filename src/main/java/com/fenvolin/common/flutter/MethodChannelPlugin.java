/*
 * Answers method calls that Dart sends on the channel named "MethodChannelPlugin". onMethodCall
 * matches call.method against the constant names and hands each one to a helper, which returns a
 * map with "success" set to true. Unknown names get notImplemented. Most helpers act through the
 * activity passed to registerWith, and do nothing apart from that reply when it is null. The
 * channel sits in a static field that registerWith and onAttachedToEngine both overwrite, so
 * invokeMethod on any instance uses the most recently created channel.
 */
package com.fenvolin.common.flutter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvolin.common.base.BaseRequestParam;
import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.utils.LoginHelper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class MethodChannelPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Shared by every instance. Each new registration replaces it, leaving earlier channels still
     * pointed at their own handlers.
     */
    private static MethodChannel channel;
    private Activity mActivity;

    /**
     * These method names are matched with equals against call.method, so they must exactly match
     * the strings used on the Dart side.
     */
    public final String GET_COMMON_REQUEST_BODY = "getCommonRequestBody";
    public final String EXIT_FLUTTER = "exitFlutter";
    public final String GO_TO_LOGIN = "goToLogin";
    public final String OPEN_NATIVE_PAGE = "openNativePage";
    public final String OPEN_SAFARI = "openSafari";
    public final String OPEN_PDF_VIEWER = "openPDFViewer";

    public static MethodChannelPlugin registerWith(BinaryMessenger messenger, Activity activity) {
        //用一个‘MethodChannelPlugin’作为参数来初始化一个MethodChannel
        channel = new MethodChannel(messenger, "MethodChannelPlugin");
        MethodChannelPlugin methodChannelPlugin = new MethodChannelPlugin(activity);
        // The handler is attached to the freshly created channel, and the instance is returned so
        // the caller can use it for invokeMethod.
        channel.setMethodCallHandler(methodChannelPlugin);
        return methodChannelPlugin;
    }

    /**
     * 使用MethodChannel对象调用Flutter侧的"onMessageTest"方法，参数method未使用。
     */
    public void invokeMethod(@NonNull String method, @Nullable Object arguments, MethodChannel.Result result) {
        channel.invokeMethod("onMessageTest", arguments, result);
    }

    //实现io.flutter.embedding.engine.plugins.FlutterPlugin、
// onAttachedToEngine(@NonNull FlutterPluginBinding binding)-初始化创建MethodChannel
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        //实例化一个MethodChannel并实现一个MethodChannel.MethodCallHandler，
        // 用这个MethodCallHandler来响应从Flutter侧向Android侧的发送数据。

        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "MethodChannelPlugin");
        // This also overwrites the static channel, so invokeMethod from any instance goes to this
        // engine's messenger afterwards.
        channel.setMethodCallHandler(this);
    }

    /**
     * 从Flutter-侧发送的任何方法都会调用它，
     * Android-侧决定是否响应，未知的方法返回notImplemented。
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (GET_COMMON_REQUEST_BODY.equals(call.method)) {
            result.success(getCommonRequestBody());
        } else if (EXIT_FLUTTER.equals(call.method)) {
           // The reply is sent before finish, so Dart gets success even as the activity closes.
           // With no activity, it just replies.
           HashMap<String, Boolean> map = new HashMap<>();
           map.put("success", true);
           result.success(map);
           if (mActivity != null){
               mActivity.finish();
           }
        } else if (GO_TO_LOGIN.equals(call.method)){
            result.success(goToLogin());
        } else if (OPEN_NATIVE_PAGE.equals(call.method)){
            result.success(openNativePage(call));
        } else if (OPEN_SAFARI.equals(call.method)){
            result.success(openSafari(call));
        } else if (OPEN_PDF_VIEWER.equals(call.method)){
            result.success(openPDFViewer(call));
        }
        else {
            // Any name not matched above, including a null method, falls through to here.
            result.notImplemented();
        }
    }

    /**
     * 使用MethodChannel对象调用Flutter侧的"onMessageTest"方法，参数method未使用。
     */
    public void invokeMethod(@NonNull String method, @Nullable Object arguments) {
        // With no result callback, Dart's reply to this call is discarded.
        channel.invokeMethod("onMessageTest", arguments);
    }

    /**
     * Nothing is cleared here, so the static channel keeps its handler after detaching.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }

    private MethodChannelPlugin(Activity activity) {
        mActivity = activity;
    }

    //获取公共参数
    private Map<String, Object> getCommonRequestBody() {
        // Whatever map the shared request-parameter helper builds is sent to Dart unchanged as the
        // reply.
        return new BaseRequestParam().addCommonNoEncryptParamWithMap(null);
    }

    private HashMap<String, Boolean> goToLogin(){
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("success", true);
        // Logout, the login screen and finishing the activity only happen with an activity
        // present. The reply says success either way.
        if (mActivity != null){
            UserInfoManager.INSTANCE.logout();
            LoginHelper.INSTANCE.startLogin(null);
            mActivity.finish();
        }
        return map;
    }

    private HashMap<String, Boolean> openNativePage(@NonNull MethodCall call){
        HashMap<String, Boolean> map = new HashMap<>();
        HashMap<String, Object> args = call.arguments();
        map.put("success", true);
        if (mActivity != null && args.containsKey("url")){
            String url = (String) args.get("url");
            // isLogin and shareFlag default to false when their keys are absent.
            final boolean isLogin = args.containsKey("isLogin") ?
                    ((boolean) args.get("isLogin")) : false;
            final boolean shareFlag = args.containsKey("shareFlag") ?
                    ((boolean) args.get("shareFlag")) : false;
            // If the page needs login and the user is not logged in, the login screen opens
            // instead of the page. The activity is finished in both cases.
            if (isLogin && !UserInfoManager.INSTANCE.isLogin()) {
                LoginHelper.INSTANCE.startLogin(null);
            } else {
                if (url != null && url.contains("XMPAGE://Ride")){
                    HashMap<String,Object> hashMap = new HashMap<>();
                    hashMap.put("index",2);
                    SchemeManager.startCommonJump("/app/tab",shareFlag,isLogin, hashMap,"");

                }else {
                    SchemeManager.startCommonJump(url,shareFlag,isLogin, null,"");
                }
            }
            // Finishing comes after the jump or the login start, so this Flutter screen closes
            // behind the newly opened page.
            mActivity.finish();
        }
        return map;
    }

    private HashMap<String, Boolean> openPDFViewer(@NonNull MethodCall call){
        HashMap<String, Boolean> map = new HashMap<>();
        HashMap<String, Object> args = call.arguments();
        map.put("success", true);
        if (mActivity != null && args.containsKey("url")){
            String pdfUrl = (String) args.get("url");
            Intent intent = new Intent(mActivity, PDFViewActivity.class);
            intent.putExtra("pdf_url", pdfUrl);
            // The PDF screen gets a fixed title. Unlike openNativePage, this activity stays open
            // underneath.
            intent.putExtra("title", "开票历史");
            mActivity.startActivity(intent);
        }
        return map;
    }

    private HashMap<String, Boolean> openSafari(@NonNull MethodCall call){
        HashMap<String, Boolean> map = new HashMap<>();
        HashMap<String, Object> args = call.arguments();
        map.put("success", true);
        if (mActivity != null && args.containsKey("url")){
            // A null url makes Uri.parse throw, and a url no app can handle makes startActivity
            // throw. Both are caught and shown as a short toast, and the reply still says success.
            try {
                String url = (String) args.get("url");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (Exception e){
                e.printStackTrace();
                ToastUtils.showShort("参数异常");
            }
        }
        return map;
    }

    /**
     * These activity callbacks do nothing, so mActivity comes only from the constructor and is
     * never updated or cleared by the engine.
     */
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {
    }
}
