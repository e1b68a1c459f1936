package com.fenvolin.xiansubway.util;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics events of news and web pages.
 */
public final class StatisticsUtil {

    private StatisticsUtil() {
    }

    public static void trackTitle(String title) {
        Map<String, String> map = new HashMap<>();
        map.put("KEY_TITLE", title);
        MobclickAgent.onEvent(AppContextHolder.getContext(), "NEWS_LIST", map);
    }

    public static void trackArticleView(String url, String programId, String title) {
        MobclickAgent.onEvent(AppContextHolder.getContext(), "NEWS_DETAIL", page(url, programId, title));
    }

    public static void recordPageVisit(String url, String programId, String title) {
        MobclickAgent.onEvent(AppContextHolder.getContext(), "WEB_PAGE", page(url, programId, title));
    }

    private static Map<String, String> page(String url, String programId, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("KEY_URL", url);
        map.put("KEY_ID", programId);
        map.put("KEY_TITLE", title);
        return map;
    }
}
