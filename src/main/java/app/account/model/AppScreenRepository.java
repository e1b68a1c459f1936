/*
 * getAppScreen takes no parameters and does no local work. It forwards the continuation to the API
 * service's getAppScreen and returns that call's result as is.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.AppScreenData;
import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

/**
 * Repository for fetching {@link AppScreenData}.
 */
public final class AppScreenRepository extends BaseRepository {

    public final Object getAppScreen(Continuation<? super ResponseData<AppScreenData>> cont) {
        return ApiClient.Companion.getApiService().getAppScreen(cont);
    }
}
