/*
 * Supplies pages of MetroPosition to the paging base class; loadPage passes on neither pageIndex
 * nor pageSize, so every page request makes the same getMetroPositions call.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.MetroPosition;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

public final class MetroPositionApi extends PagedRepository<MetroPosition> {

    @Override
    public Object loadPage(int pageIndex, int pageSize, Continuation<? super ResponseData<PageRsp<MetroPosition>>> continuation) {
        return ApiClient.INSTANCE.getApiService().getMetroPositions(continuation);
    }
}
