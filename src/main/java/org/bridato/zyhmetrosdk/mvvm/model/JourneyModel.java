/*
 * Fetches a page of journeys and requests a repayment of a failed order, signing each call's
 * parameters with a fresh timestamp and nonce.
 */
package org.bridato.zyhmetrosdk.mvvm.model;

import kotlin.coroutines.Continuation;

import java.util.HashMap;
import java.util.Map;

import org.bridato.zyhmetrosdk.bean.JourneyResponse;
import org.bridato.zyhmetrosdk.bean.Response;
import org.bridato.zyhmetrosdk.network.NetworkManager;
import org.bridato.zyhmetrosdk.utils.AppUtils;
import org.bridato.zyhmetrosdk.utils.StringExKt;

public final class JourneyModel extends BaseModel {

    public final Object getJourneyList(int page, int pageSize,
                                       Continuation<? super Response<JourneyResponse>> continuation) {
        // Page numbers are turned into strings only for signing; the API call receives the
        // original ints as separate arguments rather than a JSON body.
        Map paramsMap = new HashMap();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().getJourneyList(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr), page
                , pageSize, continuation
        );
    }


    public final Object payFailRepay(String orderNo, Continuation<? super Response<Object>> continuation) {
        Map paramsMap = new HashMap();
        // A null orderNo is stored in the map as is; the same map is signed and sent as the JSON
        // body.
        paramsMap.put("orderNo", orderNo);
        long time = StringExKt.getCurrentTime();
        String nonceStr = StringExKt.getRandomString(32);
        return NetworkManager.INSTANCE.getApi().payFailRepay(
                getHeaderMap(AppUtils.getSign(paramsMap, time, nonceStr), time, nonceStr)
                , AppUtils.getJsonObject(paramsMap)
                , continuation
        );
    }
}
