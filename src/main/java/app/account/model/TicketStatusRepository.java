/*
 * changeTicketStatus posts processType 3 with cardSubType and accountNo to getTicketStatus, the
 * endpoint TicketManageRepository uses with 2 and 4. getAccountTicket looks up one ticket by
 * accountOrder through getDailyTicketDetail. Each call builds its own map, so nothing carries over
 * between calls.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.TicketStatusManageBean;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

public final class TicketStatusRepository extends BaseRepository {

  public final Object changeTicketStatus(String cardSubType,
                                         String accountNo,
                                         Continuation<? super ResponseData<TicketStatusManageBean>> cont) {
    Map<String, Object> params = new HashMap<>();
    params.put("processType", Boxing.boxInt(3));
    params.put("cardSubType", cardSubType);
    params.put("accountNo", accountNo);
    return ApiClient.Companion.getApiService().getTicketStatus(CommonUtilsKt.toRequestBody(params), cont);
  }

  public final Object getAccountTicket(String accountOrder, Continuation<? super ResponseData<AccountTicket>> cont) {
    return ApiClient.Companion.getApiService().getDailyTicketDetail(accountOrder, cont);
  }
}
