/*
 * Serves two bridge calls from web pages. XABankSDKPay opens the payment url in a WebViewActivity
 * for a result and keeps the caller's bridge context. closeShop posts a "close_shop" EventBus
 * message. The payment result comes back through handlePayResult, which sends {"status": result}
 * to the stored context and then clears it, so each payment call gets at most one answer.
 */
package com.fenvolin.xiansubway.plugins;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.fenvolin.xiansubway.activity.XianBankStoreWebActivity;
import com.fenvolin.xiansubway.event.EventMessage;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.ralterix.lib.webview.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class XianBankStorePlugin extends H5SimplePlugin {

    /**
     * Static so that the static handlePayResult can answer without a plugin instance. A second pay
     * call before the first result replaces the context, and the first caller then never gets a
     * reply.
     */
    private static H5BridgeContext mXaPayContext;
    private static final int XIAN_PAY_REQUEST_CODE = XianBankStoreWebActivity.XIAN_PAY_REQUEST_CODE;
    public static final String XA_BANK_SDK_PAY = "XABankSDKPay";
    public static final String XA_BANK_CLOSE = "closeShop";

    /**
     * Only a RESULT_OK with the matching request code forwards the "URL" extra; any other result
     * leaves the stored context waiting.
     */
    private OnH5ActivityResult mOnActivityResult= new OnH5ActivityResult() {
        @Override
        public void onGetResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == XIAN_PAY_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("URL");
                    handlePayResult(result);
                }
            }
        }
    };

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(XA_BANK_SDK_PAY);
        filter.addAction(XA_BANK_CLOSE);
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return super.interceptEvent(event, context);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        // The superclass result is the default return value; only the pay action sets it to true.
        boolean result = super.handleEvent(event, context);
        switch (event.getAction()) {
            case XA_BANK_SDK_PAY:
                String url = event.getParam().getString("url");
                Intent intent = new Intent(event.getActivity(), WebViewActivity.class);
                intent.putExtra("loadUrl", url);
                event.getActivity().startActivityForResult(intent, XIAN_PAY_REQUEST_CODE);
                // The context is stored after launching, and its answer arrives later through
                // handlePayResult.
                mXaPayContext = context;
                result = true;
                break;
            case XA_BANK_CLOSE:
                // closeShop posts the event and keeps the superclass result.
                EventBus.getDefault().post(new EventMessage("close_shop", true));
            default:
                break;
        }

        return result;
    }

    /**
     * Does nothing when no payment is pending, so repeated or late results are dropped. For
     * example, res "ok" sends {"status":"ok"} once and clears the context.
     */
    public static void handlePayResult(String res) {
        if (mXaPayContext != null) {
            JSONObject result = new JSONObject();
            result.put("status", res);
            mXaPayContext.sendBridgeResult(result);
            mXaPayContext = null;
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    public static void injectItself() {
        // 注册H5插件
        String[] actions = {XA_BANK_SDK_PAY,XA_BANK_CLOSE};
        // The registered actions are the same two names added in onPrepare.
        MPNebula.registerH5Plugin(XianBankStorePlugin.class.getName(), "com-fenvolin-xiansubway", "page",actions);
    }
}
