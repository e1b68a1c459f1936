/*
 * Posts a line and station to supplyJourney together with a cardNo chosen by the selected ticket
 * type id. For "100000" the cardNo comes from the signed-in user's one-way ticket account. For
 * "101000" it is the stored family ticket account number, and for "102000" the stored day ticket
 * account number. Any other type id sends no cardNo at all.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;
import app.util2.SelectedTicket;
import app.util2.UserSession;

import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.UserInfoResData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class StationFareRepository extends BaseRepository {

    public final Object getStationFare(String lineNo,
                                       String stationNo,
                                       Continuation<? super ResponseData<Object>> cont) {
        Map<String, Object> params = new HashMap<>();
        String code = SelectedTicket.getTicketTypeId();
        // Each case tests the hash and then checks equals against the literal, so a different
        // string that happens to share the hash does not match.
        switch (code.hashCode()) {
            case 1448635039:
                if (code.equals("100000")) {
                    UserInfoResData userInfo = UserSession.Companion.getUserInfo();
                    if (userInfo != null) {
                        Iterable<AccountTicket> accountList = userInfo.getAccountList();
                        if (accountList != null) {
                            // Every one-way ticket overwrites cardNo, so with two such tickets the
                            // later one in the list is sent. With none, or with no user info, no
                            // cardNo is added.
                            for (AccountTicket ticket : accountList) {
                                if (ticket.isOneWayTicket()) {
                                    params.put("cardNo", ticket.getAccountNo());
                                }
                            }
                        }
                    }
                }
                break;
            case 1448664830:
                if (code.equals("101000")) {
                    String familyTicketAccountNo = SelectedTicket.getFamilyTicketAccountNo();
                    // If the stored number is null, HashMap still accepts it, so the cardNo key is
                    // added with a null value.
                    params.put("cardNo", familyTicketAccountNo);
                }
                break;
            case 1448694621:
                if (code.equals("102000")) {
                    String dayTicketAccountNo = SelectedTicket.getDayTicketAccountNo();
                    params.put("cardNo", dayTicketAccountNo);
                }
        }

        // lineNo and stationNo are added after the switch, so they go out for every ticket type,
        // including unknown ones.
        params.put("lineNo", lineNo);
        params.put("stationNo", stationNo);
        return ApiClient.Companion.getApiService().supplyJourney(CommonUtilsKt.toRequestBody(params), cont);
    }
}
