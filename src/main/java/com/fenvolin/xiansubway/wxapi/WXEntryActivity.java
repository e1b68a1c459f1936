package com.fenvolin.xiansubway.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's entry: for the ride-code tab it opens WeChat's card mini program to register the card
 * (type 10; answers 10 done / 11 failed) or to fetch a code (type 20; answers 12 with extras
 * "qrcode" and "refresh_interval", else "ret_code"). WeChat's answer comes back through onResp,
 * which also hands a login answer (SendAuth) to the screen that asked for it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String CCM_MINI_PROGRAM = "YOUR_CCM_MINI_PROGRAM_ID";
    public static final int TYPE_REGISTER = 10;
    public static final int TYPE_FETCH = 20;
    public static final int RESULT_REGISTERED = 10;
    public static final int RESULT_REGISTER_FAILED = 11;
    public static final int RESULT_CODE = 12;
    private IWXAPI mApi;
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        if (mApi.handleIntent(getIntent(), this)) {
            return;
        }
        mType = getIntent().getIntExtra("type", 0);
        JSONObject ext = new JSONObject();
        for (String key : new String[]{"ykt_id", "ykt_card_id", "ykt_union_id", "ccm_open_id", "phone_no", "sign"}) {
            ext.put(key, getIntent().getStringExtra(key));
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = CCM_MINI_PROGRAM;
        req.path = (mType == TYPE_REGISTER ? "pages/register/register?" : "pages/code/code?") + "ext=" + ext.toJSONString();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!mApi.isWXAppInstalled() || !mApi.sendReq(req)) {
            answer(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            // The program's login (state "appauth...") waits in LoginPhoneActivity.onNewIntent; the
            // module's user centre waits for the WX_AUTH_ACTION local broadcast.
            if (auth.state != null && auth.state.startsWith("appauth")) {
                startActivity(new Intent(this, LoginPhoneActivity.class).putExtra("we_chat_token", auth.code)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("WX_AUTH_ACTION")
                        .putExtra("WX_AUTH_CODE", auth.code).putExtra("WX_AUTH_ERROR_CODE", auth.errCode));
            }
            finish();
            return;
        }
        String extMsg = resp instanceof WXLaunchMiniProgram.Resp ? ((WXLaunchMiniProgram.Resp) resp).extMsg : null;
        answer(extMsg == null || extMsg.isEmpty() ? null : JSON.parseObject(extMsg));
    }

    private void answer(JSONObject ext) {
        Intent data = new Intent();
        if (mType == TYPE_REGISTER) {
            setResult(ext != null && "0".equals(ext.getString("ret_code")) ? RESULT_REGISTERED : RESULT_REGISTER_FAILED, data);
        } else if (ext != null && ext.getString("qrcode") != null) {
            data.putExtra("qrcode", ext.getString("qrcode"));
            data.putExtra("refresh_interval", ext.getString("refresh_interval"));
            setResult(RESULT_CODE, data);
        } else {
            data.putExtra("ret_code", ext != null && ext.getInteger("ret_code") != null ? ext.getInteger("ret_code") : -1);
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
