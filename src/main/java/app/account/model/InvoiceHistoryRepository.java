/*
 * Pages through InvoiceHistoryData by posting pageNo and pageSize to getInvoiceHistory. Unlike the
 * News repositories, it sends no dataType field; the map is rebuilt on every call.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.InvoiceHistoryData;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class InvoiceHistoryRepository extends PagedRepository<InvoiceHistoryData> {

  @Override
  public Object loadPage(int page, int size,
      Continuation<? super ResponseData<PageRsp<InvoiceHistoryData>>> cont) {
    Map<String, Object> map = new HashMap<>();
    map.put("pageNo", page);
    map.put("pageSize", 20);
    return ApiClient.Companion.getApiService()
        .getInvoiceHistory(CommonUtilsKt.toRequestBody(map), cont);
  }
}
