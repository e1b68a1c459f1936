/*
 * Sends requests to the WeChat app through the OpenSDK: payment, launching a mini program, opening
 * a business web view, and login authorization. Each method builds its request, creates an IWXAPI
 * from the BaseApplication instance with the same app id, and sends it. When sendReq returns false
 * the method shows the wx_not_install toast, and the boolean is returned either way, so callers
 * learn whether the request was handed over, not what WeChat later did with it.
 */
package app.util2;

import com.fenvolin.xiansubway.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.CommonUtilsKt;
import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.PaymentOrderBean;

import java.util.HashMap;

public final class WeChatLauncher {
    /**
     * Every PayReq field is copied from payParam; prepayId is taken from getPrepayStr.
     */
    public final boolean payWithWeChat(PaymentOrderBean payParam) {
        PayReq req = new PayReq();
        req.appId = payParam.getWxAppid();
        req.partnerId = payParam.getWxPartnerId();
        req.prepayId = payParam.getPrepayStr();
        req.packageValue = payParam.getWxPackageVal();
        req.nonceStr = payParam.getWxNonceStr();
        req.timeStamp = payParam.getWxTimestamp();
        req.sign = payParam.getWxSign();

        BaseApplication.Companion companion = BaseApplication.Companion;
        // A new IWXAPI is created on every call; no instance is kept between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(companion.getInstance(), "YOUR_WECHAT_APP_ID");
        boolean sendReq = api.sendReq(req);
        if (!sendReq) {
            // The toast appears for any false return from sendReq, whatever its cause.
            CommonUtilsKt.showToast(companion.getInstance().getString(R.string.wx_not_install));
        }
        return sendReq;
    }

    public final boolean launchMiniProgram(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The mini program is fixed by userName; only the page path varies from call to call.
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;                  //配置为拉起小程序时要打开的页面路径
        req.miniprogramType = 0;//配置为小程序类型，0-正式版，1-开发版，2-体验版

        BaseApplication.Companion companion = BaseApplication.Companion;
        IWXAPI api = WXAPIFactory.createWXAPI(companion.getInstance(), "YOUR_WECHAT_APP_ID");
        boolean sendReq = api.sendReq(req);
        if (!sendReq) {
            CommonUtilsKt.showToast(companion.getInstance().getString(R.string.wx_not_install));
        }
        return sendReq;
    }

    public final boolean openBusinessWebview(String sign) {
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> map = new HashMap<String, String>();
        // The sign argument reaches WeChat only as the pre_entrustweb_id query entry.
        map.put("pre_entrustweb_id", sign);
        req.queryInfo = map;

        BaseApplication.Companion companion = BaseApplication.Companion;
        IWXAPI api = WXAPIFactory.createWXAPI(companion.getInstance(), "YOUR_WECHAT_APP_ID");
        boolean sendReq = api.sendReq(req);

        if (!sendReq) {
            CommonUtilsKt.showToast(companion.getInstance().getString(R.string.wx_not_install));
        }
        return sendReq;
    }

    public final boolean authorize() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Appending the current time in milliseconds gives calls made in different milliseconds
        // different state values.
        req.state = "appauth" + System.currentTimeMillis();

        BaseApplication.Companion companion = BaseApplication.Companion;
        IWXAPI api = WXAPIFactory.createWXAPI(companion.getInstance(), "YOUR_WECHAT_APP_ID");
        boolean sendReq = api.sendReq(req);
        if (!sendReq) {
            CommonUtilsKt.showToast(companion.getInstance().getString(R.string.wx_not_install));
        }
        return sendReq;
    }
}
