/*
 * Wraps the getStations call. getAllStations hands its continuation straight to the API service
 * and returns that call's result as is, without building any request.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.StationListBean;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class AllStationsRepository extends BaseRepository {

    public final Object getAllStations(Continuation<? super ResponseData<ArrayList<StationListBean>>> cont) {
        return ApiClient.Companion.getApiService().getStations(cont);
    }
}
