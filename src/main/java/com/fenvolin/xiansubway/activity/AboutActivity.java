/*
 * Shows the about screen with the app version and, on request, runs an upgrade check. initViews
 * fills the toolbar and both version labels. onClick sends row taps either to the upgrade check or
 * to web pages opened through LoginNavigator. The upgrade dialog is built in a forced or an
 * optional form, depending on the response status. Its upgrade button asks for storage permission
 * and then starts the upgrade once, guarded by mHasClickUpdate.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UpgradeManager;
import com.fenvolin.xiansubway.util.AppUtils;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.permission.PermissionCallback;
import com.fenvolin.xiansubway.util.permission.request.PermissionRequester;
import com.fenvolin.xiansubway.widget.CommonDialog;

import java.util.List;

public class AboutActivity extends BaseActivity implements UpgradeManager.UpgradeListener {
    Toolbar toolbar;
    TextView title;
    private TextView tvVersion;
    private TextView tvCurrentVersion;
    private String version;
    /**
     * Set on the first upgrade tap and never cleared here, so later taps in this activity show the
     * in-progress toast instead of starting another upgrade.
     */
    private boolean mHasClickUpdate = false;

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        tvVersion = findViewById(R.id.tv_version);
        tvCurrentVersion = findViewById(R.id.tv_current_version);
        //返回
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.about);
        // Both labels get the same text, e.g. a version name of 2.3.1 is shown as "v 2.3.1".
        version = "v " + AppUtils.getVersionName(this);
        tvVersion.setText(version);
        tvCurrentVersion.setText(version);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_about;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_give_mark:
                break;
            case R.id.ll_version_instru:
                break;
            case R.id.ll_version_check:
                // This activity is passed as the UpgradeListener, and its showUpgradeDialog builds
                // the dialog.
                UpgradeManager.getInstance().checkUpgrade(this, this);
                break;
            case R.id.tv_app_description:
                LoginNavigator.openUrl("http://docs.example:8888/busAPP/xian/appDescribe.html", false);
                break;
            case R.id.tv_user_protocol:
                LoginNavigator.openUrl("https://articles.example/down/protocol.html", false);
                break;
            case R.id.tv_privacy_protocol:
                LoginNavigator.openUrl("https://articles.example/down/protocolPrivacy.html", false);
                break;
            // Any view without a case, including the toolbar navigation button registered in
            // initViews, finishes the activity.
            default:
                finish();
                break;
        }
    }

    @Override
    public void showUpgradeDialog(Activity activity, final ClientUpgradeRes res) {
        // Status 206 or 203 builds the forced dialog; every other status builds one that can be
        // closed.
        if (res.resultStatus == 206 || res.resultStatus == 203) {
            buildUpdateDialog(res,true);
        } else {
            buildUpdateDialog(res,false);
        }
    }

    private void buildUpdateDialog(ClientUpgradeRes res,boolean forceUpdate){
        // Built with setCancelable(false) in both forms, so the optional form closes only through
        // the iv_close icon or after an upgrade tap.
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(this)
                .setContentView(R.layout.dialog_upgrade)
                .setWidth(400)
                .setHeight(270)
                .setStyle(R.style.RoundCornerDialogStyle)
                .setCancelable(false)
                .build();
        TextView tvVersion = (TextView) dialog.getView().findViewById(R.id.tv_version);
        tvVersion.setText(res.upgradeVersion);
        TextView tvUpgradeDesc = (TextView) dialog.getView().findViewById(R.id.tv_upgrade_desc);
        tvUpgradeDesc.setText(res.guideMemo);
        Button btnUpgrade = (Button) dialog.getView().findViewById(R.id.btn_upgrade);
        // The upgrade is started inside the permission callback, so nothing starts until the
        // requester reports a result.
        btnUpgrade.setOnClickListener(view -> PermissionRequester.with(AboutActivity.this).request(this.getString(R.string.privacy_storage_app_update),
                2,new PermissionCallback() {
                    @Override
                    public void onResult(List<String> permanentDeniedPermissions, boolean forbever) {
                        super.onResult(permanentDeniedPermissions, forbever);
                        if (!mHasClickUpdate){
                            mHasClickUpdate = true;
                            UpgradeManager.getInstance().startUpgrade(res);
                        }else {
                            ToastUtil.show("请稍后，正在更新中");
                        }
                        // A forced dialog stays open after the tap; only the optional one is
                        // dismissed here.
                        if(!forceUpdate){
                            dialog.dismiss();
                        }
                    }
                }));
        ImageView cancel = dialog.getView().findViewById(R.id.iv_close);
        cancel.setOnClickListener(view -> dialog.dismiss());
        // The forced form hides the close icon, leaving no control in the dialog that dismisses
        // it.
        if (forceUpdate){
            dialog.setCancelable(false);
            cancel.setVisibility(View.GONE);
        }
        dialog.show();
    }
}
