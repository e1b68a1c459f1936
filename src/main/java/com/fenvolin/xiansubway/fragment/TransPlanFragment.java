/*
 * Shows one transit plan: a summary title with the route's line names, duration, distance and
 * walking distance, above a list of the route's segments. The BusPath and the start and end names
 * come from the fragment arguments. After the list is filled, the station ids of the lines that
 * pass TransitUtil.isBusLine are sent to a crowding endpoint on an IO thread. A successful reply
 * is handed to the list adapter. Tapping the title passes its height to OnShowMapClickListener,
 * and getTitleHeight gives the height the host can use.
 */
package com.fenvolin.xiansubway.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.BusSegmentAdapter;
import com.fenvolin.xiansubway.util.TransitUtil;
import com.fenvolin.xiansubway.helper.OnShowMapClickListener;
import com.fenvolin.xiansubway.model.StationCrowdingReqDto;
import com.fenvolin.xiansubway.model.StationCrowdingResult;
import com.fenvolin.xiansubway.request.ApiV2StationCrowdingPostReq;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TransPlanFragment extends BaseFragment {

    public static final String KEY_BUS_PATH = "key_bus_path";
    public static final String KEY_START_STATION_NAME = "key_start_station_name";
    public static final String KEY_END_STATION_NAME = "key_end_station_name";
    private ListView mBusSegmentList;
    private BusSegmentAdapter mBusSegmentListAdapter;
    private BusPath mBuspath;

    private String mStartStationName, mEndStationName;
    private LinearLayout llLinePlanTitle;

    private OnShowMapClickListener mShowMapClickListener;

    /**
     * Every <img> tag in the summary gets the same arrow drawable, whatever its src. The bounds
     * are set to the drawable's intrinsic size so that it has a size when drawn in the text.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // 根据id从资源文件中获取图片对象
            Drawable d = getResources().getDrawable(R.drawable.bustrip_trans_stop_orientation);
            // 指定图片的宽高
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.bustrip_fragment_transplan;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before configureTitleData, because that call can start the crowding
        // request, which adds itself to this container.
        mCompositeDisposable = new CompositeDisposable();
        mBusSegmentList = (ListView) rootView.findViewById(R.id.bus_segment_list);
        llLinePlanTitle = (LinearLayout) rootView.findViewById(R.id.ll_line_plan_title);

        llLinePlanTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mShowMapClickListener != null) {
                    mShowMapClickListener.onShowMapClick(v.getHeight());
                }
            }
        });


        configureTitleData(rootView);

    }


    /**
     * 填充标题栏的路线概要、耗时和距离，并加载分段列表
     */
    private void configureTitleData(View rootView) {

        Bundle bundle = getArguments();
        mBuspath = bundle.getParcelable(KEY_BUS_PATH);
        mStartStationName = bundle.getString(KEY_START_STATION_NAME);
        mEndStationName = bundle.getString(KEY_END_STATION_NAME);

        if (mBuspath != null) {
            int busLineSize = 0;
            // Built as HTML: each part of the route is an empty <img> tag, which imageGetter turns
            // into the arrow, followed by text, and Html.fromHtml renders it below.
            String busids = "";

            int size = mBuspath.getSteps().size();
            for (int i = 0; i < size; i++) {
                BusStep busStep = mBuspath.getSteps().get(i);
                // A taxi step with an empty mSname adds a taxi entry here, and one with a
                // non-empty mSname adds it further down, so each taxi step adds one entry; only
                // the spacing differs.
                if (busStep.getTaxi() != null && TextUtils.isEmpty(busStep.getTaxi().getmSname())) {
                    if (busStep.getTaxi() != null) {
                        busids = busids + " <img src=''></img>" + "  出租车";
                    }
                }

                List<RouteBusLineItem> busLines = busStep.getBusLines();
                if (busLines != null && busLines.size() > 0) {
                    String busLineName = "";
                    for (RouteBusLineItem item : busLines) {
                        if (item != null) {
                            if(!TextUtils.isEmpty(item.getBusLineName())) {
                                String busName = item.getBusLineName();
                                // Cuts the name at the first "(", so "6号线(A-B)" becomes "6号线".
                                if(busName.contains("(")) {
                                    busName = busName.substring(0, busName.indexOf("("));
                                }
                                // Every name gets a leading slash, so two lines in one step give
                                // "/L1/L2", and busLineSize counts each named line.
                                busLineName =  busLineName + "/" + busName;
                                busLineSize++;
                            }

                        }
                    }
                    // For steps after the first the leading slash is removed, so "/L1/L2" becomes
                    // "L1/L2"; for the first step (i == 0) it is kept.
                    if(i > 0 && busLineName.indexOf("/") == 0) {
                        busLineName = busLineName.substring(1, busLineName.length());
                    }
                    busids = busids + " <img src=''></img>" + " " + busLineName;
                }

                RouteRailwayItem railway = busStep.getRailway();
                if(railway != null && railway.getName() != null) {

                    // The trip count is the alternatives plus the trip itself, so two alternatives
                    // show "3个车次".
                    busids = busids + " <img src=''></img>" + "  " + railway.getTrip() + "(" + " " + (railway.getAlters().size() + 1) + "个车次" + ")";
                }
                TaxiItem taxiItem = busStep.getTaxi();
                if(taxiItem != null) {
                    if(!TextUtils.isEmpty(taxiItem.getmSname())) {
                        busids = busids + " <img src=''></img>" + " 出租车"  ;
                    }
                }

            }
            // 去掉开头的图标
            if (busids.indexOf(" <img src=''></img>") == 0) {
                busids = busids.substring("\" <img src=''></img>\"".length(), busids.length());
            }

            TextView discrible = rootView.findViewById(R.id.tv_discrible);
            discrible.setText(Html.fromHtml(busids,imageGetter,null));


            TextView tvCost = rootView.findViewById(R.id.tv_cost);
            // The distance in metres is shown in kilometres with two decimals, so 12340 shows as
            // "12.34". The walking distance is cast to int, which drops the fraction: 350.7
            // becomes 350.
            tvCost.setText("约"+ TransitUtil.formatDuration(mBuspath.getDuration()) + " • " +
                    new DecimalFormat("0.00").format( (mBuspath.getDistance() / 1000.0))+ "公里 • " +
                    "步行" + (int)mBuspath.getWalkDistance() + "米");

            mBusSegmentListAdapter = new BusSegmentAdapter(getActivity(), mBuspath.getSteps(), mStartStationName, mEndStationName);

            mBusSegmentList.setAdapter(mBusSegmentListAdapter);
            // Runs only after the adapter is set, because showCrowding writes into
            // mBusSegmentListAdapter.
            getSubWayStationRealTimeData();
        }
    }


    private CompositeDisposable mCompositeDisposable;

    public int getTitleHeight() {

        // Returns the larger of the measured title height and 68dp. Before layout the measured
        // height is 0, so the 68dp default is used.
        if(llLinePlanTitle != null) {

            if(llLinePlanTitle.getHeight() > getDefaultTitleHeight()) {
                return llLinePlanTitle.getHeight();
            } else {
                return getDefaultTitleHeight();
            }

        }

        return getDefaultTitleHeight();
    }

    private int getDefaultTitleHeight() {
        return DensityUtil.dip2px(getActivity(), 68);
    }

    public OnShowMapClickListener getShowMapClickListener() {
        return mShowMapClickListener;
    }

    public void setShowMapClickListener(OnShowMapClickListener mShowMapClickListener) {
        this.mShowMapClickListener = mShowMapClickListener;
    }

    private void getSubWayStationRealTimeData() {
        //获取途经点
        List<String> stationIds = getSubWayRouteStationIds();
        Log.d("StationIds", stationIds.toString());
        // A route with no matching lines sends no request, and the adapter keeps its segment data
        // without crowding.
        if (!stationIds.isEmpty()) {
            Disposable disposable = Single.fromCallable(new Callable<StationCrowdingResult>() {
                @Override
                public StationCrowdingResult call() throws Exception {
                    ApiV2StationCrowdingPostReq req = new ApiV2StationCrowdingPostReq();
                    StationCrowdingReqDto stationCrowdingReqDto = new StationCrowdingReqDto();
                    stationCrowdingReqDto.stationIds = stationIds;
                    req._requestBody = stationCrowdingReqDto;
                    // Runs on an IO scheduler; the result is observed on the main thread because
                    // showCrowding updates the list.
                    return ApiClient.getInstance().execute(req);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<StationCrowdingResult>() {
                        @Override
                        public void onSuccess(StationCrowdingResult crowdingResult) {
                            showCrowding(crowdingResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * For each line that passes TransitUtil.isBusLine, this collects in route order the departure
     * station, every pass station, then the arrival station. Ids are not de-duplicated, so a
     * station that ends one line and starts the next appears twice.
     */
    private List<String> getSubWayRouteStationIds() {
        List<BusStep> busSteps = mBuspath.getSteps();
        List<String> stationIds = new ArrayList<>();
        for (BusStep busStep : busSteps) {
            if (busStep.getBusLines() != null && !busStep.getBusLines().isEmpty()) {
                for (RouteBusLineItem busLine : busStep.getBusLines()) {
                    if (TransitUtil.isBusLine(busLine.getBusLineType())) {
                        stationIds.add(busLine.getDepartureBusStation().getBusStationId());
                        for (BusStationItem station : busLine.getPassStations()) {
                            stationIds.add(station.getBusStationId());
                        }
                        stationIds.add(busLine.getArrivalBusStation().getBusStationId());
                    }
                }
            }
        }
        return stationIds;
    }

    private void showCrowding(StationCrowdingResult crowdingResult) {
        // The adapter is updated only when success is true; otherwise the reply is ignored.
        if (crowdingResult.success) {
            mBusSegmentListAdapter.setData(crowdingResult.data);
            mBusSegmentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        if (mCompositeDisposable != null) {
            // Disposing cancels a crowding request that is still running, so its result never
            // reaches a list whose views are gone.
            mCompositeDisposable.dispose();
        }
        super.onDestroyView();
    }

}
