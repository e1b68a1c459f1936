/*
 * Reads invoice data. getInvoiceLimit fetches limits, and three methods query the same
 * getJourneyInvoice endpoint. Those three differ only in their orderStatus (1, 10 or 2) and in the
 * extra fields each adds. Every one of them sends its cardSubType argument under the dataType key,
 * so callers choose the ticket kind there.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.InvoiceLimit;
import bridato.metro.xian.data.JourneyInvoiceResp;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

public final class InvoiceRepository extends BaseRepository {

  public final Object getInvoiceLimit(Continuation<? super ResponseData<InvoiceLimit>> cont) {
    return ApiClient.Companion.getApiService().getInvoiceLimit(cont);
  }

  /**
   * This is the paged variant: orderStatus 1 plus pageNo and a fixed pageSize of 20.
   */
  public final Object getJourneyInvoices(int page, String cardSubType,
                                         Continuation<? super ResponseData<JourneyInvoiceResp>> cont) {
    Map<String, Object> params = new HashMap<>();
    params.put("dataType", cardSubType);
    params.put("orderStatus", Boxing.boxInt(1));
    params.put("pageNo", page);
    params.put("pageSize", 20);
    return ApiClient.Companion.getApiService()
        .getJourneyInvoice(CommonUtilsKt.toRequestBody(params), cont);
  }

  /**
   * Sends orderStatus 10 and dataType only. No pageNo or pageSize goes into this request.
   */
  public final Object getUninvoicedJourneys(String cardSubType,
                                            Continuation<? super ResponseData<JourneyInvoiceResp>> cont) {
    Map<String, Object> params = new HashMap<>();
    params.put("orderStatus", Boxing.boxInt(10));
    params.put("dataType", cardSubType);
    return ApiClient.Companion.getApiService()
        .getJourneyInvoice(CommonUtilsKt.toRequestBody(params), cont);
  }

  /**
   * Narrows the query to one receipt by adding receiptNo, with orderStatus 2 instead of the 1 or
   * 10 used by the other queries.
   */
  public final Object getInvoiceByReceipt(String receiptNo, String cardSubType,
                                          Continuation<? super ResponseData<JourneyInvoiceResp>> cont) {
    Map<String, Object> params = new HashMap<>();
    params.put("dataType", cardSubType);
    params.put("orderStatus", Boxing.boxInt(2));
    params.put("receiptNo", receiptNo);
    return ApiClient.Companion.getApiService()
        .getJourneyInvoice(CommonUtilsKt.toRequestBody(params), cont);
  }
}
