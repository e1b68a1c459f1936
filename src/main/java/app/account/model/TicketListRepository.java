/*
 * getTicketList forwards to getCardProducts and yields the same BuyTicketsBean type that
 * BuyTicketRepository.getProductDetail returns for a single product code.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.BuyTicketsBean;
import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

public final class TicketListRepository extends BaseRepository {
    public final Object getTicketList(Continuation<? super ResponseData<BuyTicketsBean>> cont) {
        return ApiClient.Companion.getApiService().getCardProducts(cont);
    }
}
