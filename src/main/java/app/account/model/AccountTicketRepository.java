/*
 * Fetches one page of account tickets. loadPage puts the page number, the page size and a fixed
 * type of 2 into a map, turns the map into a request body, and passes it with the continuation to
 * listDailyTickets.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

public final class AccountTicketRepository extends PagedRepository<AccountTicket> {

  @Override
  public Object loadPage(int page, int size,
      Continuation<? super ResponseData<PageRsp<AccountTicket>>> cont) {
    Map<String, Object> map = new HashMap<>();
    map.put("pageNo", page);
    map.put("pageSize", size);
    map.put("type", Boxing.boxInt(2));
    return ApiClient.Companion.getApiService()
        .listDailyTickets(CommonUtilsKt.toRequestBody(map), cont);
  }
}
