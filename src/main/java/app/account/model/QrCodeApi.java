/*
 * QR and account calls built on UserInfoModel: two seed fetches (one by order id, one without), a
 * getDebitUrl lookup and a real-name check. Each forwards to the shared service and returns its
 * suspend result unchanged.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.PayBackData;
import bridato.metro.xian.data.QrCodeSeed;
import bridato.metro.xian.data.RealNameData;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class QrCodeApi extends UserInfoModel {

    public final Object fetchQrCode(String orderId, Continuation<? super ResponseData<QrCodeSeed>> continuation) {
        return ApiClient.INSTANCE.getApiService().getCardQrSeed(orderId, continuation);
    }

    public final Object fetchQrCodeSeed(Continuation<? super ResponseData<QrCodeSeed>> continuation) {
        return ApiClient.INSTANCE.getApiService().getQrCodeSeed(continuation);
    }

    public final Object fetchPayBack(Continuation<? super ResponseData<PayBackData>> continuation) {
        return ApiClient.INSTANCE.getApiService().getDebitUrl(continuation);
    }

    /**
     * Sends a one-entry body, built with toRequestBody, whose dataType is the fixed code 4451, to
     * verifyRealName.
     */
    public final Object fetchRealName(Continuation<? super ResponseData<RealNameData>> continuation) {
        Map params = new HashMap<>();
        params.put("dataType", "4451");
        return ApiClient.INSTANCE.getApiService().verifyRealName(CommonUtilsKt.toRequestBody(params), continuation);
    }
}
