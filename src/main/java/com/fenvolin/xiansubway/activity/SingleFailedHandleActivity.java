/*
 * Screen for completing a subway trip order that lacks its entry or exit record. The SubwayOrder
 * comes in as a serializable extra, and its eventType decides which side is shown as known and
 * which station the user must pick. Line and station data are requested through HttpTaskManager at
 * startup and again on demand. They arrive in onPostTaskExecute, which fills the two picker lists,
 * and picking a station sets mLineNo and mStationNo. Commit builds a TripCompleteReqDto, sends it
 * on an IO thread with RxJava, and opens SingleFailedHandleResultActivity with the outcome. The
 * subscription lives in a CompositeDisposable that is cleared in onDestroy.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.model.ApiV1AppSubwayLinesGetReq;
import com.fenvolin.xiansubway.model.ApiV2AppUserTripCompletePostReq;
import com.fenvolin.xiansubway.model.CompleteResult;
import com.fenvolin.xiansubway.model.Line;
import com.fenvolin.xiansubway.model.Station;
import com.fenvolin.xiansubway.model.SubwayLineStationResult;
import com.fenvolin.xiansubway.model.SubwayOrder;
import com.fenvolin.xiansubway.model.TripCompleteReqDto;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SingleFailedHandleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with mOrder.eventType; in the request body IN_STATION becomes type 0 and every
     * other value becomes type 1.
     */
    public static final int IN_STATION = 1;
    public static final int OUT_STATION = 2;
    /**
     * Callers must put a SubwayOrder under this key; initViews reads mOrder.eventType right away,
     * so a missing extra throws a NullPointerException.
     */
    public static final String EXTRA_ORDER = "order";
    private static final String TAG = SingleFailedHandleActivity.class.getSimpleName();
    private TextView mTvInTime;
    private TextView mTvInStationName;
    private TextView mTvOutTime;
    private TextView mTvOutStationName;
    private Button mBtnCommit;
    private SubwayOrder mOrder;
    /**
     * Both stay null until a station is picked, and are sent as they are when commit is pressed.
     */
    private String mLineNo;
    private String mStationNo;
    private List<Line> mLineItems = new ArrayList<>();
    /**
     * Parallel to mLineItems: index i holds the station list of line i, the two-level shape
     * setPicker expects.
     */
    private List<List<Station>> mStationItems = new ArrayList<>();
    private OptionsPickerView mStationPicker;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void initViews() {
        mCompositeDisposable = new CompositeDisposable();
        initToolBar();
        mTvInTime = findViewById(R.id.tv_in_time);
        mTvInStationName = findViewById(R.id.tv_in_station_name);
        mTvOutTime = findViewById(R.id.tv_out_time);
        mTvOutStationName = findViewById(R.id.tv_out_station_name);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        mOrder = (SubwayOrder) getIntent().getSerializableExtra(EXTRA_ORDER);
        // For an IN_STATION order the entry side is filled and the exit station is picked; for
        // OUT_STATION it is the reverse. Any other eventType leaves both sides without a picker.
        if (IN_STATION == mOrder.eventType) {
            mTvInTime.setText(mOrder.inboundTime);
            mTvInStationName.setText(mOrder.inboundStationName);
            mTvOutTime.setText("");
            mTvOutStationName.setText("请选择 >");
            mTvOutStationName.setOnClickListener(v -> {
                initAndShowPicker();
            });
        } else if (OUT_STATION == mOrder.eventType) {
            mTvInTime.setText("");
            mTvInStationName.setText("请选择 >");
            mTvOutTime.setText(mOrder.outboundTime);
            mTvOutStationName.setText(mOrder.outboundStationName);
            mTvInStationName.setOnClickListener(v -> {
                initAndShowPicker();
            });
        }
        // Lines are requested at once so the picker usually has data by the first tap; the result
        // reaches onPostTaskExecute through the listener set to this.
        ApiV1AppSubwayLinesGetReq req = RequestFactory.createSubwayLinesRequest("xianmetro");
        HttpTaskManager.getInstance().request("get_subway_lines").setListener(this).execute(req);
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText("待处理订单");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_single_failed_handle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // A tap is ignored, with no feedback, while AccountCodeUtils reports busy.
                if (!AccountCodeUtils.isBusy()) {
                    // fromCallable builds and sends the request synchronously on the IO scheduler;
                    // onSuccess and onError then run on the main thread.
                    Disposable disposable = Single.fromCallable(() -> {
                        ApiV2AppUserTripCompletePostReq req = new ApiV2AppUserTripCompletePostReq();
                        TripCompleteReqDto body = new TripCompleteReqDto();
                        body.cityNo = "610100";
                        body.userId = mOrder.userId;
                        body.industryNo = "0001";
                        body.eventNo = mOrder.eventNo;
                        // Example: an IN_STATION order sends type 0 with recoverTimestamp set to
                        // inboundTime; any other order sends type 1 with outboundTime.
                        if (mOrder.eventType == IN_STATION) {
                            body.type = 0;
                            body.recoverTimestamp = mOrder.inboundTime;
                        } else {
                            body.type = 1;
                            body.recoverTimestamp = mOrder.outboundTime;
                        }
                        body.stationNo = mStationNo;
                        body.lineNo = mLineNo;
                        req._requestBody = body;
                        return ApiClient.getInstance().<CompleteResult>send(req);
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<CompleteResult>() {
                        @Override
                        public void onSuccess(CompleteResult completeResult) {
                            handleCompleteResult(completeResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any exception from building or sending the request opens the result
                            // screen with STATUS_FAIL.
                            LogUtil.e(TAG, "补登失败");
                            Intent intent = new Intent(SingleFailedHandleActivity.this, SingleFailedHandleResultActivity.class);
                            intent.putExtra(SingleFailedHandleResultActivity.EXTRA_STATUS, SingleFailedHandleResultActivity.STATUS_FAIL);
                            startActivity(intent);
                        }

                        public void handleCompleteResult(CompleteResult result) {
                            // The result screen opens only when msg.code equals "20000" and data
                            // is present, and data.code 0 maps to STATUS_SUC while any other value
                            // maps to STATUS_FAIL. Otherwise a toast shows data.message, or the
                            // fallback text when data is null.
                            if ("20000".equals(result.msg.code) && result.data != null) {
                                Intent intent = new Intent(SingleFailedHandleActivity.this, SingleFailedHandleResultActivity.class);
                                if (result.data.code == 0) {
                                    intent.putExtra(SingleFailedHandleResultActivity.EXTRA_STATUS, SingleFailedHandleResultActivity.STATUS_SUC);
                                } else {
                                    intent.putExtra(SingleFailedHandleResultActivity.EXTRA_STATUS, SingleFailedHandleResultActivity.STATUS_FAIL);
                                }
                                startActivity(intent);
                            }else {
                                ToastUtil.show(result.data != null ? result.data.message: "补登失败");
                            }
                        }
                    });
                    mCompositeDisposable.add(disposable);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending work stops callbacks from starting activities after this screen is
        // destroyed.
        mCompositeDisposable.clear();
    }

    private void initAndShowPicker() {
        // With no line data yet, because the first request has not returned or returned an error
        // code, the flag is set and the lines are fetched again; onPostTaskExecute reopens the
        // picker when they arrive.
        if (mLineItems.size() == 0 || mStationItems.size() == 0) {
            mShouldShowPicker = true;
            ApiV1AppSubwayLinesGetReq req = RequestFactory.createSubwayLinesRequest("xianmetro");
            HttpTaskManager.getInstance().request("get_subway_lines").setListener(this).execute(req);
            return;
        }
        // The picker is built once with the lists present at that moment; later taps just show the
        // same instance.
        if (mStationPicker == null) {
            mStationPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes the line and options2 the station within that line's list.
                    Station station = mStationItems.get(options1).get(options2);
                    mLineNo = station.lineNo;
                    mStationNo = station.stationId;
                    if (mOrder.eventType == IN_STATION) {
                        mTvOutStationName.setText(station.stationName);
                    } else {
                        mTvInStationName.setText(station.stationName);
                    }
                    // Commit is enabled here, once a station has been chosen.
                    mBtnCommit.setEnabled(true);
                }
            }).setTitleText("站点选择").isDialog(true).build();
            mStationPicker.setPicker(mLineItems, mStationItems);
            mStationPicker.show();
        } else {
            mStationPicker.show();
        }
    }

    /**
     * Set when the picker was requested before line data existed, so the picker can open as soon
     * as the data arrives.
     */
    private boolean mShouldShowPicker = false;

    @Override
    public void onPreTaskExecute() {

    }

    @Override
    public void onPostTaskExecute(Object result, String id) {
        super.onPostTaskExecute(result, id);
        // Only SubwayLineStationResult is handled; any other result type is ignored.
        if (result instanceof SubwayLineStationResult) {
            SubwayLineStationResult lineStationResult = (SubwayLineStationResult) result;
            if ("20000".equals(lineStationResult.msg.code)) {
                // mLineItems is replaced, and each line's station list is appended to
                // mStationItems in the same order, so station lists line up with lines by index.
                mLineItems = lineStationResult.data;
                for (Line line : mLineItems) {
                    mStationItems.add(line.lineStationList);
                }
                // The picker opens automatically only if the user tapped while data was still
                // missing.
                if (mShouldShowPicker) {
                    initAndShowPicker();
                }
            } else {
                LogUtil.e(TAG, "fail resultCode = " + lineStationResult.msg.code);
            }
        }
    }
}
