/*
 * Base activity that runs the lifecycle shared by the app's screens. onCreate reads the launching
 * intent, runs the hooks around setContentView, then calls both initViews overloads. On each
 * resume it may route a pending push-notification jump and report a return to the foreground
 * through a static flag that onStop clears. It also starts page analytics that onPause ends. As a
 * task listener it shows a loading indicator before a background task, then dismisses it and
 * handles an empty string or a BaseResult with a toast or a login redirect.
 */
package com.fenvolin.xiansubway;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.xiansubway.activity.NotificationsActivity;
import com.fenvolin.xiansubway.entity.ParamsInfo;
import com.fenvolin.xiansubway.util.LoadingUtil;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.model.BaseResult;
import com.fenvolin.xiansubway.receiver.MyJPReceiver;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, AsyncTaskRunner.TaskListener {

    /**
     * Static, so it is shared by every subclass instance; it ensures the foreground event fires
     * once per return to the foreground, not on every activity resume.
     */
    private static boolean IS_FOREGROUND = false;
    private ProgressDialog progressDialog;

    public abstract int getLayoutResId();

    protected abstract void initViews();

    /**
     * The order matters: intent data is read before the layout is set, and the Bundle overload of
     * initViews runs before the no-argument one, so views may rely on both.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromIntent(getIntent());
        doBeforeSetContentView();
        setContentView(getLayoutResId());
        doAfterSetContentView();
        initViews(savedInstanceState);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new intent rather
        // than the one that first launched this instance.
        setIntent(intent);
        getDataFromIntent(intent);
    }

    protected void getDataFromIntent(Intent intent) {
    }

    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needJudgeNotifyJump()) {
            jumpFromNotify();
        }
        // Only the first activity resumed after the flag was cleared in onStop sends the
        // foreground event.
        if (!IS_FOREGROUND) {
            IS_FOREGROUND = true;
            LoggerFactory.getLogContext().notifyClientEvent("ClientEvent_GotoForeground", null);
        }
        MobclickAgent.onResume(this);
        // Subclasses that return true skip activity-level page tracking, while session tracking
        // through onResume still runs.
        if (!justAnalyticsFragment()) {
            MobclickAgent.onPageStart(this.getClass().getName());
        }
    }

    /**
     * Routes on the pending push parameters' tag. Tags 1, 3, 6, 7 and 8 open the notifications
     * list, and tag 5 opens the intent the receiver builds. Any other tag leaves the parameters in
     * place, so they are checked again on the next resume.
     */
    protected void jumpFromNotify() {
        ParamsInfo jumpParams = MyJPReceiver.getJumpParams();
        if (jumpParams != null) {
            switch (jumpParams.getSubwayTag()) {
                case "1":
                case "3":
                case "6":
                case "7":
                case "8":
                    // Records when notifications were opened by saving the current time under
                    // homeNoticeDate.
                    PrefsManager.getInstance().putLong("homeNoticeDate", System.currentTimeMillis());
                    startActivity(new Intent(this, NotificationsActivity.class));
                    MyJPReceiver.clearJumpParams();
                    break;
                case "5":
                    Intent intent = MyJPReceiver.createJumpIntent(this, jumpParams);
                    startActivity(intent);
                    MyJPReceiver.clearJumpParams();
                    break;

            }
        }
    }

    protected boolean needJudgeNotifyJump() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (!justAnalyticsFragment()) {
            MobclickAgent.onPageEnd(getClass().getName());
        }
    }

    protected boolean justAnalyticsFragment() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is reset only if no process of this package is in the foreground, so switching
        // between the app's own activities does not send the background event.
        if (!isAppOnForeground(this)) {
            IS_FOREGROUND = false;
            LoggerFactory.getLogContext().notifyClientEvent("gotoBackground", null);
        }
    }

    /**
     * Returns true only when the screen is on and a running process whose name equals the package
     * name has IMPORTANCE_FOREGROUND. A null process list or a screen that is off gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean result = pm.isScreenOn();
        if (result) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Draws the layout under a transparent status bar, with the navigation bar left out, and sets
     * dark or light status-bar icons as asked.
     */
    protected void handleFullScreenStatusBar(boolean statusBarDarkFont) {
        ImmersionBar.with(this)
                .fullScreen(true)
                .navigationBarEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(statusBarDarkFont)
                .init();
    }

    protected void handleStatusBarTranslucentFullScreen() {
    }

    protected void doBeforeSetContentView() {
    }

    protected void doAfterSetContentView() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 检测activity 生命周期是否有效
     */
    private boolean isActivityValid() {
        // Logs the cause whenever the result is false, so a skipped UI update can be traced.
        boolean isValid = true;
        if (isFinishing() || isDestroyed()) {
            isValid = false;
        }
        if (!isValid) {
            LogUtil.log("activity has been invalid! As isFinishing: " + isFinishing() + " isDestroyed: " + isDestroyed());
        }
        return isValid;
    }

    @Override
    public void onPreTaskExecute() {
        if (isActivityValid()) {
            // A failure to show the loader is reported to the crash service instead of crashing
            // the screen.
            try {
                LoadingUtil.show(this);
            } catch (Exception e) {
                CrashReport.postCatchedException(new Throwable("BaseActivity onPreTaskExecute show loading err", e));
            }
        }
    }

    @Override
    public void onPostTaskExecute(Object object, String className) {
        // The loader is dismissed before the validity check, so it is hidden even when the
        // activity is finishing or destroyed.
        try {
            LoadingUtil.dismiss();
        } catch (Exception e) {
            CrashReport.postCatchedException(new Throwable("BaseActivity onPostTaskExecute dismiss loading err", e));
        }
        if (isActivityValid()) {
            // An empty string result shows the busy-system toast. A non-empty string gets no
            // handling here.
            if (object instanceof String && TextUtils.isEmpty((String) object)) {
                ToastUtil.show(R.string.system_busy);
            } else if (object instanceof BaseResult) {
                BaseResult result = (BaseResult) object;
                // Code 60001 sends the user to login and code 90001 toasts the server message. Any
                // other code is left to subclasses.
                if ("60001".equals(result.msg.code)) {
                    LoginNavigator.toLogin(this, true);
                } else if("90001".equals(result.msg.code)) {
                    ToastUtil.show(result.msg.message);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void handleResultOnUIThread(Runnable runnable) {
        // Skips posting once the activity is destroyed, so late task callbacks do not touch views
        // that are gone.
        if (!isDestroyed()) {
            runOnUiThread(runnable);
        }
    }

}
