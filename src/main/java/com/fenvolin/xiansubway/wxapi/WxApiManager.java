package com.fenvolin.xiansubway.wxapi;

import com.fenvolin.xiansubway.util.AppContextHolder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat API: sign-in requests, contract and payment requests go through it.
 */
public final class WxApiManager {

    public static final String APP_ID = "YOUR_APP_ID";

    private static volatile WxApiManager instance;

    private final IWXAPI api;

    private WxApiManager() {
        api = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WxApiManager getInstance() {
        if (instance == null) {
            synchronized (WxApiManager.class) {
                if (instance == null) {
                    instance = new WxApiManager();
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /** Asks WeChat to sign the user in; the answer comes to the WeChat entry activity. */
    public boolean sendAuthRequest(SendAuth.Req req) {
        return api.sendReq(req);
    }
}
