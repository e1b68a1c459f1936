/*
 * The presenter runs keyword searches within a city code and reports the results to
 * handlePoiSearchResultData. loadHistory, saveHistory and clearHistory work on the stored picks,
 * and lists of them come back through handlePoiSearchHistoryData.
 */
package com.fenvolin.xiansubway.contract;

import com.amap.api.services.poisearch.PoiResult;
import com.fenvolin.xiansubway.database.entity.PoiHistory;

import java.util.List;

/**
 * Place search for the route ends, with the stored history of picked places.
 */
public interface PoiSearchContract {
    interface PoiView {
        void handlePoiSearchResultData(PoiResult poiResult);

        void handlePoiSearchHistoryData(List<PoiHistory> poiHistory);
    }

    interface Presenter {
        void loadHistory();

        void search(String keyWord, String cityCode);

        void saveHistory(PoiHistory poiHistory);

        void clearHistory();
    }
}
