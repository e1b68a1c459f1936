/*
 * Lets the user pick a metro line and then one of its stations, and passes that station to
 * ReasonActivity to either record a missed trip entry or exit or take a temporary exit. The line
 * and station list is read from LineStationCache when the stored JSON parses. Otherwise it is
 * fetched from base/linestations_cr, saved to the cache, and shown after recreate().
 * readIntentExtras must run before setLines, because setLines filters on ticketCode and the
 * station click handler branches on the mode flags. A result of 1001 or 1002 coming back from
 * ReasonActivity is handed on to this activity's own caller.
 */
package com.melrerex.gzmetrolite.module.station;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.http.ApiResponse;
import com.melrerex.gzmetrolite.http.HttpCallback;
import com.melrerex.gzmetrolite.http.HttpManager;
import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;
import com.melrerex.gzmetrolite.module.station.bean.StationBean;
import com.melrerex.gzmetrolite.utils.ColorUtils;
import com.melrerex.gzmetrolite.utils.DialogUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NewStationChooseActivity extends AppCompatActivity {
    private ImageView backView;
    private TextView titleView;

    /**
     * Sent on to ReasonActivity, and also chooses the screen title; anything other than "01" or
     * "02" leaves the title from the layout.
     */
    private String orderType;
    private String tradeNo;
    private String waterNo;
    private String colorStr;
    /**
     * When both mode flags are false, tapping a station does nothing.
     */
    private boolean forSuprecord;
    private boolean forNpsTemp;
    /**
     * Defaults to "01" when the intent has no extra; it is matched against each line's linetype,
     * ignoring case.
     */
    private String ticketCode;

    private ListView lineListView;
    private ListView stationListView;
    private LineListAdapter lineAdapter;
    private StationListAdapter stationAdapter;
    /**
     * Both lists are owned by their adapters and changed in place, so the adapters always show the
     * current contents.
     */
    private List<LineStationBean> lines = new ArrayList<>();
    private List<StationBean> stations = new ArrayList<>();
    private Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_station);
        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.iv_back);

        // titleView is looked up before this call, because readIntentExtras sets the title text.
        readIntentExtras();

        backView.setOnClickListener(v -> NewStationChooseActivity.this.finish());

        String lineStationJson = LineStationCache.getLineStationJson(this);
        // An empty cache or JSON that fails to parse falls through to the network load below.
        if (!TextUtils.isEmpty(lineStationJson)) {
            List<LineStationBean> lineStations = GsonUtils.toList(lineStationJson, LineStationBean.class);
            if (lineStations != null) {
                setLines(lineStations);
                // Returning here skips the network request when the cache is usable.
                return;
            }
        }
        loadLines();
    }

    /**
     * 加载站点数据
     */
    private void loadLines() {
        // The dialog is kept in a field so that both the error and the success callbacks can
        // dismiss it.
        loadingDialog = DialogUtils.showLoadingDialog(this, "请稍候...", false);
        HttpManager.post2(this, APIConfig.getBaseUrl() + "base/linestations_cr", "", new HttpCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                super.onSuccess(apiResponse);
                try {
                    // Any code other than "OK" saves nothing and only dismisses the dialog, which
                    // leaves the lists empty.
                    if (Objects.equals("OK", apiResponse.getCode())) {
                        JSONObject responseObject = new JSONObject(apiResponse.getData());
                        // The response data is a JSON object holding a version and a data string.
                        // Both are cached so the next onCreate can read them without a request.
                        String version = responseObject.optString("version");
                        String data = responseObject.optString("data");

                        LineStationCache.saveVersion(NewStationChooseActivity.this, version);
                        LineStationCache.saveLineStations(NewStationChooseActivity.this, data);
                        List<LineStationBean> lineStations = GsonUtils.toList(data, LineStationBean.class);
                        if (lineStations != null) {
                            setLines(lineStations);
                            // recreate() restarts the activity, and its new onCreate takes the
                            // cache branch with the data just saved.
                            recreate();
                        }
                    }
                } catch (JSONException exception) {
                    MLog.exception(exception);
                }

                // Runs after success and after a JSONException alike, so the dialog is always
                // closed once a response arrives.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void setLines(List<LineStationBean> lineStations) {
        lineListView = findViewById(R.id.lv_line);
        stationListView = findViewById(R.id.lv_station);
        // Only lines whose type matches ticketCode are kept; for example, with ticketCode "01" a
        // line of type "01" stays and a line of type "02" is dropped.
        lines.clear();
        for (int i = 0; i < lineStations.size(); ++i) {
            if (MiscUtils.equalsIgnoreCase(lineStations.get(i).getLinetype(), ticketCode)) {
                lines.add(lineStations.get(i));
            }
        }

        lineAdapter = new LineListAdapter(lines, this);
        lineListView.setAdapter(lineAdapter);
        lineAdapter.notifyDataSetChanged();
        // When no line matches, the station list gets no adapter and neither list gets a click
        // handler.
        if (lines == null || lines.size() == 0) {
            return;
        }
        // The first matching line is shown by default, and its child stations fill the right-hand
        // list.
        stations.addAll(lines.get(0).getChild());
        stationAdapter = new StationListAdapter(stations, lines.get(0), this);
        stationListView.setAdapter(stationAdapter);
        stationAdapter.notifyDataSetChanged();
        lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                lineAdapter.setSelectedIndex(position);
                stations.clear();
                // The shared stations list is refilled in place, and setLine tells the adapter
                // which line the stations now belong to.
                stations.addAll(lines.get(position).getChild());
                stationAdapter.setLine(lines.get(position));
                // Scrolls back to the top so the new line's stations are not shown partway down.
                stationListView.smoothScrollToPosition(0);
            }
        });
        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent;
                // position indexes the same stations list that backs the adapter, so it maps
                // straight to the tapped row.
                StationBean bean = stations.get(position);
                if (NewStationChooseActivity.this.forSuprecord) {
                    // An empty bstationcode means the station cannot be used for this action, and
                    // both modes refuse it with the same tip.
                    if (TextUtils.isEmpty(bean.getBstationcode())) {
                        NewStationChooseActivity.this.showCannotExitTip();
                        return;
                    }
                    intent = new Intent(NewStationChooseActivity.this, ReasonActivity.class);
                    intent.putExtra("forSuprecord", true);
                    intent.putExtra("colorStr", NewStationChooseActivity.this.colorStr);
                    intent.putExtra("waterNo", NewStationChooseActivity.this.waterNo);
                } else if (NewStationChooseActivity.this.forNpsTemp) {
                    if (TextUtils.isEmpty(bean.getBstationcode())) {
                        NewStationChooseActivity.this.showCannotExitTip();
                        return;
                    }
                    intent = new Intent(NewStationChooseActivity.this, ReasonActivity.class);
                    intent.putExtra("forNpsTemp", true);
                    intent.putExtra("colorStr", NewStationChooseActivity.this.colorStr);
                } else {
                    return;
                }
                // Both codes are forwarded. ReasonActivity submits enStationId, which is the
                // bstationcode checked above.
                intent.putExtra("stationId", bean.getStationcode());
                intent.putExtra("enStationId", bean.getBstationcode());
                intent.putExtra("stationCN", bean.getStationname());
                intent.putExtra("orderType", NewStationChooseActivity.this.orderType);
                intent.putExtra("ticketTransSeq", NewStationChooseActivity.this.tradeNo);
                // Request code 1000 is never checked; onActivityResult reacts only to the result
                // code.
                NewStationChooseActivity.this.startActivityForResult(intent, 1000);
            }
        });
    }

    private void readIntentExtras() {
        if (this.getIntent() != null) {
            Intent intent = this.getIntent();
            /**
             * 01    进站
             * 02    出站
             */
            this.orderType = intent.getStringExtra("orderType");
            this.tradeNo = intent.getStringExtra("trade_no");
            this.waterNo = intent.getStringExtra("waterNo");
            this.forSuprecord = intent.getBooleanExtra("forSuprecord", false);
            this.forNpsTemp = intent.getBooleanExtra("forNpsTemp", false);
            this.ticketCode = intent.getStringExtra("ticketCode");
            if (this.ticketCode == null) {
                this.ticketCode = "01";
            }

            // The temporary-exit mode accepts only entry records ("01"). For any other orderType,
            // the screen closes with a toast.
            if (!"01".equals(this.orderType) && this.forNpsTemp) {
                Toast.makeText(this, "仅支持补录进站数据", Toast.LENGTH_LONG).show();
                this.finish();
            }

            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    NewStationChooseActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            NewStationChooseActivity.this.applyColorTheme();
                        }
                    });
                }
            }, 100L);
        }

        if ("01".equals(this.orderType)) {
            this.titleView.setText("选择进站站点");
        } else if ("02".equals(this.orderType)) {
            this.titleView.setText("选择出站站点");
        }

    }

    private final void applyColorTheme() {
        // colorStr is read from the intent here, not in readIntentExtras. An empty value falls
        // back to white, and the resolved string is later passed on to ReasonActivity.
        if (MiscUtils.isEmpty((CharSequence) (this.colorStr = this.getIntent().getStringExtra("colorStr")))) {
            this.colorStr = "#ffffff";
        }

        int color = ColorUtils.parseColor(this.colorStr);
        LinearLayout topLayout = findViewById(R.id.ll_top);
        topLayout.setBackgroundColor(color);
        // A dark bar gets a white back icon, white title and matching status-bar icons; a light
        // bar gets the black icon and deep text colour.
        boolean isDarkColor = StatusBarUtils.isDarkColor(color);
        StatusBarUtils.setStatusBarPadding(this, topLayout, 45);
        if (isDarkColor) {
            this.backView.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_back_white));
            this.titleView.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.backView.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_back_black));
            this.titleView.setTextColor(this.getResources().getColor(R.color.text_deep));
        }

        StatusBarUtils.setStatusBarDark(this, isDarkColor);
    }

    private final void showCannotExitTip() {
        Toast.makeText(this, "您选择的站点无法自助出站，请联系车站工作人员。", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes from the temporary-exit submission and 1002 from the makeup submission. Both
        // codes and their data are passed up and the screen closes; any other result, such as a
        // back press, keeps this screen open.
        if (resultCode == 1001) {
            this.setResult(resultCode, data);
            Toast.makeText(this, "自助进出站成功！", Toast.LENGTH_LONG).show();
            this.finish();
        } else if (resultCode == 1002) {
            this.setResult(resultCode, data);
            Toast.makeText(this, "补登成功！", Toast.LENGTH_LONG).show();
            this.finish();
        }

    }

}
