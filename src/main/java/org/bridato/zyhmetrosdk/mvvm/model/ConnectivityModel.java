/*
 * Issues the account-level calls: login, registration, agreement URL lookup and closing the
 * service. Each method takes a fresh timestamp and nonce, signs its parameters with them, and
 * hands the resulting headers to the network API. The returned Object follows the Kotlin
 * suspend-function convention, so it is either the result or the suspension marker.
 */
package org.bridato.zyhmetrosdk.mvvm.model;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import java.util.HashMap;
import java.util.Map;

import org.bridato.zyhmetrosdk.app.AppConstants;
import org.bridato.zyhmetrosdk.bean.AgreementUrl;
import org.bridato.zyhmetrosdk.bean.MetroSDKConfig;
import org.bridato.zyhmetrosdk.bean.Response;
import org.bridato.zyhmetrosdk.bean.UserInfo;
import org.bridato.zyhmetrosdk.network.NetworkManager;
import org.bridato.zyhmetrosdk.utils.AppUtils;
import org.bridato.zyhmetrosdk.utils.StringExKt;
import org.json.JSONObject;

public final class ConnectivityModel extends BaseModel {

    /*
    ---------------------基础服务--------------------
     */

    public final Object login(Continuation<? super Response<UserInfo>> continuation) {
        // The same map is both signed and sent as the JSON body, so any field added here is
        // covered by the signature.
        Map paramsMap = new HashMap();
        paramsMap.put("channelUserId", AppConstants.SDK_CONFIG.getChannelUserId());
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().login(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , AppUtils.getJsonObject(paramsMap), continuation);
    }


    public final Object register(Continuation<? super Response<UserInfo>> continuation) {
        Map paramsMap = new HashMap();
        MetroSDKConfig config = AppConstants.SDK_CONFIG;

        paramsMap.put("channelUserId", config.getChannelUserId());

        // Identity fields go into the encrypted blob only; they are not signed or sent in plain
        // form.
        Map relParams = MapsKt.mapOf(
                kotlin.TuplesKt.to("mobile", config.getMobile())
                , kotlin.TuplesKt.to("certType", config.getCertType())
                , kotlin.TuplesKt.to("certNo", config.getCertNo())
                , kotlin.TuplesKt.to("certName", config.getCertName())
        );
        // key and iv are each 16 random characters, so nonceStr below is 32 characters long like
        // the nonce of the other calls. The nonce header carries the exact key and IV used to
        // encrypt encryptInfo.
        String key = StringExKt.getRandomString(16);
        String iv = StringExKt.getRandomString(16);
        String encryptInfo = AppUtils.encrypt(new JSONObject(relParams).toString(), key, iv);
        paramsMap.put("encryptInfo", encryptInfo);
        String nonceStr = key + iv;
        long time = StringExKt.getCurrentTime();
        return NetworkManager.INSTANCE.getApi().register(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , AppUtils.getJsonObject(paramsMap), continuation
        );
    }

    public final Object getAgreementUrl(Continuation<? super Response<AgreementUrl>> continuation) {
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        // Signs with null parameters and also passes false to getSign. It leaves out the token
        // header even when one is stored.
        return NetworkManager.INSTANCE.getApi().getAgreementUrl(
                getHeaderMap(AppUtils.getSign(null, time, nonceStr, false), time, nonceStr, false), continuation
        );
    }


    public final Object closeService(Continuation<? super Response<Object>> continuation) {
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        // No parameters are sent, so null is signed; unlike getAgreementUrl, the token header is
        // included.
        return NetworkManager.INSTANCE.getApi().closeService(
                getHeaderMap(AppUtils.getSign(null, time, nonceStr), time, nonceStr)
                , continuation
        );
    }
}
