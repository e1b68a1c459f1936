/*
 * Collects a reason for the chosen station and submits it either as a makeup trip record or as a
 * finish-trip request that lets the rider exit. onCreate reads the mode flags and station data
 * from the intent, fills the texts in updateViews and wires the buttons, and the colour theme is
 * applied 20 ms later. Submit runs submitMakeupTrip when forSuprecord is set and submitFinishTrip
 * when forNpsTemp is set. Each one posts a parameter map to a URL read from CacheUtils and
 * finishes with result 1002 or 1001 on success. submitFinishTrip also saves the map to
 * OfflineCache and reports 1001 when the network is reported down or the request errors.
 */
package com.melrerex.gzmetrolite.module.station;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melrerex.gzmetrolite.GZQRCode;
import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.http.ApiResponse;
import com.melrerex.gzmetrolite.http.HttpCallback;
import com.melrerex.gzmetrolite.http.HttpManager;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.ColorUtils;
import com.melrerex.gzmetrolite.utils.DialogUtils;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.OfflineCache;
import com.melrerex.gzmetrolite.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReasonActivity extends AppCompatActivity {
    private ImageView backView;
    private TextView titleView;
    private TextView stationNameView;
    private TextView messageView;
    private TextView messageView2;
    private RadioButton reasonButton1;
    private RadioButton reasonButton2;
    private RadioButton reasonButton3;
    private RadioButton reasonButton4;
    private TextView submitButton;
    private RadioGroup reasonGroup;
    /**
     * Holds this activity so the anonymous callbacks can use it as their context.
     */
    private Activity context;
    private Dialog loadingDialog;

    /**
     * Replaced by the intent value in onCreate, which can be null if the extra is absent.
     */
    private String orderType = "";
    /**
     * Filled at submit time from the label of the checked radio button and sent as plain text.
     */
    private String reason = "";
    private String stationCode;
    private String stationCN;
    private String waterNo;
    private String tradeNo;
    private String colorStr;
    private boolean forSuprecord;
    private boolean forNpsTemp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.context = this;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reason);
        this.backView = this.findViewById(R.id.iv_back);
        this.titleView = this.findViewById(R.id.tv_title);
        this.stationNameView = this.findViewById(R.id.temp_tv_station);
        RelativeLayout selectStationLayout = findViewById(R.id.temp_qrcode_select_station);
        this.submitButton = this.findViewById(R.id.temp_btn);
        this.reasonGroup = this.findViewById(R.id.temp_qrc_reason);
        this.messageView = this.findViewById(R.id.tv_message);
        this.messageView2 = this.findViewById(R.id.tv_msg_2);
        this.reasonButton1 = this.findViewById(R.id.reason_1);
        this.reasonButton2 = this.findViewById(R.id.reason_2);
        this.reasonButton3 = this.findViewById(R.id.reason_3);
        this.reasonButton4 = this.findViewById(R.id.reason_4);
        // Each button gets its own drawable. setCompoundDrawables only draws a drawable whose
        // bounds are set, so each one is sized to 50 by 50 first.
        Drawable rb1 = this.getResources().getDrawable(R.drawable.radiobutton_bg);
        rb1.setBounds(0, 0, 50, 50);
        this.reasonButton1.setCompoundDrawables(rb1, null, null, null);
        Drawable rb2 = this.getResources().getDrawable(R.drawable.radiobutton_bg);
        rb2.setBounds(0, 0, 50, 50);
        this.reasonButton2.setCompoundDrawables(rb2, null, null, null);
        Drawable rb3 = this.getResources().getDrawable(R.drawable.radiobutton_bg);
        rb3.setBounds(0, 0, 50, 50);
        this.reasonButton3.setCompoundDrawables(rb3, null, null, null);
        Drawable rb4 = this.getResources().getDrawable(R.drawable.radiobutton_bg);
        rb4.setBounds(0, 0, 50, 50);
        this.reasonButton4.setCompoundDrawables(rb4, null, null, null);

        Intent intent = this.getIntent();
        if (intent != null) {
            this.forSuprecord = intent.getBooleanExtra("forSuprecord", false);
            this.forNpsTemp = intent.getBooleanExtra("forNpsTemp", false);
            this.orderType = intent.getStringExtra("orderType");
            intent.getStringExtra("stationId");
            this.waterNo = intent.getStringExtra("waterNo");
            // This is the caller's bstationcode, which NewStationChooseActivity only sends when it
            // is not empty. It becomes stationCode in both requests.
            this.stationCode = intent.getStringExtra("enStationId");
            this.tradeNo = intent.getStringExtra("ticketTransSeq");
            this.stationCN = intent.getStringExtra("stationCN");
        }

        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        ReasonActivity.this.applyColorTheme();
                    }
                });
            }
        }, 20L);
        // Texts are set right away from the fields just read, before the delayed theme runs.
        this.updateViews();
        this.bindClicks();
    }

    private final void bindClicks() {
        this.backView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ReasonActivity.this.finish();
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The two checks are independent, so if both flags were set, both requests would
                // be sent.
                if (ReasonActivity.this.forSuprecord) {
                    ReasonActivity.this.submitMakeupTrip();
                }

                if (ReasonActivity.this.forNpsTemp) {
                    ReasonActivity.this.submitFinishTrip();
                }

            }
        });
    }

    private final void updateViews() {
        if (this.forSuprecord) {
            this.messageView.setVisibility(View.GONE);
            this.messageView2.setText("选择补登原因");
            if ("01".equals(this.orderType)) {
                this.titleView.setText("补登行程进站数据");
            } else if ("02".equals(this.orderType)) {
                this.titleView.setText("补登行程出站数据");
            }
        }

        // This block runs after the makeup block, so in temporary-exit mode its title and second
        // message take precedence.
        if (this.forNpsTemp) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView2.setText("选择自助补票原因");
            this.titleView.setText("无法出站");
            this.messageView.setText("当前乘车码显示为进站码，自助补充本次进站信息后即可出站");
        }

        this.stationNameView.setText(this.stationCN);
    }

    private final void submitMakeupTrip() {
        this.loadingDialog = DialogUtils.showLoadingDialog(this.context, "请稍候...", false);
        String url = CacheUtils.with(this.context).get(APIConfig.SDK_API_MAKEUP_TRIP);
        // The reason is the visible text of the checked radio button, read from whichever button
        // the RadioGroup reports as checked.
        this.reason = ((RadioButton) this.findViewById(this.reasonGroup.getCheckedRadioButtonId())).getText().toString();
        final Map map = new HashMap();
        map.put("appid", GZQRLib.getAppid());
        map.put("partnerid", GZQRLib.getPartnerid());
        map.put("userid", GZQRLib.getAppUserId(this.context));
        // dealType, trade_no and waterNo are the values forwarded by the station chooser, so a
        // makeup record carries the chooser's orderType.
        map.put("dealType", this.orderType);
        map.put("trade_no", this.tradeNo);
        map.put("stationCode", this.stationCode);
        map.put("waterNo", this.waterNo);
        // dealTime is the device's current time at submit, not the time of the original trip.
        map.put("dealTime", MiscUtils.getCurrentTime());
        map.put("reason", this.reason);
        HttpManager.postMap(this.context, url, map, new HttpCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (ReasonActivity.this.loadingDialog != null && ReasonActivity.this.loadingDialog.isShowing()) {
                    ReasonActivity.this.loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                super.onSuccess(apiResponse);
                // On "OK" the QR code status is resynced, and 1002 is returned with no data
                // intent. Any other code shows the server message and keeps the screen open for
                // another try.
                if (Objects.equals("OK", apiResponse.getCode())) {
                    GZQRCode.syncQrCodeStatus();
                    ReasonActivity.this.setResult(1002);
                    ReasonActivity.this.finish();
                } else {
                    Toast.makeText(ReasonActivity.this.context, apiResponse.getMsg(), Toast.LENGTH_LONG).show();
                }

                if (ReasonActivity.this.loadingDialog != null && ReasonActivity.this.loadingDialog.isShowing()) {
                    ReasonActivity.this.loadingDialog.dismiss();
                }

            }
        });
    }

    private final void submitFinishTrip() {
        this.loadingDialog = DialogUtils.showLoadingDialog(this.context, "请稍候...", false);
        String url = CacheUtils.with(this.context).get(APIConfig.SDK_API_FINISH_TRIP);
        this.reason = ((RadioButton) this.findViewById(this.reasonGroup.getCheckedRadioButtonId())).getText().toString();
        final Map map = new HashMap();
        map.put("appid", GZQRLib.getAppid());
        map.put("partnerid", GZQRLib.getPartnerid());
        map.put("userid", GZQRLib.getAppUserId(this.context));
        // dealType is fixed to "01" because the chooser only opens this mode for entry records.
        map.put("dealType", "01");
        map.put("dealTime", MiscUtils.getCurrentTime());
        map.put("reason", this.reason);
        map.put("stationCode", this.stationCode);
        // The result is a boxed Boolean, and only an explicit false takes the offline path; null
        // or true tries the network.
        Boolean connected = MiscUtils.getNetworkConnected(this.context, 0);
        if (connected != null && !connected) {
            // Offline, the request map is stored for later and counted as a self-help use. The
            // result is reported as 1001, as if the server had accepted it.
            OfflineCache.save(this.context, map);
            OfflineCache.recordSelfHelpCount(this.context);
            this.setResult(1001);
            this.finish();
        } else {
            HttpManager.postMap(this.context, url, map, new HttpCallback() {
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // On a network error while the dialog is still showing, the same offline
                    // fallback runs: the map is queued, the count is raised and 1001 is returned.
                    if (ReasonActivity.this.loadingDialog != null && ReasonActivity.this.loadingDialog.isShowing()) {
                        ReasonActivity.this.loadingDialog.dismiss();
                        OfflineCache.save(ReasonActivity.this.context, map);
                        OfflineCache.recordSelfHelpCount(ReasonActivity.this.context);
                        ReasonActivity.this.setResult(1001);
                        ReasonActivity.this.finish();
                    }
                }

                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    super.onSuccess(apiResponse);
                    if (Objects.equals("OK", apiResponse.getCode())) {
                        // The self-help count is raised on online success too, so it covers both
                        // submitted and queued requests.
                        OfflineCache.recordSelfHelpCount(ReasonActivity.this.context);
                        GZQRCode.syncQrCodeStatus();
                        ReasonActivity.this.setResult(1001);
                        ReasonActivity.this.finish();
                    } else {
                        Toast.makeText(ReasonActivity.this.context, apiResponse.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    if (ReasonActivity.this.loadingDialog != null && ReasonActivity.this.loadingDialog.isShowing()) {
                        ReasonActivity.this.loadingDialog.dismiss();
                    }

                }
            });
        }

    }

    private final void applyColorTheme() {
        // The same theming as the chooser: an empty colorStr becomes white, and the bar and
        // status-bar contrast follow from how dark the colour is.
        if (MiscUtils.isEmpty((CharSequence) (this.colorStr = this.getIntent().getStringExtra("colorStr")))) {
            this.colorStr = "#ffffff";
        }

        int color = ColorUtils.parseColor(this.colorStr);
        LinearLayout topLayout = this.findViewById(R.id.ll_top);
        topLayout.setBackgroundColor(color);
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


}
