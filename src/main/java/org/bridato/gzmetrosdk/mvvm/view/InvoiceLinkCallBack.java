/*
 * Handles the invoice-link response: it shows loading between onStart and onFinish, parses the
 * data as a JSON object, and opens its "url" value in GzWebActivity with an empty title.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import com.google.gson.Gson;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;

import java.util.Map;

import metro.sdk.core.util.Logger;

public final class InvoiceLinkCallBack extends GzCallBack {
    private final GzJourneyActivity activity;

    public InvoiceLinkCallBack(GzJourneyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFinish() {
        super.onFinish();
        activity.mViewModel.setLoading(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.mViewModel.setLoading(true);

    }

    @Override
    public void onSuccess(APIResult result) {
        super.onSuccess(result);
        Logger.log(1, result.getData());
        Map map = new Gson().fromJson(result.getData(), Map.class);
        // No parsed object leaves the screen unchanged.
        if (map == null) return;
        GzWebActivity.launch(activity, "", (String) map.get("url"));
    }
}
