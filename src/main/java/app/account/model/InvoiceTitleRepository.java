/*
 * Holds two invoice calls that build no requests themselves. submitInvoice passes an
 * InvoiceReqData object as is to submitInvoiceReceipt. getInvoiceTitles forwards a RequestBody the
 * caller has already built, so callers own the request format for both calls.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.InvoiceReqData;
import bridato.metro.xian.data.InvoiceTitle;
import bridato.metro.xian.data.ResponseData;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public final class InvoiceTitleRepository extends BaseRepository {

  public final Object submitInvoice(InvoiceReqData invoice,
                                    Continuation<? super ResponseData<Object>> cont) {
    return ApiClient.Companion.getApiService()
        .submitInvoiceReceipt(invoice, cont);
  }

  public final Object getInvoiceTitles(RequestBody body, Continuation<? super ResponseData<ArrayList<InvoiceTitle>>> cont) {
    return ApiClient.Companion.getApiService()
        .getInvoiceTitles(body, cont);
  }

}
