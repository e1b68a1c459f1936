/*
 * Loads pages of News items by posting pageNo, pageSize and a dataType of "9920" to getNews.
 * NewsRepository ("9900") and NoticeRepository ("9910") build the same request, differing only in
 * that dataType value.
 */
package app.account.model;

import app.network.ApiClient;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.News;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class AnnouncementRepository extends PagedRepository<News> {

  @Override
  public Object loadPage(int page, int size,
      Continuation<? super ResponseData<PageRsp<News>>> cont) {
    Map<String, Object> map = new HashMap<>();
    map.put("pageNo", page);
    map.put("pageSize", 20);
    map.put("dataType", "9920");
    return ApiClient.Companion.getApiService()
        .getNews(CommonUtilsKt.toRequestBody(map), cont);
  }
}
