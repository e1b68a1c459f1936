/*
 * A ViewModel that holds no state. postRequest forwards a caller-built RequestBody and the
 * continuation to submitSuggestion and returns that call's result.
 */
package app.account.model;

import androidx.lifecycle.ViewModel;

import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import app.network.ApiClient;

public final class RequestViewModel extends ViewModel {

  public final Object postRequest(RequestBody body, Continuation<? super ResponseData<Object>> cont) {
    return ApiClient.Companion.getApiService().submitSuggestion(body, cont);
  }
}
