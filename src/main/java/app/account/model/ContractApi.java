/*
 * Groups contract service calls, most with a channel code fixed per method: status checks, a
 * priority query, data requests and URL lookups all go through the shared ApiClient service. Each
 * method bridges to a suspend call: it passes the Kotlin Continuation to the service and returns
 * whatever the service returns, so callers must run it from coroutine code. No state is kept
 * between calls, and methods in the same family differ only in the code string they send.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.ContractChannel;
import bridato.metro.xian.data.ContractUrlData;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class ContractApi extends BaseRepository {

    /**
     * Unlike the other methods, this one takes its channel code from the caller and passes it to
     * queryContractPriority without checking it.
     */
    public final Object fetchContractData(String channelCode, Continuation<? super ResponseData<Object>> continuation) {
        return ApiClient.INSTANCE.getApiService().queryContractPriority(channelCode, continuation);
    }

    /**
     * The three checkContract wrappers differ only in their fixed code; unlike the data and URL
     * families, there is no 5602 variant here.
     */
    public final Object fetchContractChannel2000(Continuation<? super ResponseData<ContractChannel>> continuation) {
        return ApiClient.INSTANCE.getApiService().checkContract("2000", continuation);
    }

    public final Object fetchContractChannel5500(Continuation<? super ResponseData<ContractChannel>> continuation) {
        return ApiClient.INSTANCE.getApiService().checkContract("5500", continuation);
    }

    public final Object fetchContractChannel1000(Continuation<? super ResponseData<ContractChannel>> continuation) {
        return ApiClient.INSTANCE.getApiService().checkContract("1000", continuation);
    }

    /**
     * Builds a two-entry map of channelCode and dataType, turns it into a request body with
     * toRequestBody and sends it through deleteContract; for customType "1" the body carries
     * channelCode 2000 and dataType 1.
     */
    public final Object fetchChannelData2000(String customType, Continuation<? super ResponseData<Object>> continuation) {
        Map params = new HashMap<>();
        params.put("channelCode", "2000");
        params.put("dataType", customType);
        return ApiClient.INSTANCE.getApiService().deleteContract(CommonUtilsKt.toRequestBody(params), continuation);
    }

    public final Object fetchChannelData5500(String customType, Continuation<? super ResponseData<Object>> continuation) {
        Map params = new HashMap<>();
        params.put("channelCode", "5500");
        params.put("dataType", customType);
        return ApiClient.INSTANCE.getApiService().deleteContract(CommonUtilsKt.toRequestBody(params), continuation);
    }

    public final Object fetchChannelData5602(String customType, Continuation<? super ResponseData<Object>> continuation) {
        Map params = new HashMap<>();
        params.put("channelCode", "5602");
        params.put("dataType", customType);
        return ApiClient.INSTANCE.getApiService().deleteContract(CommonUtilsKt.toRequestBody(params), continuation);
    }

    public final Object fetchChannelData1000(String customType, Continuation<? super ResponseData<Object>> continuation) {
        Map params = new HashMap<>();
        params.put("channelCode", "1000");
        params.put("dataType", customType);
        return ApiClient.INSTANCE.getApiService().deleteContract(CommonUtilsKt.toRequestBody(params), continuation);
    }

    public final Object fetchContractUrl2000(Continuation<? super ResponseData<ContractUrlData>> continuation) {
        return ApiClient.INSTANCE.getApiService().getContractUrl("2000", continuation);
    }

    public final Object fetchContractUrl5500(Continuation<? super ResponseData<ContractUrlData>> continuation) {
        return ApiClient.INSTANCE.getApiService().getContractUrl("5500", continuation);
    }

    /**
     * Only this URL lookup uses getContractUrlWithReturn, which sends a fixed return scheme string
     * along with the 5602 code; the other URL methods send just the code.
     */
    public final Object fetchContractUrl5602(Continuation<? super ResponseData<ContractUrlData>> continuation) {
        return ApiClient.INSTANCE.getApiService().getContractUrlWithReturn("5602", "metroapp.example://", continuation);
    }

    public final Object fetchContractUrl1000(Continuation<? super ResponseData<ContractUrlData>> continuation) {
        return ApiClient.INSTANCE.getApiService().getContractUrl("1000", continuation);
    }
}
