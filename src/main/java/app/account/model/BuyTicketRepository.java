/*
 * Covers two ticket-buying calls. getProductDetail asks buyCardProduct for one product by its
 * code, adding a fixed dataType of "8141". createPaymentOrder posts a card product code and a
 * payment method to createCardOrder. Each call builds a fresh map, so nothing is shared between
 * calls.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.BuyTicketsBean;
import bridato.metro.xian.data.PaymentOrderBean;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class BuyTicketRepository extends BaseRepository {

    public final Object getProductDetail(String productCode, Continuation<? super ResponseData<BuyTicketsBean>> cont) {
        Map<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);
        map.put("dataType", "8141");
        return ApiClient.Companion.getApiService().buyCardProduct(CommonUtilsKt.toRequestBody(map), cont);
    }

    public final Object createPaymentOrder(String cardProductCode, String payMethod, Continuation<? super ResponseData<PaymentOrderBean>> cont) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardProductCode", cardProductCode);
        map.put("payMethod", payMethod);
        return ApiClient.Companion.getApiService().createCardOrder(CommonUtilsKt.toRequestBody(map), cont);
    }
}
