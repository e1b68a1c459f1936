/*
 * Changes ticket state through getTicketStatus, which takes a processType number. activateTicket
 * sends 2 with cardSubType and accountOrder. deactivateTicket sends 4 and also includes accountNo.
 * TicketStatusRepository uses the same endpoint with processType 3. getUserInfo reads the user's
 * accounts from getUserAccount with the fixed id "101000", the id StationFareRepository maps to
 * the family ticket account.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.TicketStatusManageBean;
import bridato.metro.xian.data.UserInfoResData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

public final class TicketManageRepository {

  public final Object activateTicket(String cardSubType,
                                     String accountOrder,
                                     Continuation<? super ResponseData<TicketStatusManageBean>> cont) {
    Map<String, Object> params = new HashMap<>();
    params.put("processType", Boxing.boxInt(2));
    params.put("cardSubType", cardSubType);
    params.put("accountOrder", accountOrder);
    return ApiClient.Companion.getApiService().getTicketStatus(CommonUtilsKt.toRequestBody(params), cont);
  }

  public final Object deactivateTicket(String cardSubType,
                                       String accountOrder,
                                       String accountNo,
                                       Continuation<? super ResponseData<TicketStatusManageBean>> cont) {
    Map<String, Object> params = new HashMap<>();
    params.put("processType", Boxing.boxInt(4));
    params.put("cardSubType", cardSubType);
    params.put("accountOrder", accountOrder);
    params.put("accountNo", accountNo);
    return ApiClient.Companion.getApiService().getTicketStatus(CommonUtilsKt.toRequestBody(params), cont);
  }

  public final Object getUserInfo(Continuation<? super ResponseData<UserInfoResData>> cont) {
    return ApiClient.Companion.getApiService()
        .getUserAccount("101000", cont);
  }
}
