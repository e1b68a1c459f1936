/*
 * Fetches the app configuration by handing the Kotlin continuation straight to the shared
 * ApiClient service and returning its result typed as ResponseData of AppConfig.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.AppConfig;
import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

public final class AppConfigApi extends BaseRepository {

    public final Object fetchAppConfig(Continuation<? super ResponseData<AppConfig>> continuation) {
        return ApiClient.INSTANCE.getApiService().getAppConfig(continuation);
    }
}
