/*
 * Settings screen that sends each tapped row to another screen, to the system notification
 * settings, to an external mini program, or to a logout confirmation. initViews wires every row,
 * both buttons and the toolbar navigation to the single onClick, which dispatches by view id. Any
 * other id, such as the toolbar's navigation button, falls into the default branch and finishes
 * the activity. The notification row label follows NotificationStatusUtils.isEnabled. It is set
 * once in initToolBar and set again when the settings screen opened by toMessage returns under
 * REQUEST_SETTING_NOTIFICATION.
 */
package com.fenvolin.xiansubway.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.NotificationStatusUtils;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult in every branch of toMessage, including the
     * fallback, and matched in onActivityResult to refresh the notification label.
     */
    private static final int REQUEST_SETTING_NOTIFICATION=1;
    private final String TAG=SettingsActivity.class.getSimpleName();
    private Toolbar toolbar;
    private TextView title;
    private TextView messageText;

    @Override
    protected void initViews() {
        toolbar=findViewById(R.id.tool_bar);
        title=findViewById(R.id.title);
        messageText=findViewById(R.id.message_text);
        // All rows and buttons share this activity as their listener, so onClick must add a case
        // for any new clickable row, or a tap on it will finish the screen through the default
        // branch.
        findViewById(R.id.ll_set_message).setOnClickListener(this);
        findViewById(R.id.ll_set_bank_manager).setOnClickListener(this);
        findViewById(R.id.ll_set_pay_channel).setOnClickListener(this);
        findViewById(R.id.ll_set_change_password).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_unregister).setOnClickListener(this);
        findViewById(R.id.ll_set_change_phone).setOnClickListener(this);
        findViewById(R.id.ll_interface_management).setOnClickListener(this);
        // Must run after the findViewById calls above, because initToolBar dereferences toolbar,
        // title and messageText.
        initToolBar();
    }

    private void initToolBar(){
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.settings);
        // The label reflects the current notification permission state; onActivityResult repeats
        // the same check so the text stays correct after the user changes it in system settings.
        if (NotificationStatusUtils.isEnabled(this)){
            messageText.setText("已开通");
        }else {
            messageText.setText("点击设置");
        }
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Runs after the base class's own pre-layout setup and before the content view is set.
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_set_message:
                toMessage();
                break;
            case R.id.ll_set_bank_manager:
                // Bank card management needs a logged-in user; otherwise LoginNavigator opens the
                // login flow instead of the card list.
                if(UserSession.isLogin()){
                    startActivity(new Intent(SettingsActivity.this, MyBankCardActivity.class));
                }else {
                    LoginNavigator.toLogin(SettingsActivity.this,false);
                }
                break;
            case R.id.ll_set_pay_channel:
                startActivity(new Intent(SettingsActivity.this, PayChannelSettingActivity.class));
                break;
            case R.id.ll_set_change_password:
                startActivity(new Intent(SettingsActivity.this, ModifyPasswordActivity.class));
                break;
            case R.id.ll_set_change_phone:
                // Changing the phone number is not handled in the app: AccountCodeUtils opens a
                // mini program, and the page path travels in the bundle under EXTRA_PATH.
                Bundle bundle=new Bundle();
                bundle.putString(AccountCodeUtils.EXTRA_PATH,"pages/updatePhoneNum/updatePhoneNum");
                AccountCodeUtils.openMiniProgram("YOUR_MINI_PROGRAM_APP_ID",bundle);
                break;
            case R.id.ll_interface_management:
                startActivity(new Intent(SettingsActivity.this, InterfaceManagementActivity.class));
                break;
            case R.id.btn_exit:
                // The analytics event fires on the tap, before the dialog, so it also counts users
                // who then choose not to log out.
                MobclickAgent.onEvent(this, "SETTINGS_LOGOUT");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认退出当前账号？");
                builder.setNegativeButton("不退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("立即退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs out through AccountCodeUtils, closes the dialog and opens
                        // HomeActivity; this activity itself is not finished here.
                        AccountCodeUtils.logout();
                        dialog.dismiss();
                        Intent intent = new Intent(SettingsActivity.this, HomeActivity.class);
                        startActivity(intent);
                    }
                }).setCancelable(false).show();
                break;
            case R.id.btn_unregister:
                startActivity(new Intent(SettingsActivity.this,UnregisterActivity.class));
                break;
            // Also reached by the toolbar navigation button, whose listener is this activity, so
            // back navigation ends up here.
            default: finish();
        }
    }

    /**
     * Chooses the notification settings intent by SDK level. SDK 26 and up use
     * ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE. SDK 21 to 25 use the action string
     * with "app_package" and "app_uid" extras. Exactly 19 opens the app details page through a
     * package: URI. Any other level falls through to general settings; SDK 20, for example, lands
     * in the last else. Every path uses REQUEST_SETTING_NOTIFICATION, so onActivityResult
     * refreshes the label.
     */
    private void toMessage(){
        ApplicationInfo applicationInfo = getApplicationInfo();
        String pkg = getApplicationContext().getPackageName();
        // The uid is needed only by the SDK 21 to 25 branch.
        int uid = applicationInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                startActivityForResult(intent,REQUEST_SETTING_NOTIFICATION);
            } else if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent();
                intent.setAction("android.settings.NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                startActivityForResult(intent,REQUEST_SETTING_NOTIFICATION);
            }else if(Build.VERSION.SDK_INT == 19){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + pkg));
                startActivityForResult(intent,REQUEST_SETTING_NOTIFICATION);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent,REQUEST_SETTING_NOTIFICATION);
            }
        } catch (Exception e) {
            // Any exception from the chosen intent, such as no activity able to handle it, falls
            // back to the general settings screen, still using the same request code.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivityForResult(intent,REQUEST_SETTING_NOTIFICATION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_SETTING_NOTIFICATION:
                if (NotificationStatusUtils.isEnabled(this)){
                    messageText.setText("已开通");
                }else {
                    messageText.setText("点击设置");
                }
                break;
        }
    }

}
