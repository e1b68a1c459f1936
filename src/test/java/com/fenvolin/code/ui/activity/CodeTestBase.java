/*
 * Base for the ride-code screen tests. Before each test it clears the SDK singletons, starts the
 * transit backend and the account-code platform, and joins their routes. It then points the app at
 * both servers through system properties, creates an account for the subclass's phone, opens it on
 * the platform and logs the user in. After each test these steps are undone. Subclasses supply
 * only phone and reach the servers and account through the protected fields. waitFor, dialogView
 * and layout let tests wait on asynchronous loads and read rows in dialogs and lists that have not
 * been laid out.
 */
package com.fenvolin.code.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.model.LoginInfo;
import com.google.gson.Gson;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.ridingcodelib.RidingCode;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import standin.code.AccountCodeServer;
import standin.transit.CodeRoutes;
import standin.transit.TransitStandIn;

/** Module backend, account-code platform and a logged-in user for the ride-code screens' tests. */
public abstract class CodeTestBase {
    protected TransitStandIn transit;
    protected AccountCodeServer partner;
    protected CodeRoutes routes;
    protected TransitStandIn.Account account;

    protected abstract String phone();

    @Before
    public void startServers() throws Exception {
        // The singletons are cleared before each test as well as after, in case an earlier test
        // class left an instance.
        forgetSdk();
        transit = new TransitStandIn().start();
        partner = new AccountCodeServer().start();
        // install takes both started servers, so it must follow both start calls.
        routes = CodeRoutes.install(transit, partner);
        // The addresses are set before login and before any activity is built, so the first calls
        // go to this test's servers.
        System.setProperty("transit.api.url", transit.url());
        System.setProperty("code.api.url", partner.url());
        account = transit.createAccount(phone(), "pw123456");
        partner.openAccount(account.loginAccountId, account.loginName);
        UserInfoManager.INSTANCE.login(new Gson().fromJson(new Gson().toJson(transit.loginInfo(account, 1)), LoginInfo.class));
    }

    @After
    public void stopServers() throws ReflectiveOperationException {
        // The user is logged out before the servers stop.
        UserInfoManager.INSTANCE.logout();
        System.clearProperty("transit.api.url");
        System.clearProperty("code.api.url");
        transit.stop();
        partner.stop();
        forgetSdk();
    }

    /**
     * The SDK's singletons keep the first test application's context, whose stored key would
     * outlive its server (user ids restart with each stand-in): each test starts with fresh ones.
     */
    private static void forgetSdk() throws ReflectiveOperationException {
        // Sets each class's private static instance field to null by reflection. A renamed field
        // makes getDeclaredField throw, which fails the test.
        for (Class<?> sdk : new Class<?>[] {AccountCode.class, RidingCode.class}) {
            Field instance = sdk.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Asserts the condition once the shared wait returns, so a wait that ends without the
     * condition holding fails right here.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }

    /** The view with this id in the activity's showing dialog fragment, laid out; null if none. */
    static View dialogView(FragmentActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Dialog fragments whose dialog is not created yet are skipped.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View root = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                // The decor view gets an exact 1080 width and at most 1920 height so its list rows
                // exist as children. The first dialog holding the id wins.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 1080, root.getMeasuredHeight());
                View view = root.findViewById(id);
                if (view != null) return view;
            }
        }
        return null;
    }

    /**
     * The same frame for any view, used before reading RecyclerView children by index.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
