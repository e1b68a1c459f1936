/*
 * Exposes secure on-screen keyboards to JavaScript in a WebView. Each show method posts work to
 * the UI thread, reads a JSON argument, builds one YTSafeKeyboard and attaches one of two listener
 * pairs. The ID-card, money and number keyboards use the normal listeners, which pass editTextId
 * into the page callback. The two password keyboards use the encrypt listeners, which send masked
 * stars plus a transformed string. The input fields and lastData are shared between the show calls
 * that set them and the listeners that read them, and a new show call is ignored while the current
 * keyboard is still showing.
 */
package com.ralterix.lib.plugin;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralterix.lib.c;
import com.brinevik.android.widget.keyboard.YTSafeKeyboard;
import com.brinevik.android.widget.keyboard.assist.KeyboardHideState;
import com.brinevik.android.widget.keyboard.assist.KeyboardType;
import com.brinevik.android.widget.keyboard.listener.KeyboardInputListener;
import com.brinevik.android.widget.keyboard.listener.KeyboardStateListener;
import com.brinevik.logs.Logs;
import com.brinevik.mbank.util.security.a_2;
import com.brinevik.mbank.util.security.h_2;

import java.security.Key;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全键盘插件
 */
public class KeyboardPlugin extends YTBasePlugin {
    private static final String TAG = "KeyboardPlugin";
    public static final String NAME = "KeyboardJs";
    private WebView webView;
    // 安全键盘
    public YTSafeKeyboard keyboard;

    /**
     * Set by each show call from the JSON "id" and cleared on an encrypt hide; nothing in this
     * class reads it.
     */
    public String inputId;
    /**
     * JavaScript from the JSON "callback": either a function name called with two arguments, or a
     * template whose "@" is replaced.
     */
    public String inputCallback;
    /**
     * Key material for the encrypt listeners: a_2.b() for the login password, or the page's
     * "randKey" for the transaction password; the other keyboards leave it unchanged.
     */
    public String inputRandomKey;
    /**
     * Rebuilt from empty after every key press on a password keyboard, and reset when that
     * keyboard hides.
     */
    public StringBuffer lastData = new StringBuffer();
    private Activity activity;
    /**
     * 当前显示键盘的数量，防止多次发送关闭键盘回调
     */
    private int mShowKeyboardNumber = 0;
    /**
     * The activity supplies the UI thread and the context for every keyboard built later; the
     * webView receives all callbacks.
     */
    public KeyboardPlugin(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }


    /**
     * 普通键盘、密码输入完毕回调监听
     */
    private KeyboardStateListener encryptStateListener = new KeyboardStateListener() {
        @Override
        public void onShowKeyboard(YTSafeKeyboard keyBoard) {

        }

        // Unlike the normal listener, this calls _triggerFunction() on every hide without checking
        // the counter, then clears the session fields so the next password keyboard starts without
        // the previous callback or key.
        @Override
        public void onHideKeyboard(YTSafeKeyboard keyBoard, KeyboardHideState hideClickType) {
            webView.loadUrl("javascript:_triggerFunction()");
            inputId = "";
            inputCallback = "";
            inputRandomKey = "";
            lastData = new StringBuffer();
            mShowKeyboardNumber--;
        }
    };


    /**
     * 普通键盘、密码输入后变换数据回调监听
     */
    private KeyboardInputListener encryptInputListener = new KeyboardInputListener() {

        // Recomputes lastData from the complete input text on each key, feeding one character at a
        // time through h_2.a with the key from a_2.a, so edits anywhere in the text are reflected.
        @Override
        public void afterKeyInput(YTSafeKeyboard keyboard, String editTextId, int inputLen) {
            StringBuffer et = new StringBuffer();
            // getBytes() uses the platform default charset.
            Key key = a_2.a(inputRandomKey.getBytes());
            lastData = new StringBuffer();
            for (int i = 0; i < keyboard.getInputText().length(); i++) {
                lastData = h_2.a(lastData, String.valueOf(keyboard.getInputText().charAt(i)), key);
            }
            // Adds one star per reported character, so an inputLen of 3 gives "***".
            for (int i = 0; i < inputLen; i++) {
                et.append("*");
            }
            String callback;
            // True when inputRandomKey equals the current a_2.b() result; showLPwdKeyboard stores
            // a_2.b() as its key, so login input comes here if a_2.b() returns the same value
            // again.
            if (inputRandomKey.equals(a_2.b())) {
                // Backslashes are doubled first so the backslashes added for quotes are not
                // doubled again: input a'b becomes a\'b and a\b becomes a\\b.
                callback = "javascript:" + inputCallback.replace("@", keyboard.getInputText()
                        .replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\""));
            } else {
                // With three characters this yields name('***','<lastData>'), where name is the
                // stored callback.
                callback = "javascript:" + inputCallback + "('"
                        + et.toString() + "','" + lastData.toString() + "')";
            }
            webView.loadUrl(callback);
        }
    };


    /**
     * 普通键盘输入完毕回调监听
     */
    private KeyboardStateListener normalStateListener = new KeyboardStateListener() {
        @Override
        public void onShowKeyboard(YTSafeKeyboard keyBoard) {

        }

        @Override
        public void onHideKeyboard(YTSafeKeyboard keyBoard, KeyboardHideState hideClickType) {
            // Only the hide that brings the count to zero notifies the page; with a count of 1 it
            // drops to 0 and fires.
            mShowKeyboardNumber--;
            if (mShowKeyboardNumber == 0)
                webView.loadUrl("javascript:_triggerFunction()");
        }
    };

    /**
     * 普通键盘输入后变换数据回调监听
     */
    private KeyboardInputListener normalInputListener = new KeyboardInputListener() {

        // Puts editTextId, not the typed text, into the "@" slot of the callback template;
        // inputLen is not used here.
        @Override
        public void afterKeyInput(YTSafeKeyboard keyboard, String editTextId, int inputLen) {

            Logs.d(TAG,"afterKeyInput-normalInputListener");
            String callback = "javascript:" + inputCallback.replace("@", editTextId.toString());
            webView.loadUrl(callback);

        }
    };


    /**
     * 身份证键盘
     */
    @JavascriptInterface
    public void showIDCKeyboard(final String json) {
        Logs.d(TAG, "showIDCKeyboard(身份证键盘)----->" + json);
        // JavascriptInterface methods are called on a background thread, so building and showing
        // the keyboard is posted to the UI thread, and this method returns before the keyboard
        // exists.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = null;
                try {
                    // Returns before the counter is raised, so a repeated call while a keyboard is
                    // visible leaves the count unchanged.
                    if (null != keyboard && keyboard.isShowing()) {
                        return;
                    }
                    mShowKeyboardNumber++;
                    params = new JSONObject(json);
                    String keyText = params.optString("text");
                    // getInt throws JSONException if "length" is missing or not numeric, and then
                    // no keyboard is shown; optString returns an empty string for a missing key.
                    int length = params.getInt("length");
                    inputId = params.optString("id");
                    inputCallback = params.optString("callback");

                    // The third argument is false here and for the money and number keyboards, and
                    // true for both password keyboards.
                    keyboard = new YTSafeKeyboard(activity, KeyboardType.IDCARD, false, length, null);
                    // 设置默认不启用乱序加载键码,密码键盘建议启动乱序加载键码
                    keyboard.setKeyRandom(false);
                    //默认情况光标在内容的最后面
                    if(!c.d(keyText)){
                        keyboard.setInputText(keyText,keyText.length());
                    }
                    // 是否启用类沉浸式键盘面板
                    keyboard.setModalMode(true);
                    // With the normal listeners, each key sends editTextId to the template, and
                    // only the last counted hide calls _triggerFunction().
                    keyboard.setKeyboardInputListener(normalInputListener);
                    keyboard.setKeyboardStateListener(normalStateListener);
                    keyboard.showKeyboard();
                } catch (JSONException e) {
                    // A parse failure is only printed; the page gets no callback.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 登录密码
     */
    @JavascriptInterface
    public void showLPwdKeyboard(final String json) {
        Logs.d(TAG, "showLPwdKeyboard(登录密码键盘)----->" + json);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = null;
                try {
                    if (null != keyboard && keyboard.isShowing()) {
                        return;
                    }
                    mShowKeyboardNumber++;
                    params = new JSONObject(json);
                    int length = params.getInt("length");
                    inputId = params.optString("id");
                    inputCallback = params.optString("callback");
                    // Unlike the transaction password, the key comes from a_2.b() and not from the
                    // page.
                    inputRandomKey = a_2.b();

                    // CHARACTER type with the same true flag as the transaction keyboard;
                    // setModalMode is not called on this keyboard.
                    keyboard = new YTSafeKeyboard(activity, KeyboardType.CHARACTER, true, length, null);
                    // 设置默认不启用乱序加载键码,密码键盘建议启动乱序加载键码
                    keyboard.setKeyRandom(false);
                    // The encrypt listeners reset inputId, inputCallback, inputRandomKey and
                    // lastData when the keyboard hides.
                    keyboard.setKeyboardInputListener(encryptInputListener);
                    keyboard.setKeyboardStateListener(encryptStateListener);
                    keyboard.showKeyboard();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 金额键盘
     */
    @JavascriptInterface
    public void showMoneyKeyboard(final String json) {
        Logs.d(TAG, "showMoneyKeyboard(金额键盘)--->" + json);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = null;
                try {
                    if (null != keyboard && keyboard.isShowing()) {
                        return;
                    }
                    mShowKeyboardNumber++;
                    params = new JSONObject(json);
                    String keyText = params.optString("text");
                    inputId = params.optString("id");
                    inputCallback = params.optString("callback");
                    // The money length is fixed at 10 and "length" is never read, so a JSON object
                    // without it still shows a keyboard.
                    keyboard = new YTSafeKeyboard(activity, KeyboardType.MONEY, false, 10, null);
                    // 设置默认不启用乱序加载键码,密码键盘建议启动乱序加载键码
                    keyboard.setKeyRandom(false);
                    //默认情况光标在内容的最后面
                    if(!c.d(keyText)){
                        keyboard.setInputText(keyText,keyText.length());
                    }
                    // 是否启用类沉浸式键盘面板
                    keyboard.setModalMode(true);
                    keyboard.setKeyboardInputListener(normalInputListener);
                    keyboard.setKeyboardStateListener(normalStateListener);
                    keyboard.showKeyboard();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 数字键盘
     */
    @JavascriptInterface
    public void showNumberKeyboard(final String json) {
        Logs.d(TAG, "showNumberKeyboard(数字键盘)----->" + json);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = null;
                try {
                    if (null != keyboard && keyboard.isShowing()) {
                        return;
                    }
                    mShowKeyboardNumber++;
                    params = new JSONObject(json);
                    String keyText = params.optString("text");
                    int length = params.getInt("length");
                    inputId = params.optString("id");
                    inputCallback = params.optString("callback");
                    // NUMBER type with the false flag and the page's length; showTPwdKeyboard uses
                    // the same type with the true flag.
                    keyboard = new YTSafeKeyboard(activity, KeyboardType.NUMBER, false, length, null);
                    // 设置默认不启用乱序加载键码,密码键盘建议启动乱序加载键码
                    keyboard.setKeyRandom(false);
                    //默认情况光标在内容的最后面
                    if(!c.d(keyText)){
                        keyboard.setInputText(keyText,keyText.length());
                    }
                    // 是否启用类沉浸式键盘面板
                    keyboard.setModalMode(true);
                    keyboard.setKeyboardInputListener(normalInputListener);
                    keyboard.setKeyboardStateListener(normalStateListener);
                    keyboard.showKeyboard();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 交易密码
     * showTPwdKeyboard
     */
    @JavascriptInterface
    public void showTPwdKeyboard(final String json){
        Logs.d(TAG, "showTPwdKeyboard(交易密码键盘)----->" + json);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = null;
                try {
                    if (null != keyboard && keyboard.isShowing()) {
                        return;
                    }
                    mShowKeyboardNumber++;
                    params = new JSONObject(json);
                    int length = params.getInt("length");
                    inputId = params.optString("id");
                    inputCallback = params.optString("callback");
                    // The page's "randKey" becomes the key that encryptInputListener passes
                    // through a_2.a on every key press.
                    inputRandomKey = params.optString("randKey");

                    // Unlike showNumberKeyboard, this one uses the true flag, shuffled keys and no
                    // key highlight.
                    keyboard = new YTSafeKeyboard(activity, KeyboardType.NUMBER, true, length, null);
                    // 密码键盘启用乱序加载键码
                    keyboard.setKeyRandom(true);
                    // 是否启用按键高亮效果面板(仅对数字键盘有效)
                    keyboard.setKeyHighlight(false);
                    // 是否启用类沉浸式键盘面板
                    keyboard.setModalMode(true);
                    // Sends stars and the transformed string unless inputRandomKey matches
                    // a_2.b().
                    keyboard.setKeyboardInputListener(encryptInputListener);
                    keyboard.setKeyboardStateListener(encryptStateListener);
                    keyboard.showKeyboard();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
