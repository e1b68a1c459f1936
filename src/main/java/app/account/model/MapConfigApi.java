/*
 * Forwards cityCode and type to the service's getFare call, which yields a string-to-string map;
 * unlike the other classes here, it does not extend BaseRepository.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.ResponseData;

import java.util.Map;

import kotlin.coroutines.Continuation;

public final class MapConfigApi {

    public final Object fetchMapSetting(String cityCode, String type, Continuation<? super ResponseData<Map<String, String>>> continuation) {
        return ApiClient.INSTANCE.getApiService().getFare(cityCode, type, continuation);
    }
}
