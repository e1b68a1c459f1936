/*
 * Sends page starts and visit events to the Umeng MobclickAgent, using the application context
 * from AppContextHolder for events. Article views and page visits share one parameter map of url,
 * id and title, and differ only in the event id.
 */
package com.fenvolin.xiansubway.util;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Page and article visits for the statistics service.
 */
public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    public static void trackTitle(String title) {
        MobclickAgent.onPageStart(title);
    }

    public static void trackArticleView(String url, String id, String title) {
        MobclickAgent.onEvent(AppContextHolder.getContext(), "ARTICLE_VIEW", params(url, id, title));
    }

    public static void recordPageVisit(String url, String id, String title) {
        MobclickAgent.onEvent(AppContextHolder.getContext(), "PAGE_VISIT", params(url, id, title));
    }

    /**
     * Each field is stored under a fixed KEY_ name whatever its value, null included, which a
     * HashMap accepts.
     */
    private static Map<String, String> params(String url, String id, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("KEY_URL", url);
        map.put("KEY_ID", id);
        map.put("KEY_TITLE", title);
        return map;
    }
}
