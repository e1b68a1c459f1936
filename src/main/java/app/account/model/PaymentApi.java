/*
 * Order calls keyed by an order id. fetchPaymentOrder wraps the id as orderNo in a body built by
 * toRequestBody and sends it to continuePay, while the other two methods send the raw id to
 * closeCardOrder and getCardOrderDetail.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.PaymentOrderBean;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.TicketCardOrderBean;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class PaymentApi extends BaseRepository {

    public final Object fetchPaymentOrder(String orderId, Continuation<? super ResponseData<PaymentOrderBean>> continuation) {
        Map params = new HashMap<>();
        params.put("orderNo", orderId);
        return ApiClient.INSTANCE.getApiService().continuePay(CommonUtilsKt.toRequestBody(params), continuation);
    }

    /**
     * Sends the id to closeCardOrder and returns an untyped ResponseData.
     */
    public final Object fetchOrderStatus(String orderId, Continuation<? super ResponseData<Object>> continuation) {
        return ApiClient.INSTANCE.getApiService().closeCardOrder(orderId, continuation);
    }

    public final Object fetchTicketCardOrder(String orderId, Continuation<? super ResponseData<TicketCardOrderBean>> continuation) {
        return ApiClient.INSTANCE.getApiService().getCardOrderDetail(orderId, continuation);
    }
}
