/*
 * getStationList forwards the continuation to getStationLines. It receives the same
 * ArrayList<StationListBean> shape that AllStationsRepository gets from getStations.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.StationListBean;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class StationListRepository extends BaseRepository {

    public final Object getStationList(Continuation<? super ResponseData<ArrayList<StationListBean>>> cont) {
        return ApiClient.Companion.getApiService().getStationLines(cont);
    }
}
