/*
 * Fetches the program list for each position in POSITIONS, one by one on an io thread, and gathers
 * the answers into a ProgramListResult. That result goes to loadCache on the main thread, which
 * routes each block to the view setter for its position. The swipe refresh is ended on both
 * success and failure.
 */
package com.fenvolin.xiansubway.presenter;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.contract.HomeContract;
import com.fenvolin.xiansubway.model.ProgramListResult;
import com.fenvolin.xiansubway.model.ProgramTypeDto;
import com.fenvolin.xiansubway.model.ProgramTypeResult;
import com.fenvolin.xiansubway.util.LogUtil;

import java.util.ArrayList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the home blocks by display position (23 top banner, 24 functions, 27 notices, 25 market
 * cards, 26 banner, 3 metro news) off the UI thread and hands each block to the view.
 */
public class HomePresenter {
    private static final String TAG = "HomePresenter";
    /**
     * Requests run in this order, and loadCache hands blocks to the view in the order they were
     * gathered.
     */
    static final int[] POSITIONS = {23, 24, 27, 25, 26, 3};
    private final HomeContract.HomeView mView;

    public HomePresenter(HomeContract.HomeView view) {
        mView = view;
    }

    public void loadData() {
        Single.fromCallable(() -> {
            ProgramListResult result = new ProgramListResult();
            result.data = new ArrayList<>();
            for (int position : POSITIONS) {
                // One failing request throws out of the callable and fails the whole load, so no
                // block is shown.
                ProgramTypeResult typeResult = ApiClient.getInstance().getProgramList(
                        RequestFactory.createProgramListRequest(position, 1));
                // A position with no answer or no data is left out, and its view setter is not
                // called.
                if (typeResult != null && typeResult.data != null) {
                    // Example: a block fetched for position 26 whose displayPosition came back
                    // null is filled with 26, so loadCache can still route it.
                    if (typeResult.data.displayPosition == null) typeResult.data.displayPosition = position;
                    result.data.add(typeResult.data);
                }
            }
            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.cancelSwipeRefresh();
                    loadCache(result);
                }, e -> {
                    LogUtil.log(TAG, "loadData err " + e);
                    mView.cancelSwipeRefresh();
                });
    }

    /**
     * A null result or list leaves the view untouched; otherwise showData runs even when the list
     * is empty.
     */
    public void loadCache(ProgramListResult result) {
        if (result == null || result.data == null) {
            return;
        }
        mView.showData();
        for (ProgramTypeDto type : result.data) {
            // Blocks without a position, and positions not listed in the switch, are ignored.
            if (type == null || type.displayPosition == null) continue;
            switch (type.displayPosition) {
                case 23:
                    mView.setTopBannerData(type.programList);
                    break;
                case 24:
                    mView.setFunBtnsData(type.programList);
                    break;
                case 27:
                    mView.setNoticeNewsData(type.programList);
                    break;
                case 25:
                    mView.setMarketCardData(type.programList);
                    break;
                case 26:
                    mView.setBannerData(type.programList);
                    break;
                case 3:
                    mView.setMetroNewsData(type.programTypeName, type.programList);
                    break;
                default:
                    break;
            }
        }
    }
}
