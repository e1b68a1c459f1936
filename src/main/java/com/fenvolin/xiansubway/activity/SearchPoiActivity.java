/*
 * Lets the user pick a route endpoint by searching for places. Typed text is debounced and sent to
 * a PoiSearchContract presenter, which answers through handlePoiSearchResultData for search hits
 * or handlePoiSearchHistoryData for saved history; one SearchPoiAdapter renders both. The
 * KEY_CHOOSE_TYPE extra, re-read at each use, decides whether the chosen place goes to
 * RouteCache.end (true or absent) or to RouteCache.start. Picking a list item saves it to history
 * and opens LinePlanActivity. Picking "my location" stores a type-1 entity and only returns a
 * result to the caller.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RouteCache;
import com.fenvolin.xiansubway.adapter.SearchPoiAdapter;
import com.fenvolin.xiansubway.contract.PoiSearchContract;
import com.fenvolin.xiansubway.database.entity.PoiHistory;
import com.fenvolin.xiansubway.entity.TranferStationEntity;
import com.fenvolin.xiansubway.presenter.PoiSearchPresenter;
import com.fenvolin.xiansubway.helper.PoiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPoiActivity extends BaseActivity implements PoiSearchContract.PoiView {
    /**
     * Boolean extra. IS_TYPE_END is both the default when the extra is absent and the value
     * meaning the destination is being chosen.
     */
    public static final String KEY_CHOOSE_TYPE = "key_choose_type_end";
    public static final boolean IS_TYPE_END = true;
    private SearchPoiAdapter mAdapter;
    private PoiSearchContract.Presenter mPresenter;
    private TextView mCleanHistory;

    @Override
    protected void initViews() {
        handleFullScreenStatusBar(true);
        mPresenter = new PoiSearchPresenter(this);

        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final EditText edt = (EditText) findViewById(R.id.edt_search_poi);
        // Uses the same flag check as both click handlers, so the hint shown and the RouteCache
        // slot written always agree.
        if (getIntent().getBooleanExtra(KEY_CHOOSE_TYPE, IS_TYPE_END)) {
            edt.setHint(R.string.to_hint);
        } else {
            edt.setHint(R.string.from_hint);
        }

        // debounce emits only after 500 ms without typing, so a burst of keystrokes produces one
        // request. skip(1) drops the first debounced value, so the field's starting text does not
        // trigger a request; history is loaded directly at the end of initViews instead. Values
        // are observed on the main thread because onTextChanged calls the presenter, which updates
        // views.
        RxTextView.textChanges(edt)
                .debounce(500, TimeUnit.MILLISECONDS)
                .skip(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence o) {
                        onTextChanged(o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onTextChanged(CharSequence s) {
                        // Clearing the field switches the list back to history instead of
                        // searching for an empty string.
                        if (TextUtils.isEmpty(s)) {
                            mPresenter.loadHistory();
                            return;
                        }
                        // Passes the keyword to the presenter together with the fixed city code
                        // "610100".
                        mPresenter.search(s.toString(), "610100");

                    }
                });

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_search_poi);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        PoiClickListener listener = new PoiClickListener() {
            @Override
            public void onPoiClick(PoiItem poi) {
                Intent intent = new Intent(SearchPoiActivity.this, LinePlanActivity.class);
                // A null item does nothing, and the screen stays open.
                if (poi != null) {
                    // Copies title, snippet, coordinates and city from the picked item and stamps
                    // the record with the current time, so picking a history entry saves it again
                    // with a new time.
                    PoiHistory poiHistory = new PoiHistory();
                    poiHistory.setTitle(poi.getTitle());
                    poiHistory.setSnippet(poi.getSnippet());
                    poiHistory.setTime(System.currentTimeMillis());
                    poiHistory.setLatitude(poi.getLatLonPoint().getLatitude());
                    poiHistory.setLongitude(poi.getLatLonPoint().getLongitude());
                    poiHistory.setCityName(poi.getCityName());
                    poiHistory.setCityCode(poi.getCityCode());

                    mPresenter.saveHistory(poiHistory);
                    String addressName = poi.getTitle();
                    // The entity is built with 2 and gets the place's title and coordinates; the
                    // "my location" button builds one with 1 and sets neither.
                    TranferStationEntity entity = new TranferStationEntity(2);
                    entity.setAddressName(addressName);
                    entity.setLatLng(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
                    if (getIntent().getBooleanExtra(KEY_CHOOSE_TYPE, IS_TYPE_END)) {
                        RouteCache.end = entity;
                    } else {
                        RouteCache.start = entity;
                    }
                    // REORDER_TO_FRONT brings an existing LinePlanActivity in the task to the
                    // front instead of stacking a new one; this screen then finishes, so back does
                    // not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }
            }
        };
        mAdapter = new SearchPoiAdapter(this, listener);
        rv.setAdapter(mAdapter);
        findViewById(R.id.tv_my_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TranferStationEntity entity = new TranferStationEntity(1);

                if (getIntent().getBooleanExtra(KEY_CHOOSE_TYPE, IS_TYPE_END)) {
                    RouteCache.end = entity;
                } else {
                    RouteCache.start = entity;
                }
                // Unlike a list pick, this starts no LinePlanActivity; the caller gets RESULT_OK
                // and reads the entity from RouteCache.
                SearchPoiActivity.this.setResult(RESULT_OK);
                finish();
            }
        });

        mCleanHistory = (TextView) findViewById(R.id.tv_clean_history);
        mCleanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears stored history through the presenter and empties the list at once,
                // without waiting for a reload.
                mPresenter.clearHistory();
                mAdapter.setData(null);
                mAdapter.notifyDataSetChanged();
                mCleanHistory.setVisibility(View.GONE);
            }
        });

        // Supplies the list's first content, because the text watcher's first value is skipped.
        mPresenter.loadHistory();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_poi;
    }

    @Override
    public void handlePoiSearchResultData(PoiResult poiResult) {
        // The clear-history button applies only to history, so it is hidden whenever search
        // results arrive, even empty ones.
        mCleanHistory.setVisibility(View.GONE);
        if (poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
            mAdapter.setData(poiResult.getPois());
            // The keyword comes from the result's own query, so it matches the search that
            // produced these items even if the field has changed since.
            mAdapter.setKeyWord(poiResult.getQuery().getQueryString());
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setData(null);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handlePoiSearchHistoryData(List<PoiHistory> poiHistory) {
        if (poiHistory != null && !poiHistory.isEmpty()) {
            List<PoiItem> poiItems = new ArrayList<>();
            for (PoiHistory history : poiHistory) {
                // History rows are wrapped as PoiItem with an empty id, so the same adapter and
                // click listener serve both lists; the adapter keyword is reset to empty for them.
                PoiItem poiItem = new PoiItem("",
                        new LatLonPoint(history.latitude, history.longitude),
                        history.title, history.snippet);
                poiItem.setCityCode(history.getCityCode());
                poiItem.setCityName(history.getCityName());
                poiItems.add(poiItem);
            }

            mAdapter.setKeyWord("");
            mAdapter.setData(poiItems);
            mAdapter.notifyDataSetChanged();
            mCleanHistory.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setKeyWord("");
            mAdapter.setData(null);
            mAdapter.notifyDataSetChanged();
            mCleanHistory.setVisibility(View.GONE);
        }
    }
}
