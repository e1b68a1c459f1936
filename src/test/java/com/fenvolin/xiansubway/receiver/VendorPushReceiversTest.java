package com.fenvolin.xiansubway.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.LoginReqDto;
import com.huawei.hms.support.api.push.PushReceiver;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import bridato.metro.xian.mvvm.view.activity.GuideActivity;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import cn.jpush.android.api.JPushInterface;
import standin.old.OldApiServer;

/** Huawei and Meizu tokens given to their receivers are bound to the account; opened notifications (Huawei, Meizu, JPush) launch the app from the background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class VendorPushReceiversTest {
    /**
     * Set only by the token test, which is why tearDown checks for null before closing it.
     */
    private OldApiServer server;

    @After
    public void tearDown() {
        // Clearing the property keeps later tests in the run from calling a closed server.
        System.clearProperty("old.api.url");
        if (server != null) server.close();
    }

    @Test
    public void vendorTokensAreBound() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        server.addAccount("13900000549", "pw1");
        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = "13900000549";
        login._requestBody.password = "pw1";
        // Saving the session before any token arrives gives the binding an account; the assertions
        // look tokens up by this same mobile number.
        UserSession.saveLoginInfo(ApiClient.getInstance().<LoginAndRegisterResDtoResult>execute(login).data);
        Application app = RuntimeEnvironment.getApplication();

        new HwPushReceiver().onReceive(app, new Intent(PushReceiver.ACTION_TOKEN).putExtra("device_token", "hw-7"));
        new MeizuPushReceiver().onReceive(app, new Intent(MzPushMessageReceiver.ACTION_REGISTER).putExtra("pushId", "mz-8"));
        // The test does not assume binding is done when onReceive returns, so it polls until both
        // channel keys are present.
        SiteInformationActivityTest.waitFor(() -> server.pushTokens("13900000549").keySet().containsAll(Arrays.asList("4", "7")));

        assertEquals("hw-7", server.pushTokens("13900000549").get("4"));
        assertEquals("mz-8", server.pushTokens("13900000549").get("7"));
    }

    @Test
    public void openedNotificationsLaunchApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package manager has no launcher entry by default, so one is added for the
        // MAIN/LAUNCHER query scoped to this package and resolving to GuideActivity.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.getPackageName();
        launcher.activityInfo.name = GuideActivity.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), launcher);
        // An empty process list is the state in which the receivers are expected to start the
        // launcher activity.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(new ArrayList<>());

        new HwPushReceiverEx().onReceive(app, new Intent(PushReceiver.ACTION_EVENT).putExtra("pushMsg", "{}"));
        // getNextStartedActivity removes each intent as it is read, so each check sees only the
        // launch caused by the receiver call just before it.
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        new MeizuPushReceiver().onReceive(app, new Intent(MzPushMessageReceiver.ACTION_NOTIFICATION_CLICKED).putExtra("title", "到站提醒"));
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A JPush click with messageType 1001 in its extra must still end in the launcher
        // activity.
        new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"1001\"}"));
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jpushClickWithoutExtrasLaunchesApp() {
        // Same launcher setup as above; the difference is that the click intent carries no
        // EXTRA_EXTRA at all, and a launch is still required.
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.getPackageName();
        launcher.activityInfo.name = GuideActivity.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), launcher);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(new ArrayList<>());

        new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION));

        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
