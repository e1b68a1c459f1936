/*
 * Handles journey calls. getJourneys posts a page number with a fixed page size of 20 to
 * submitJourney. reportDeviceOrder sends a device order number with line and station numbers to
 * supplyJourney. checkJourney asks getRepayStatus for a Boolean about one journey id.
 * StationFareRepository posts to the same supplyJourney endpoint but sends a cardNo instead of a
 * deviceOrderNo.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.JourneyResponse;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class JourneyRepository extends BaseRepository {

    public final Object getJourneys(int page, Continuation<? super ResponseData<JourneyResponse>> cont) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", 20);
        return ApiClient.Companion.getApiService().submitJourney(CommonUtilsKt.toRequestBody(map), cont);
    }

    public final Object reportDeviceOrder(String deviceOrderNo,
                                          String lineNo,
                                          String stationNo,
                                          Continuation<? super ResponseData<Object>> cont) {
        Map<String, Object> params = new HashMap<>();
        params.put("lineNo", lineNo);
        params.put("stationNo", stationNo);
        params.put("deviceOrderNo", deviceOrderNo);
        return ApiClient.Companion.getApiService().supplyJourney(CommonUtilsKt.toRequestBody(params), cont);
    }

    public final Object checkJourney(String journeyId, Continuation<? super ResponseData<Boolean>> cont) {
        return ApiClient.Companion.getApiService().getRepayStatus(journeyId, cont);
    }
}
