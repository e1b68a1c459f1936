/*
 * Drives the payment-method lifecycle: listing available contracts, fetching signing parameters,
 * checking contract status, changing the default method, unbinding and revoking an unbind. Every
 * call signs a map of its parameters with a fresh timestamp and 32-character nonce and sends the
 * token-bearing headers from BaseModel. All calls except getAvailableContract and getSignParam
 * send that same map as their JSON body.
 */
package org.bridato.zyhmetrosdk.mvvm.model;

import kotlin.coroutines.Continuation;

import java.util.HashMap;
import java.util.Map;

import org.bridato.zyhmetrosdk.bean.ContractRep;
import org.bridato.zyhmetrosdk.bean.Response;
import org.bridato.zyhmetrosdk.bean.UserInfo;
import org.bridato.zyhmetrosdk.network.NetworkManager;
import org.bridato.zyhmetrosdk.utils.AppUtils;
import org.bridato.zyhmetrosdk.utils.StringExKt;

public final class PayMethodModel extends BaseModel {

    public final Object getAvailableContract(Continuation<? super Response<ContractRep>> continuation) {
        // An empty map is signed here, whereas ConnectivityModel signs null for its parameterless
        // calls.
        Map paramsMap = new HashMap();
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().getAvailableContract(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , continuation
        );
    }

    public final Object getSignParam(String paymethod, String returnUrl,
                                     Continuation<? super Response<Map<String, String>>> continuation) {
        // Both values are signed from the map but sent to the API as separate arguments, not as a
        // JSON body.
        Map paramsMap = new HashMap();
        paramsMap.put("payMethod", paymethod);
        paramsMap.put("returnUrl", returnUrl);
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().getSignParam(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , paymethod
                , returnUrl
                , continuation
        );
    }

    public final Object checkContractStatus(String paymethod, String openId,
                                            Continuation<? super Response<UserInfo>> continuation) {
        Map paramsMap = new HashMap();
        paramsMap.put("payMethod", paymethod);
        // openId is added only when non-null and non-empty, so an empty string leaves it out of
        // both the signature and the body rather than sending an empty field.
        boolean hasOpenId = true;
        if (openId == null || openId.length() == 0) {
            hasOpenId = false;
        }
        if (hasOpenId) {
            paramsMap.put("openId", openId);
        }
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().checkContractStatus(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , AppUtils.getJsonObject(paramsMap)
                , continuation
        );
    }


    /**
     * Sends only payMethod; the response is a UserInfo, as for unbind and revoke below.
     */
    public final Object changeDefaultPayMethod(String paymethod, Continuation<? super Response<UserInfo>> continuation) {
        Map paramsMap = new HashMap();
        paramsMap.put("payMethod", paymethod);
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().changeDefaultPayMethod(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , AppUtils.getJsonObject(paramsMap)
                , continuation
        );
    }


    /**
     * Same payload and signing as changeDefaultPayMethod; only the API endpoint differs.
     */
    public final Object unbindContract(String paymethod, Continuation<? super Response<UserInfo>> continuation) {
        Map paramsMap = new HashMap();
        paramsMap.put("payMethod", paymethod);
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().unbindContract(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , AppUtils.getJsonObject(paramsMap)
                , continuation
        );
    }


    /**
     * Identical request shape to unbindContract, reaching the revoke endpoint instead.
     */
    public final Object revokeUnbindContract(String paymethod, Continuation<? super Response<UserInfo>> continuation) {
        Map paramsMap = new HashMap();
        paramsMap.put("payMethod", paymethod);
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().revokeUnbindContract(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , AppUtils.getJsonObject(paramsMap)
                , continuation
        );
    }
}
