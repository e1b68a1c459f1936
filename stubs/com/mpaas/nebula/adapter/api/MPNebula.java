// Stand-in for mPaaS Nebula's entry (mPaaS is not served): registers page plugins and builds an H5 view
// (a plain WebView) whose page events and JS calls (NebulaBridge.call(action, json, id)) reach them.
package com.mpaas.nebula.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MPNebula {
    private static final Map<String, String[]> PLUGINS = new LinkedHashMap<>();

    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        // The bundle name and scope are ignored here, so each H5 view creates a new instance of
        // every registered plugin, while mPaaS uses the scope to choose whether a plugin lives per
        // page, per session or as a service.
        PLUGINS.put(className, events);
    }

    public static boolean isRegistered(String className) {
        return PLUGINS.containsKey(className);
    }

    public static View getH5View(Context context, Bundle param) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        H5Page page = new H5Page(webView);
        List<H5SimplePlugin> plugins = new ArrayList<>();
        List<H5EventFilter> filters = new ArrayList<>();
        for (String className : PLUGINS.keySet()) {
            try {
                H5SimplePlugin plugin = (H5SimplePlugin) Class.forName(className).newInstance();
                H5EventFilter filter = new H5EventFilter();
                for (String event : PLUGINS.get(className)) filter.addAction(event);
                plugin.onPrepare(filter);
                plugins.add(plugin);
                filters.add(filter);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Handler main = new Handler(Looper.getMainLooper());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                JSONObject p = new JSONObject();
                p.put("url", request.getUrl().toString());
                return dispatch(new H5Event("h5PageShouldLoadUrl", p, activity, page), result -> true);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                JSONObject p = new JSONObject();
                p.put("url", url);
                dispatch(new H5Event("h5PageFinished", p, activity, page), result -> true);
            }

            private boolean dispatch(H5Event event, H5BridgeContext context) {
                for (int i = 0; i < plugins.size(); i++) {
                    if (!filters.get(i).hasAction(event.getAction())) continue;
                    if (plugins.get(i).interceptEvent(event, context)) return true;
                    if (plugins.get(i).handleEvent(event, context)) return true;
                }
                return false;
            }
        });
        // In this stub, page scripts reach plugins through NebulaBridge.call, not through
        // AlipayJSBridge.call as in Nebula, so a page written for Nebula must use this name to
        // reach them.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(String action, String json, String callbackId) {
                main.post(() -> {
                    JSONObject p = json == null || json.isEmpty() ? new JSONObject() : JSON.parseObject(json);
                    H5Event event = new H5Event(action, p, activity, page);
                    H5BridgeContext context = result -> {
                        webView.evaluateJavascript("window.NebulaBridgeResult && NebulaBridgeResult('"
                                + callbackId + "'," + result.toJSONString() + ")", null);
                        return true;
                    };
                    for (int i = 0; i < plugins.size(); i++) {
                        if (filters.get(i).hasAction(action)
                                && (plugins.get(i).interceptEvent(event, context) || plugins.get(i).handleEvent(event, context))) {
                            return;
                        }
                    }
                });
            }
        }, "NebulaBridge");
        String url = param != null ? param.getString("url") : null;
        if (url != null) webView.loadUrl(url);
        return webView;
    }

    /** Mini programs cannot run here: starting one opens nothing. */
    public static void startApp(String appId, Bundle params) {
    }
}
