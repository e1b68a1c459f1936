package org.bridato.gzmetrosdk.mvvm.view;

import android.view.View;

import com.google.gson.Gson;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;

import java.util.ArrayList;

import metro.sdk.core.util.Logger;

import org.bridato.gzmetrosdk.app.AppConstants;
import org.bridato.gzmetrosdk.bean.GzJourneyList;

/**
 * First step of a refresh. On success it hands off to requestJourneys, which ends the loading state;
 * otherwise the loading state is ended in onFinish.
 */
public final class SupListCallBack extends GzCallBack {
    private final GzJourneyActivity activity;
    private boolean succeeded;

    public SupListCallBack(GzJourneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading is shown only for a refresh; refreshSupList sets refreshing before the call.
        if (activity.refreshing) {
            activity.mViewModel.setLoading(true);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Without a success, requestJourneys is never reached, so loading is ended here.
        if (!succeeded && activity.refreshing) {
            activity.mViewModel.setLoading(false);
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFail(int code, String message) {
        super.onFail(code, message);
        // The refresh ends here, so the network-error view offers to retry it.
        activity.networkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(APIResult result) {
        super.onSuccess(result);
        succeeded = true;
        Logger.log(1, "获取补登行程列表：" + result.getCode() + "-----" + result.getData());

        ArrayList<GzJourneyList> fromJson = new Gson().fromJson(result.getData(), new SupListTypeToken().getType());
        // The title row (titleType 0) is added once per refresh. It is tagged "1" along with the
        // rows.
        if (fromJson != null && !fromJson.isEmpty()) {
            // 添加 title
            if (!activity.supHeaderAdded) {
                activity.supHeaderAdded = true;
                GzJourneyList head = new GzJourneyList();
                head.setTitleType(0);
                fromJson.add(0, head);
            }
            // 设置标志
            for (GzJourneyList journey : fromJson) {
                journey.setIsSupData("1");
            }
        }
        // Called even when the list is null or empty, so the trip page still loads. Uses the
        // current page, which is 1 after a refresh.
        activity.requestJourneys(AppConstants.GZ_APP_USER_ID, activity.page, fromJson);
    }
}
