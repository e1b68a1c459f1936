package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;

import com.fenvolin.common.dialog.LoadingDialog;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.xiansubway.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.transit.TransitStandIn;

/** Login: after the agreement box, a registered phone is routed to the password step; WeChat signs a bound user in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
        // The router is needed because the next step is opened by route, not by a direct activity
        // start.
        ModuleRoutesTest.startRouter();
    }

    @After
    public void tearDown() {
        System.clearProperty("transit.api.url");
        server.stop();
        // Logout runs last so that no test leaves the app logged in for the next one.
        ModifyPasswordActivityTest.logout();
    }

    @Test
    public void registeredPhoneGoesToPasswordStep() throws Exception {
        server.createAccount("13900000141", "pass12345");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box is ticked before anything else, because the page does not move on
        // until it is.
        activity.findViewById(R.id.iv_check).performClick();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000141");
        activity.findViewById(R.id.ib_next).performClick();

        // The route starts the next page asynchronously, so the test polls for it before taking
        // it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginRegisterHelpActivity.class.getName(), next.getComponent().getClassName());
        // The phone number and process type travel as intent extras. Process type 1 is what the
        // help page receives for a registered phone.
        assertEquals("13900000141", next.getStringExtra("login_params_phone_number"));
        assertEquals(1, next.getIntExtra("login_params_process_type", -1));
    }

    @Test
    public void weChatUserWithABoundPhoneSignsIn() throws Exception {
        // The test starts logged out, so only the WeChat login can make `isLogin` true.
        ModifyPasswordActivityTest.logout();
        server.createAccount("13900000142", "pass12345").thirdIds.put("2", "Uwx142");
        // The expected signature is read from the SDK's own constant by reflection, so the
        // installed package always matches whatever that SDK class holds.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // A package named com.tencent.mm carrying that signature is installed in the shadow
        // package manager before the page is built and the WeChat button is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.iv_wechat).performClick();

        // The auth answer is injected only after the tap, so the page has already started a WeChat
        // auth request when the answer arrives.
        bridato.metro.xian.mvvm.view.activity.user.LoginActivityTest.weChatAuthAnswer("xian_wechat_auth", "wx142");
        // An earlier test's sticky bus event may close the page at once: wait for the login itself.
        waitFor(UserInfoManager.INSTANCE::isLogin);
        // A successful WeChat login finishes the login page, and the login name must be the bound
        // phone number.
        assertTrue(activity.isFinishing());
        assertEquals("13900000142", UserInfoManager.INSTANCE.getLoginName());
    }

    @Test
    public void weChatUserWithoutAnAccountIsNotLeftBehindTheLoadingDialog() throws Exception {
        // This account has no WeChat binding, so the backend finds no user for code wx143.
        ModifyPasswordActivityTest.logout();
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.iv_wechat).performClick();
        // Starts already recorded up to now are cleared, so the next one seen must come from
        // handling the auth answer.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        bridato.metro.xian.mvvm.view.activity.user.LoginActivityTest.weChatAuthAnswer("xian_wechat_auth", "wx143");
        // With no bound account, the page hands off to the register-help page instead of logging
        // in.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginRegisterHelpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The main looper is drained so a queued dismiss of the loading dialog has run before the
        // fragment list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // `LoadingDialog` is a fragment here, so finding none in the fragment manager shows the
        // user is not left behind it.
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoadingDialog));
    }
}
