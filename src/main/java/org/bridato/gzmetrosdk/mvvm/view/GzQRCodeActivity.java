/*
 * Shows a refreshing transit QR code and responds to the GZQRCode generator through its listener
 * callbacks. The lifecycle drives the generator: onResume shows the loading panel and starts it,
 * onPause stops it, and onDestroy destroys it. Each callback picks one of three panels through
 * showPanel. onShowQrCode renders the code bitmap. onQrCodeError maps the error text to an image,
 * a message, a button label and a button action. Status changes only rewrite the tips and toolbar
 * items through updateTips. Server calls to finish a trip, log out and fetch the help link go
 * through GzPresenter.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.melrerex.gzmetrolite.GZQRCode;
import com.melrerex.gzmetrolite.GzPresenter;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.journey.dialog.ForceExitDialog;
import metro.sdk.core.mvvm.viewmodel.BaseViewModel;
import metro.sdk.core.util.Logger;
import metro.sdk.core.util.QrBitmapTask;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.app.AppConstants;
import org.bridato.gzmetrosdk.utils.ActivityUtils;
import org.bridato.gzmetrosdk.utils.AppUtils;
import org.json.JSONObject;

public class GzQRCodeActivity extends BaseActivity<BaseViewModel> implements GZQRCode.OnQrCodeListener {

    public ConstraintLayout toolBar;
    public View barEndBg;
    public ImageView qrCodeImage;
    public Group errorGroup;
    public Group successGroup;
    public LinearLayout loadingLayout;
    public ImageView errorImage;
    public TextView errorText;
    public TextView errorButton;
    public TextView payMethodText;
    public TextView journeyText;
    public TextView refreshText;
    public TextView tipsText;
    public View moreHolder;
    /**
     * Last status passed to onShowQrCode, stored after the tips and panel have been updated.
     */
    public String status;
    /**
     * Built in initView with this activity as the listener. onResume, onPause, onDestroy,
     * showPanel(2) and every restart path need it to be non-null.
     */
    public GZQRCode qrCode;
    /**
     * Read once from the generator after build, then passed to every QrBitmapTask so each rendered
     * code carries the logo.
     */
    public String logoBase64;
    /**
     * Created only for the DEVICE_CHANGED error. LogoutCallback reads this field to dismiss the
     * dialog when the logout call finishes.
     */
    public ForceExitDialog logoutDialog;

    @Override
    public boolean setBarBackEnabled() {
        return false;
    }

    @Override
    public Class<BaseViewModel> provideViewModel() {
        return BaseViewModel.class;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.gz_activity_qrcode;
    }

    @Override
    public Object providerTitle() {
        return "";
    }

    @Override
    public void subscribeLiveData() {
        super.subscribeLiveData();
    }

    @Override
    public void initView() {
        super.initView();
        toolBar = findViewById(R.id.tool_bar);
        barEndBg = findViewById(R.id.iv_bar_end_bg);
        qrCodeImage = findViewById(R.id.iv_qr_code);
        errorGroup = findViewById(R.id.group_qr_error);
        successGroup = findViewById(R.id.group_qr_success);
        loadingLayout = findViewById(R.id.loading_layout);
        errorImage = findViewById(R.id.iv_error_qr_metro);
        errorText = findViewById(R.id.tv_error_qr_metro);
        errorButton = findViewById(R.id.btn_error_qr_metro);
        payMethodText = findViewById(R.id.pay_method_qr_metro);
        journeyText = findViewById(R.id.journey_qr_metro);
        refreshText = findViewById(R.id.click_refresh_qr_code);
        tipsText = findViewById(R.id.tips_single_pay_qr_code);
        //去掉文字上部图片
        refreshText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tipsText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        //动态切换
        if (AppConstants.isCDCity){
            findViewById(R.id.root_qr_code).setBackgroundResource(R.drawable.gz_zyh_qr_main_bg);
            findViewById(R.id.view_metro).setBackgroundResource(R.drawable.gz_zyh_qr_metro);
            ((ImageView) findViewById(R.id.zyh_gz_qr_tree)).setVisibility(View.GONE);
            errorButton.setBackgroundResource(R.drawable.zyh_solid_2087ff_22dp);
        }

        moreHolder = findViewById(R.id.view_bar_more_holder);
        // The holder is visible only while updateTips has been given status "01", so ending a trip
        // can be reached only in that state.
        moreHolder.setOnClickListener(this::finishTrip);

        //修正状态栏高度
        toolBar.setBackground(null);
        ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) toolBar.getLayoutParams();
        // Looks up the platform status bar height by resource name. If the resource is absent, the
        // id is 0 and the margin stays 0. For example, a 72-pixel status bar pushes the toolbar
        // down by 72 pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        layoutParam.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParam);
        barEndBg.setBackgroundResource(R.drawable.zyh_bg_white_rad_alpha_16dp);

        //二维码
        qrCode = GZQRCode.with(this)
                .setOnQrCodeListener(this)
                .setQrCodeInterval(1)
                .build();
        logoBase64 = qrCode.getLogoBase64();

        // Tapping the code image restarts generation from the loading panel, which is the same
        // path as onResume.
        qrCodeImage.setOnClickListener(this::restartQrCode);
        payMethodText.setOnClickListener(this::goToPayMethod);
        journeyText.setOnClickListener(this::goToJourney);
        findViewById(R.id.tv_common_problem).setOnClickListener(v -> {
            openHelpPage();
        });
    }

    @Override
    public void initData() {
        TextView title;
        title = findViewById(R.id.tv_qr_top_title);
        title.setText(R.string.gz_metro);
        title = findViewById(R.id.tv_qr_title);
        title.setText(getString(R.string.gz_metro_qr_code));
    }

    private void goToJourney(View v) {
        ActivityUtils.gotoActivity(this, GzJourneyActivity.class);
    }

    private void goToPayMethod(View v) {
        ActivityUtils.gotoActivity(this, GzPayMethodActivity.class);
    }

    private void restartQrCode(View v) {
        showPanel(0);
        qrCode.startQRCode();
    }

    private void finishTrip(View v) {
        // Sends only the stored app user id. Success has no handler; on failure the server message
        // is shown as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", AppConstants.GZ_APP_USER_ID);
        GzPresenter.with(this).call(GzApi.FINISH_TRIP, params, new GzCallBack() {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                showToast(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground shows the loading panel before starting, which hides the
        // previous code image until a new one is delivered.
        showPanel(0);
        qrCode.startQRCode();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the start in onResume. showPanel(2) also stops the generator when an error
        // arrives.
        qrCode.stopQRCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the start and stop cycle driven by onResume and onPause.
        qrCode.destroyQRCode();
    }

    @Override
    public void onShowQrCode(String qrContent, String status, String totalStation, JSONObject travelOriginal) {
        Logger.log(3, "onShowQrCode：" + status + "---" + totalStation + "---" + travelOriginal);
        // Tips are set before the panel switch. showPanel(1) does not touch the tips, so the text
        // set here stays.
        updateTips(status);
        showPanel(1);
        // The bitmap is built off the content and the cached logo, with qrCodeImage as its target;
        // showPanel(1) has already made that view visible.
        QrBitmapTask task = new QrBitmapTask(qrContent, logoBase64, qrCodeImage);
        task.execute();
        this.status = status;
    }

    @Override
    public void onQrCodeError(int code, String text, String message) {
        Logger.log(3, "onQrCodeError：" + code + "---" + text + "---" + message);
        // Panel 2 clears the old bitmap and stops the generator. It stays stopped until the image
        // tap, the error button's default action or onResume starts it again.
        showPanel(2);

        // Any text not listed below keeps the 404 image. Each listed case picks its own image,
        // using the zyh variant when isCDCity is set.
        int resource = R.drawable.gz_error_404;
        if (AppConstants.isCDCity){
            resource = R.drawable.gz_zyh_error_404;
        }

        switch (text) {
            case "USER_CARD_NOT_OPENED":
                resource = R.drawable.gz_error_paymethod;
                if (AppConstants.isCDCity){
                    resource = R.drawable.gz_zyh_error_paymethod;
                }
                break;
            case "USER_BLACK_LIST":
                resource = R.drawable.gz_error_kefu;
                if (AppConstants.isCDCity){
                    resource = R.drawable.gz_zyh_error_kefu;
                }
                break;
            case "USER_CHG_DEVICE_LT_NOT_USE_CARDCODE":
                resource = R.drawable.gz_error_paymethod;
                if (AppConstants.isCDCity){
                    resource = R.drawable.gz_zyh_error_paymethod;
                }
                break;
            case "USER_NEED_FINISH_SUPRECORD":
                resource = R.drawable.gz_error_sup;
                if (AppConstants.isCDCity){
                    resource = R.drawable.gz_zyh_error_sup;
                }
                break;
            case "DEVICE_CHANGED":
                resource = R.drawable.gz_error_404;
                if (AppConstants.isCDCity){
                    resource = R.drawable.gz_zyh_error_404;
                }
                break;
            case "DEVICE_ID_EXISTS":
                resource = R.drawable.gz_error_kefu;
                if (AppConstants.isCDCity){
                    resource = R.drawable.gz_zyh_error_kefu;
                }
                break;
            case "USER_UNSIGNING":
                resource = R.drawable.gz_error_notice;
                if (AppConstants.isCDCity){
                    resource = R.drawable.gz_zyh_error_notice;
                }
                break;
        }
        errorImage.setImageResource(resource);

        // USER_CARD_NOT_OPENED takes its message here. Every other text goes through the switch,
        // where unlisted texts fall back to error_qr_system.
        if (text.equals("USER_CARD_NOT_OPENED")){
            errorText.setText(getString(R.string.gz_error_code_pay_method_not_open));
        }else {
            // This local int shadows the errorText view, which is why the view is reached as
            // this.errorText below.
            int errorText = R.string.error_qr_system;
            switch (text) {
                case "USER_UNSIGNING":
                    errorText = R.string.gz_error_code_un_binding;
                    break;
                case "DEVICE_ID_EXISTS":
                    errorText = R.string.gz_error_code_qr_error;
                    break;
                case "USER_BLACK_LIST":
                    errorText = R.string.error_customer_service;
                    break;
                case "USER_CHG_DEVICE_LT_NOT_USE_CARDCODE":
                    errorText = R.string.gz_error_code_re_bind;
                    break;
                case "USER_NEED_FINISH_SUPRECORD":
                    errorText = R.string.error_code_single_journey;
                    break;
                case "DEVICE_CHANGED":
                    errorText = R.string.gz_error_code_log_out;
                    break;
            }
            this.errorText.setText(errorText);
        }

        // The label defaults to refresh. For example, USER_BLACK_LIST ends with the kefu image,
        // the error_customer_service message and the connect_cus_service label, and tapping the
        // button opens the help page.
        int resText = R.string.refresh;
        switch (text) {
            case "USER_UNSIGNING":
                resText = R.string.view_pay_method;
                break;
            case "USER_CARD_NOT_OPENED":
                resText = R.string.view_pay_method;
                break;
            case "DEVICE_ID_EXISTS":
                resText = R.string.connect_cus_service;
                break;
            case "USER_BLACK_LIST":
                resText = R.string.connect_cus_service;
                break;
            case "USER_CHG_DEVICE_LT_NOT_USE_CARDCODE":
                resText = R.string.to_unbind;
                break;
            case "USER_NEED_FINISH_SUPRECORD":
                resText = R.string.go_to_journey;
                break;
            case "DEVICE_CHANGED":
                resText = R.string.exit;
                break;
        }

        errorButton.setText(resText);
        // Each error replaces the earlier listener, so the action always matches the latest error
        // text.
        errorButton.setOnClickListener(v -> {
            handleErrorAction(text, v);
        });
        // DEVICE_CHANGED also opens a forced-exit dialog whose action calls logout. The error
        // button beneath it sets SDK_ACTIVITY_FINISH directly instead.
        if (text.equals("DEVICE_CHANGED")) {
            logoutDialog = new ForceExitDialog(this, getString(R.string.gz_error_code_log_out), this::logout);
            logoutDialog.show();
        }
    }

    private void logout(View v) {
        // Runs only as the forced-exit dialog's action, which is why logoutDialog is set when
        // LogoutCallback dismisses it.
        String userId = AppConstants.GZ_APP_USER_ID;
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", userId);
        GzPresenter.with(this).call(GzApi.LOGOUT, params, new LogoutCallback(this));
    }

    private void handleErrorAction(String text, View v) {
        // Dispatches the button tap by the same text used to build the panel. Both binding cases
        // and USER_CARD_NOT_OPENED open the pay method page. Any unlisted text restarts the code
        // from the loading panel.
        switch (text) {
            case "USER_UNSIGNING":
            case "USER_CHG_DEVICE_LT_NOT_USE_CARDCODE":
                //去支付绑定卡页面
                ActivityUtils.gotoActivity(this, GzPayMethodActivity.class);
                break;
            case "DEVICE_ID_EXISTS":
            case "USER_BLACK_LIST":
                openHelpPage();
                break;
            case "USER_CARD_NOT_OPENED":
                //去支付绑定卡页面
                ActivityUtils.gotoActivity(this, GzPayMethodActivity.class);
                break;
            case "USER_NEED_FINISH_SUPRECORD":
                ActivityUtils.gotoActivity(this, GzJourneyActivity.class);
                break;
            case "DEVICE_CHANGED":
                // Sets the shared finish flag without calling logout. The dialog path sets the
                // same flag once its logout call finishes.
                AppUtils.SDK_ACTIVITY_FINISH.setValue(true);
                break;
            default:
                showPanel(0);
                qrCode.startQRCode();
        }
    }

    public final void openHelpPage() {
        // Asks the server for the help link; the loading indicator is on from onStart to onFinish.
        Map<String, Object> params = new HashMap<>();
        params.put("linkType", "H5_HELP_URL");
        GzPresenter.with(this).call(GzApi.GET_HYPER_LINK, params, new GzCallBack() {
            @Override
            public void onStart() {
                super.onStart();
                mViewModel.setLoading(true);
            }

            @Override
            public void onSuccess(APIResult result) {
                super.onSuccess(result);
                Logger.log(1, result.getData());
                Gson jsonParser = new Gson();
                // Parses the data string into a raw Map and stops on a null result. The "url"
                // entry is launched with an empty title, so GzWebActivity takes its title from the
                // loaded page.
                Map data = jsonParser.fromJson(result.getData(), Map.class);
                if (data == null) return;
                String url = (String) data.get("url");
                GzWebActivity.launch(GzQRCodeActivity.this, "", url);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mViewModel.setLoading(false);
            }
        });
    }

    /**
     * Hides the image, loading and error parts and shows the success group, then reveals one
     * panel. 0 is loading with the default tips, 1 is the code image, and 2 is the error group.
     * Any other value leaves only the success group shown.
     */
    public final void showPanel(int panel) {
        qrCodeImage.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        errorGroup.setVisibility(View.INVISIBLE);
        successGroup.setVisibility(View.VISIBLE);
        if (panel == 0) {
            updateTips("");
            loadingLayout.setVisibility(View.VISIBLE);
        } else if (panel == 1) {
            qrCodeImage.setVisibility(View.VISIBLE);
        } else if (panel == 2) {
            qrCodeImage.setImageBitmap(null);
            qrCode.stopQRCode();
            updateTips("");
            errorGroup.setVisibility(View.VISIBLE);
            successGroup.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onQrCodeStatusChange(String status, String remain, String message) {
        // A status change updates only the tips and toolbar items; the panel and the code image
        // stay as they are.
        updateTips(status);
    }

    /**
     * An empty status and "01" both show the in-mix tips, and only "01" shows the more label, its
     * holder and the bar line. "02" and "04" show the out-mix tips and "03" shows the in-mix tips.
     * Any other non-empty status hides the toolbar items and leaves the tips text unchanged.
     */
    public final void updateTips(String status) {
        TextView moreToolBarGz = findViewById(R.id.more_tool_bar_gz);
        View moreHolderView = findViewById(R.id.view_bar_more_holder);
        View barLine = findViewById(R.id.v_line_bar);
        if (status.isEmpty()) {
            tipsText.setText(R.string.gz_in_mix_use_tips);
            moreToolBarGz.setVisibility(View.GONE);
            moreHolderView.setVisibility(View.GONE);
            barLine.setVisibility(View.GONE);
        } else if ("01".equals(status)) {
            tipsText.setText(R.string.gz_in_mix_use_tips);
            moreToolBarGz.setVisibility(View.VISIBLE);
            moreHolderView.setVisibility(View.VISIBLE);
            barLine.setVisibility(View.VISIBLE);
        } else {
            moreToolBarGz.setVisibility(View.GONE);
            moreHolderView.setVisibility(View.GONE);
            barLine.setVisibility(View.GONE);
            if ("02".equals(status) || "04".equals(status)) {
                tipsText.setText(R.string.gz_out_mix_use_tips);
            } else if ("03".equals(status)) {
                tipsText.setText(R.string.gz_in_mix_use_tips);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1001 asks the generator to refresh; any other result is ignored.
        if (resultCode == 1001) {
            qrCode.refreshQRCode();
        }
    }
}
