/*
 * Pages ticket card orders. Unlike the map-based repositories, loadPage passes page and size
 * directly as arguments to getMyCardOrders instead of through a request body.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.TicketCardOrderBean;

import kotlin.coroutines.Continuation;

public final class TicketCardOrderRepository extends PagedRepository<TicketCardOrderBean> {

  @Override
  public Object loadPage(int page, int size,
      Continuation<? super ResponseData<PageRsp<TicketCardOrderBean>>> cont) {
    return ApiClient.Companion.getApiService()
        .getMyCardOrders(page, size, cont);
  }
}
