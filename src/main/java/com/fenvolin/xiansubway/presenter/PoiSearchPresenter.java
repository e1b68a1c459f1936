/*
 * Looks up places by keyword through AMap POI search and keeps the user's place history in the
 * local database. Search results arrive in onPoiSearched and go to the view, with null standing
 * for any failure. History reads run on the io scheduler and deliver on the main thread. Saves and
 * clears also run on io but report nothing back, so the view must reload history to see them.
 */
package com.fenvolin.xiansubway.presenter;

import android.app.Activity;
import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvolin.xiansubway.contract.PoiSearchContract;
import com.fenvolin.xiansubway.database.PlanHistoryDatabase;
import com.fenvolin.xiansubway.database.entity.PoiHistory;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * AMap keyword search within a city; the history of picked places is kept in PlanHistoryDatabase
 * (read and written off the UI thread).
 */
public class PoiSearchPresenter implements PoiSearchContract.Presenter, PoiSearch.OnPoiSearchListener {
    private final PoiSearchContract.PoiView mView;
    private final Context mContext;

    public PoiSearchPresenter(PoiSearchContract.PoiView view) {
        mView = view;
        mContext = ((Activity) view).getApplicationContext();
    }

    @Override
    public void loadHistory() {
        // Errors are only printed and the view is not called. This includes a null list from the
        // DAO, which fromCallable turns into an error.
        Single.fromCallable(() -> PlanHistoryDatabase.getInstance(mContext).planHistoryDao().getPoiHistory())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::handlePoiSearchHistoryData, Throwable::printStackTrace);
    }

    @Override
    public void search(String keyWord, String cityCode) {
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", cityCode);
        // Keeps results inside cityCode instead of letting AMap widen the search to other cities.
        query.setCityLimit(true);
        try {
            PoiSearch poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(this);
            // A new PoiSearch is made per call and each answers this presenter, so overlapping
            // searches may reach the view in any order.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            mView.handlePoiSearchResultData(null);
        }
    }

    @Override
    public void saveHistory(PoiHistory poiHistory) {
        // This task and clearHistory's each run on their own io worker, so a loadHistory called
        // right after may read before the insert or clear has finished.
        Completable.fromAction(() -> PlanHistoryDatabase.getInstance(mContext).planHistoryDao().insertPoiHistory(poiHistory))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    @Override
    public void clearHistory() {
        Completable.fromAction(() -> PlanHistoryDatabase.getInstance(mContext).planHistoryDao().clearPoiHistory())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        mView.handlePoiSearchResultData(errorCode == AMapException.CODE_AMAP_SUCCESS ? poiResult : null);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int errorCode) {
    }
}
