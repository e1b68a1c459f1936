/*
 * Takes a request body already built by the caller, so the request's contents are decided
 * upstream, and posts it unchanged to getStationDetails.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.SiteInformationDetailsBean;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public final class SiteInfoApi extends BaseRepository {

    public final Object fetchSiteInfo(RequestBody body, Continuation<? super ResponseData<SiteInformationDetailsBean>> continuation) {
        return ApiClient.INSTANCE.getApiService().getStationDetails(body, continuation);
    }
}
