/*
 * Runs QRCodeFragment inside a MainActivity against the shared MetroApiServer for three cases. In
 * the first, a signed-in user whose Alipay channel is the default gets a drawn code. In the
 * second, picking another city starts the external SDK only after the user's real name is
 * verified. In the third, a bank repayment URL makes the view model fetch the debt status once
 * user info is loaded. Each test opens the database and logs in its own phone, and tearDown clears
 * UserSession afterwards. pickChengDu drives the city dialog that the city label opens.
 */
package bridato.metro.xian.mvvm.view.fragment;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.account.model.LoginModel;
import app.account.model.RealNameModel;
import app.network.ApiClient;
import app.viewmodel.QrCodeViewModel;
import app.util2.UserSession;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.LoginData;
import bridato.metro.xian.data.PayBackData;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.UserInfoResData;
import bridato.metro.xian.db.AppDatabase;
import bridato.metro.xian.mvvm.view.activity.MainActivity;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.fenvolin.xiansubway.R;

import org.bridato.zyhmetrosdk.mvvm.view.ConnectivityActivity;

import bridato.metro.xian.mvvm.view.activity.user.ChangePasswordActivityTest;
import standin.MetroApiServer;

/** The ride tab: a signed-in user with an open channel gets a code drawn from the server's seed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class QRCodeFragmentTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }


    @Test
    public void signedInUserGetsARideCode() throws Exception {
        new AppDatabase.Companion().getDatabase();
        ChangePasswordActivityTest.login(MetroApiServer.SEED_PHONE); // Alipay signed and default
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        QRCodeFragment fragment = new QRCodeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The code image is filled in later, so the test polls until the ImageView has a drawable.
        SiteInformationActivityTest.waitFor(() -> fragment.getBinding().ivQrcode.getDrawable() != null);
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) fragment.getBinding().ivQrcode.getDrawable()).getBitmap();
        // Only a non-empty bitmap is checked here; the drawn contents are not read.
        assertTrue(code.getWidth() > 0 && code.getHeight() > 0);
        assertEquals(View.GONE, fragment.getBinding().groupQrcodeError.getVisibility());
        assertEquals(View.VISIBLE, fragment.getBinding().tvGoHandle.getVisibility());
    }

    private static void pickChengDu(MainActivity host, QRCodeFragment fragment) throws InterruptedException {
        // Clicking the city label shows a DialogFragment tagged "title_select city". The wait
        // covers its commit, after which the tv_city_cd option in its dialog is clicked.
        fragment.getBinding().tvQrcodeCity.performClick();
        SiteInformationActivityTest.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("title_select city") != null);
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("title_select city"))
                .getDialog().findViewById(R.id.tv_city_cd).performClick();
    }

    @Test
    public void otherCitySdkStartsOnlyForRealNameUsers() throws Exception {
        new AppDatabase.Companion().getDatabase();
        // This account starts without real-name verification, so the first pick only shows the
        // not-certified tip.
        ChangePasswordActivityTest.login("13900139901");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        QRCodeFragment fragment = new QRCodeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        pickChengDu(host, fragment);
        SiteInformationActivityTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_content) != null);
        assertEquals(host.getString(R.string.not_certified_dialog_hint),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_content)).getText().toString());
        // assertNull shows that nothing was launched while the user was uncertified.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Closes the tip before the account is verified and the city is picked again.
        ShadowDialog.getLatestDialog().dismiss();

        // Verifies the account's real name through RealNameModel, run synchronously with
        // runBlocking, so the second pick sees a certified user.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new RealNameModel().verifyRealName("11010519491231002X", "张三", c));
        pickChengDu(host, fragment);
        // peek waits until a launch is queued without removing it; the next line then takes it to
        // check its class.
        SiteInformationActivityTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectivityActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bankRepaymentChecksTheDebtOnReturn() throws Exception {
        new AppDatabase.Companion().getDatabase();
        ChangePasswordActivityTest.login("13900139902");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        QRCodeFragment fragment = new QRCodeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The view model is driven directly: payBack is set first, so the repayment URL is present
        // when userInfoLoaded turns true.
        QrCodeViewModel vm = fragment.getViewModel();

        // Only the last PayBackData field is set, a bank URL carrying a jsonRequestData parameter;
        // every other field stays null.
        vm.getPayBack().setValue(new PayBackData(null, null, null, null, null, null, null,
                "https://bank.example/pay&jsonRequestData={}"));
        vm.getUserInfoLoaded().setValue(true);
        SiteInformationActivityTest.waitFor(() -> vm.getDebitStatusLoaded().getValue() != null);
        // The assert repeats the wait condition, so the test fails here if the wait ends without
        // the debt status being set.
        assertTrue(vm.getDebitStatusLoaded().getValue() != null);
    }
}
