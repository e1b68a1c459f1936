/*
 * Supplies home data. getHomeInfo forwards to the API service's getHomeInfo, and getHomeNews asks
 * getNews for a single News item.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.HomeInfoData;
import bridato.metro.xian.data.News;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

public final class HomeRepository extends BaseRepository {

  public final Object getHomeInfo(Continuation<? super ResponseData<HomeInfoData>> cont) {
    return ApiClient.Companion.getApiService().getHomeInfo(cont);
  }

  public final Object getHomeNews(Continuation<? super ResponseData<PageRsp<News>>> cont) {
    Map<String, Object> map = new HashMap<>();
    // Page 1 with a page size of 1 limits the reply to one News item. The dataType "9910" is the
    // same value NoticeRepository pages through.
    map.put("pageNo", Boxing.boxInt(1));
    map.put("pageSize", Boxing.boxInt(1));
    map.put("dataType", "9910");
    return ApiClient.Companion.getApiService().getNews(CommonUtilsKt.toRequestBody(map), cont);
  }
}
