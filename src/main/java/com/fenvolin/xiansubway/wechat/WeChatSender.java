package com.fenvolin.xiansubway.wechat;

import com.fenvolin.xiansubway.util.AppContextHolder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a message to a WeChat friend or to the timeline.
 */
public final class WeChatSender {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private WeChatSender() {
    }

    public static boolean sendToFriend(WXMediaMessage msg) {
        return send(msg, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean sendToTimeline(WXMediaMessage msg) {
        return send(msg, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static boolean send(WXMediaMessage msg, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), APP_ID, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
