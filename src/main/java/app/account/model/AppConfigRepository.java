/*
 * Groups read-only configuration calls: the app config, the app theme, and four agreement texts.
 * The four agreement getters all call getAgreement and differ only in the fixed id literal each
 * one passes. Every method forwards the caller's continuation and returns the service result
 * unchanged, so no state or call order links them.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.AgreementBean;
import bridato.metro.xian.data.AppConfig;
import bridato.metro.xian.data.AppThemeBean;
import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

public final class AppConfigRepository extends BaseRepository {

  public final Object getAppConfig(Continuation<? super ResponseData<AppConfig>> cont) {
    return ApiClient.Companion.getApiService()
        .getAppConfig(cont);
  }

  /**
   * The id literal is the only argument that separates this call from the other agreement getters.
   * A new agreement would need only another method with its own id.
   */
  public final Object getDayTicketAgreement(Continuation<? super ResponseData<AgreementBean>> cont) {
    return ApiClient.Companion.getApiService()
        .getAgreement("6682a2b3181d4bef87b9", cont);
  }

  public final Object getFamilyTicketAgreement(Continuation<? super ResponseData<AgreementBean>> cont) {
    return ApiClient.Companion.getApiService()
        .getAgreement("43687f2737f9440fbbb7", cont);
  }

  public final Object getQrCodeUsageNote(Continuation<? super ResponseData<AgreementBean>> cont) {
    return ApiClient.Companion.getApiService()
        .getAgreement("9c8a270e44b442d996a4", cont);
  }

  public final Object getShareListAgreement(Continuation<? super ResponseData<AgreementBean>> cont) {
    return ApiClient.Companion.getApiService()
        .getAgreement("a3a31cb8e9a34fa7ab1f", cont);
  }

  public final Object getAppTheme(Continuation<? super ResponseData<AppThemeBean>> cont) {
    return ApiClient.Companion.getApiService().getAppTheme(cont);
  }
}
