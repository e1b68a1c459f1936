/*
 * Shows the result screen after a station gate event. It reads a RidingResultInfo from the
 * launching intent and picks an entry or an exit layout by whether the event type is "1". It fills
 * in the station name, the tips and a promotional banner with rounded corners. It then fetches a
 * line timetable JSON over HTTP on a background thread and stores it in linesInfo. Back on the UI
 * thread it fills the coloured line-and-station label and, for entries, the two direction labels
 * with their time windows and a row of transfer-line pills. Every step reads ridingResultInfo, so
 * it must be loaded before any of them runs.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.entity.LinesInfo;
import com.fenvolin.xiansubway.entity.RidingResultInfo;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RidingResultActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller puts the serializable RidingResultInfo;
     * getIntentData reads it back under the same key.
     */
    public static final String RIDING_RESULT_INFO = "ridingResultInfo";
    private RidingResultInfo ridingResultInfo;
    private Toolbar toolbar;
    private TextView tvInOut;
    private TextView tvStationName;
    private TextView tvTips;
    private View clWayIn;
    private View clWayOut;
    private TextView tvLineStationName;
    private TextView tvLineStationNameIn;
    private TextView tvToStation1;
    private TextView tvTime1;
    private TextView tvToStation;
    private TextView tvTime;
    private LinearLayout llNearLine;
    private FlexboxLayout flLines;
    private Banner bottomBanner;
    /**
     * Written on the OkHttp callback thread and read by updateUI on the main thread through
     * runOnUiThread; stays null unless a request returns 200.
     */
    private LinesInfo linesInfo;

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        tvInOut = findViewById(R.id.tv_in_out);
        tvStationName = findViewById(R.id.tv_station_name);
        tvTips = findViewById(R.id.tv_tips);
        tvLineStationName = findViewById(R.id.tv_line_station_name);
        tvLineStationNameIn = findViewById(R.id.tv_line_station_name_in);
        clWayIn = findViewById(R.id.cl_way_in);
        clWayOut = findViewById(R.id.cl_way_out);
        tvToStation = findViewById(R.id.tv_to_station);
        tvTime = findViewById(R.id.tv_time);
        tvToStation1 = findViewById(R.id.tv_to_station1);
        tvTime1 = findViewById(R.id.tv_time1);
        llNearLine = findViewById(R.id.ll_near_line);
        flLines = findViewById(R.id.fl_lines);
        bottomBanner = findViewById(R.id.bottom_banner);

        // Must come first, because setStationInfo, showBottomBanner and the later updateUI all
        // read ridingResultInfo.
        getIntentData();

        initToolBar();

        setStationInfo();

        showBottomBanner();

        // Asynchronous, so it returns at once. The timetable views are filled later by updateUI,
        // or not at all if the request fails or gets a non-200 code.
        getLines();

    }

    void getIntentData() {
        // Reads back the object the caller stored under RIDING_RESULT_INFO. Every later step needs
        // it present with a non-null event type, since equals is called on that value.
        ridingResultInfo = (RidingResultInfo) getIntent().getSerializableExtra(RIDING_RESULT_INFO);
    }

    private void setStationInfo() {
        // Event type "1" selects the entry variant (welcome text, way-in icon and entry tips); any
        // other value selects the exit variant, so exactly one of the two panels is visible.
        clWayIn.setVisibility(ridingResultInfo.getEventType().equals("1") ? View.VISIBLE : View.GONE);
        clWayOut.setVisibility(!ridingResultInfo.getEventType().equals("1") ? View.VISIBLE : View.GONE);

        Drawable drawable = getResources().getDrawable(ridingResultInfo.getEventType().equals("1") ? R.drawable.icon_way_in : R.drawable.icon_way_out);
        // setCompoundDrawables only draws a drawable that has bounds, so bounds are set here from
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvInOut.setCompoundDrawables(drawable, null, null, null);
        tvInOut.setText(ridingResultInfo.getEventType().equals("1") ? "欢迎进站" : "已出站");
        tvStationName.setText(ridingResultInfo.getStationName());

        tvTips.setText(ridingResultInfo.getEventType().equals("1") ? getText(R.string.station_tips_way_in) : getText(R.string.station_tips_way_out));
    }

    private void setStationAndLineName(TextView textView) {
        // Builds "station(line)" and colours only the bracketed part. For example, station "Bell
        // Tower" (10 chars) and line "2" give "Bell Tower(2)" of length 13, so the span covers
        // indices 10 to 13, that is "(2)". getLineColour must be a string Color.parseColor
        // accepts, such as "#RRGGBB", or it throws.
        String text = String.format("%s(%s)", ridingResultInfo.getStationName(), ridingResultInfo.getLineName());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(ridingResultInfo.getLineColour())),
                ridingResultInfo.getStationName().length(),
                text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleFullScreenStatusBar(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_riding_result;
    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // The activity itself is the navigation listener, so the back arrow reaches onClick's
        // default branch and closes the screen.
        toolbar.setNavigationOnClickListener(this);

        TextView tvRight = toolbar.findViewById(R.id.tv_right);

        tvRight.setText(R.string.complete);
        tvRight.setTextColor(getResources().getColor(R.color.black_333333));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both station buttons open the same station-detail page of a mini program, with line
        // name, station id and station name as query parameters in the launch path. Any other
        // clicked view, including the toolbar arrow, finishes the activity.
        switch (v.getId()) {
            case R.id.btn_look_up_store:
                LoginNavigator.openStoreList(this);
                break;
            case R.id.btn_look_up_station:
            case R.id.tv_line_station_more:
                Bundle extData = new Bundle();
                //小程序的启动路径，启动参数等
                String page = String.format("pages/stationDetail/stationDetail?lineName=%s&stationId=%s&stationName=%s",
                        ridingResultInfo.getLineName(), ridingResultInfo.getStationId(), ridingResultInfo.getStationName());
                extData.putString(AccountCodeUtils.KEY_PAGE_PATH, page);
                AccountCodeUtils.startMiniProgram("YOUR_MINI_PROGRAM_APP_ID", extData);
                break;
            default:
                finish();
                break;
        }
    }

    private void getLines() {
        // A new client is made on each call; the base URL comes from the cdn.url system property,
        // with a built-in host as fallback.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(System.getProperty("cdn.url", "https://static-cdn.example") + "/json/state.json")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the OkHttp callback thread; only a retry toast is shown and the
                // timetable views stay as laid out.
                ToastUtil.show("小主请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any code other than 200 is ignored without reading the body, so updateUI never
                // runs for it.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    // Parsing happens on the callback thread; only the view updates are posted to
                    // the main thread, since views may only be touched there.
                    linesInfo = gson.fromJson(string, LinesInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUI();
                        }
                    });
                }
            }
        });
    }

    private void updateUI() {
        // Nothing is shown if the JSON has no data list. For an entry, each line whose navTitle
        // contains the rider's line name is scanned for a station with the same name. A match sets
        // the "towards start" label with window one~three and the "towards end" label with
        // two~four. If several entries match, the last one wins, because each match overwrites the
        // same four views.
        if (null != linesInfo.getData()) {
            if (ridingResultInfo.getEventType().equals("1")) {
                setStationAndLineName(tvLineStationNameIn);
                for (LinesInfo.DataDTO list : linesInfo.getData()) {
                    if (list.getNavTitle().contains(ridingResultInfo.getLineName())) {
                        for (LinesInfo.DataDTO.ListStationDTO station : list.getListStation()) {
                            if (station.getStation().equals(ridingResultInfo.getStationName())) {
                                tvToStation.setText(String.format("往%s", list.getStart()));
                                tvToStation1.setText(String.format("往%s", list.getEnd()));

                                tvTime.setText(String.format("%s~%s", station.getOne(), station.getThree()));
                                tvTime1.setText(String.format("%s~%s", station.getTwo(), station.getFour()));
                            }
                        }
                    }
                }
                // Transfer pills are built only for entries; a null or empty exchange list hides
                // the whole near-line block.
                if (null == ridingResultInfo.getExchange() || ridingResultInfo.getExchange().isEmpty()) {
                    llNearLine.setVisibility(View.GONE);
                } else {
                    llNearLine.setVisibility(View.VISIBLE);
                    showNearLines(ridingResultInfo.getExchange());
                }
            } else {
                // Exits only get the coloured station-and-line label, with no times and no
                // transfer lines.
                setStationAndLineName(tvLineStationName);
            }
        }
    }

    private void showNearLines(List<RidingResultInfo.ExchangeDTO> exchange) {
        // Builds one pill per transfer line and appends it to flLines without clearing the layout
        // first. The 24 dp corner radius equals the 24 dp height, so each background is a full
        // capsule. exColor must be parseable by Color.parseColor.
        for (RidingResultInfo.ExchangeDTO exchangeDTO : exchange) {
            TextView textView = new TextView(this);
            textView.setText(String.format("%s号线", exchangeDTO.getExName()));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(exchangeDTO.getExColor()));
            drawable.setCornerRadius(DensityUtil.dip2px(this, 24));

            textView.setBackground(drawable);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dip2px(this, 24));
            layoutParams.rightMargin = DensityUtil.dip2px(this, 10);
            layoutParams.topMargin = DensityUtil.dip2px(this, 6);
            layoutParams.bottomMargin = DensityUtil.dip2px(this, 6);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(DensityUtil.dip2px(this, 14), 0, DensityUtil.dip2px(this, 14), 0);
            flLines.addView(textView);
        }
    }

    private void showBottomBanner() {
        // Clipping to a rounded outline needs API 21, so older devices show square corners. The
        // outline is recomputed from the view's current width and height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(RidingResultActivity.this, 6));
                }
            });
            bottomBanner.setClipToOutline(true);
        }
        // With no programs, the banner gets no adapter and is never started.
        if (null == ridingResultInfo.getProgramList() || ridingResultInfo.getProgramList().isEmpty()) {
            return;
        }
        //设置图片集合
        bottomBanner.setAdapter(new BannerImageAdapter<ProgramDto>(ridingResultInfo.getProgramList()) {
            @Override
            public void onBindView(BannerImageHolder holder, ProgramDto programDto, int position, int size) {
                // Each page loads its program's iconUrl into the holder's image view through
                // ImageLoader.
                ImageLoader.load(holder.imageView.getContext(), holder.imageView, programDto.iconUrl, 6);
            }
        });

        //banner设置方法全部调用完毕时最后调用
        bottomBanner.start();
        // The click listener is attached after start(). A tap opens the program behind the tapped
        // page through LoginNavigator, with false as the last flag.
        bottomBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes the same list given to the adapter.
                LoginNavigator.openProgram(RidingResultActivity.this, ridingResultInfo.getProgramList().get(position),false);
            }
        });
    }
}
