/*
 * Wraps a single service call: fetchBizStatus calls the shared service's logOff method and returns
 * its suspend result unchanged.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

public final class BizStatusApi extends BaseRepository {

    public final Object fetchBizStatus(Continuation<? super ResponseData<Object>> continuation) {
        return ApiClient.INSTANCE.getApiService().logOff(continuation);
    }
}
