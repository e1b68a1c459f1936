/*
 * Passes a line code straight to getLineRealtime on the shared service and returns the suspend
 * result as ResponseData of LineRealtime, without caching or checking the code.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.LineRealtime;
import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

public final class LineRealtimeApi extends BaseRepository {

    public final Object fetchLineRealtime(String lineCode, Continuation<? super ResponseData<LineRealtime>> continuation) {
        return ApiClient.INSTANCE.getApiService().getLineRealtime(lineCode, continuation);
    }
}
