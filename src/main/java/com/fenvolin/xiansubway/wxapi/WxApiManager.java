package com.fenvolin.xiansubway.wxapi;

import com.fenvolin.xiansubway.util.AppContextHolder;
import com.jalrodex.TQR.accountcodelib.model.body.WeiXinRechargeBody;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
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

    /** Asks WeChat to pay an order the server prepared; the answer comes to the WeChat pay entry. */
    public boolean pay(WeiXinRechargeBody body) {
        PayReq req = new PayReq();
        req.appId = body.getAppid();
        req.partnerId = body.getPartnerid();
        req.prepayId = body.getPrepayid();
        req.nonceStr = body.getNoncestr();
        req.timeStamp = body.getTimestamp();
        req.packageValue = body.getPackageValue();
        req.sign = body.getSign();
        return api.sendReq(req);
    }
}
