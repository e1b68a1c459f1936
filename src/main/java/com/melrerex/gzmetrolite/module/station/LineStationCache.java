/*
 * Stores line and station data that arrives as JSON through CacheUtils under fixed string keys,
 * and derives lookup maps from it. saveLineStations writes the raw JSON first and then calls
 * buildStationCache. That method parses the JSON into LineStationBean lists and stores three JSON
 * maps: prefixed code to station name, station name to code, and station code to line code.
 * getStationName reads the first map and memoizes its answers in a static HashMap shared by every
 * caller. Nothing in this class clears that map, so names already cached stay as they were after a
 * new save.
 */
package com.melrerex.gzmetrolite.module.station;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;
import com.melrerex.gzmetrolite.module.station.bean.StationBean;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineStationCache {

    private static String _LINE = "key_line_station";

    private static String _STATION = "key_station";

    private static String _VERSION = "key_version";

    private static String _STATION_NAME_CODE = "key_station_name_code";

    private static String _STATION_CODE_LINE = "key_station_code_line";

    /**
     * 缓存在内存中
     */
    private static Map<String, String> stationNameCache = new HashMap<>();

    private static Map<String, String> stationCodeCache = new HashMap<>();


    public static String getLineStationJson(Context context) {
        return CacheUtils.with(context).get(_LINE);
    }

    /**
     * The code must carry the prefix that buildStationCache wrote, for example "s" + stationcode.
     * A hit in memory returns at once; on a miss the whole stored map is parsed again. An unknown
     * code stores null, and because TextUtils.isEmpty(null) is true, each later call for that code
     * reads storage again.
     */
    public static String getStationName(Context context, String code) {
        String name = stationNameCache.get(code);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        String json = CacheUtils.with(context).get(_STATION);
        if (!TextUtils.isEmpty(json)) {
            Map<?, ?> stationJson = GsonUtils.toMap(json);
            // toMap gives untyped values, so the name is taken with toString().
            name = stationJson.get(code) == null ? null : stationJson.get(code).toString();
            stationNameCache.put(code, name);
        }
        return name;
    }

    public static String getVersion(Context context) {
        return CacheUtils.with(context).get(_VERSION);
    }

    /**
     * On duplicate keys, later entries overwrite earlier ones. A name that appears under two codes
     * maps to the last code read, and a stationcode that appears on several lines maps to the last
     * line processed.
     */
    public static void buildStationCache(Context context, String lineStationJson) {
        Map<String, String> nameIndex = new HashMap<>();
        Map<String, String> nameCodeIndex = new HashMap<>();
        Map<String, String> codeLineIndex = new HashMap<>();
        List<LineStationBean> lineStationBeans = new Gson().fromJson(lineStationJson,
                new TypeToken<List<LineStationBean>>(){}.getType());
        for (LineStationBean lineStationBean: lineStationBeans) {
            for (StationBean stationBean: lineStationBean.getChild()) {
                // The "s" and "b" prefixes keep the two code sets apart in one map: stationcode 12
                // and bstationcode 12 become "s12" and "b12", so neither overwrites the other.
                nameIndex.put("s" + stationBean.getStationcode(), stationBean.getStationname());
                nameIndex.put("b" + stationBean.getBstationcode(), stationBean.getStationname());
                nameCodeIndex.put(stationBean.getStationname(), stationBean.getStationcode());
                // 找到 code 和 line 的映射关系
                codeLineIndex.put(stationBean.getStationcode(), lineStationBean.getLinecode());
            }
        }
        CacheUtils.with(context).put(_STATION, GsonUtils.toString(nameIndex));
        CacheUtils.with(context).put(_STATION_NAME_CODE, GsonUtils.toString(nameCodeIndex));
        CacheUtils.with(context).put(_STATION_CODE_LINE, GsonUtils.toString(codeLineIndex));
    }

    /**
     * The raw JSON is written before parsing. If Gson throws on malformed input, the new raw JSON
     * stays stored while the three index maps keep their earlier contents.
     */
    public static void saveLineStations(Context context, String json) {
        CacheUtils.with(context).put(_LINE, json);
        buildStationCache(context, json);
    }

    /**
     * The version is stored on its own key, apart from the line data, and getVersion returns
     * whatever string was saved last.
     */
    public static void saveVersion(Context context, String version) {
        CacheUtils.with(context).put(_VERSION, version);
    }
}
