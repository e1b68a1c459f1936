/*
 * Hosts CareQRCodeFragment in a bare AppCompatActivity and checks both states of its ride-code
 * page. The signed-in test opens the database, logs in the seed phone and lets the looper lay the
 * page out. It then waits for both the drawn code and the pay-method group before checking the
 * code's size, the hidden error group and the channel text. The signed-out test checks that the
 * error button offers login.
 */
package bridato.metro.xian.mvvm.view.caremode.fragment;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.UserSession;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.db.AppDatabase;
import app.account.model.LoginModel;
import app.network.ApiClient;
import bridato.metro.xian.data.LoginData;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.UserInfoResData;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import bridato.metro.xian.mvvm.view.activity.user.ChangePasswordActivityTest;
import standin.MetroApiServer;

/** Care-mode ride code: a signed-in user with a default channel gets a drawn code of a usable size and the channel shown; a signed-out user sees the login error and its button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class CareQRCodeFragmentTest {

    @After
    public void tearDown() {
        // UserSession is a shared singleton, so it is cleared after each test to keep one login
        // from leaking into the next test.
        UserSession.instance.clear();
    }


    @Test
    public void signedInUserSeesCodeAndPayChannel() throws Exception {
        new AppDatabase.Companion().getDatabase();
        ChangePasswordActivityTest.login(MetroApiServer.SEED_PHONE); // Alipay signed and default
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CareQRCodeFragment fragment = new CareQRCodeFragment();
        // commitNow attaches the fragment synchronously, so its binding exists when the next lines
        // read it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // lays the page out: the code is drawn as wide as its view

        // Both conditions are awaited because the code image and the pay channel are filled
        // separately; waiting for only one could check the channel text before it is set.
        SiteInformationActivityTest.waitFor(() -> fragment.getBinding().ivQrcode.getDrawable() != null
                && fragment.getBinding().groupPayMethod.getVisibility() == View.VISIBLE);
        // The code is drawn as wide as its view: at least 200dp, so a gate can scan it.
        int drawn = ((BitmapDrawable) fragment.getBinding().ivQrcode.getDrawable()).getBitmap().getWidth();
        // Worked example: at density 2.0 the bitmap must be at least 400 px wide, and at density
        // 1.0 at least 200 px.
        assertTrue(drawn >= 200 * host.getResources().getDisplayMetrics().density);
        assertEquals(View.GONE, fragment.getBinding().groupQrcodeError.getVisibility());
        // channel_pay is a format string filled with the channel name, so the expected text is
        // built the same way rather than typed out.
        assertEquals(host.getString(com.fenvolin.xiansubway.R.string.channel_pay, "支付宝"),
                fragment.getBinding().tvPayMethod.getText().toString());
    }

    @Test
    public void signedOutUserSeesLoginErrorWithItsButton() {
        // Cleared again at the start in case an earlier test in the same process left a session
        // behind.
        UserSession.instance.clear();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CareQRCodeFragment fragment = new CareQRCodeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // No waiting is needed here: the error state is already shown once commitNow returns.
        assertEquals(View.VISIBLE, fragment.getBinding().btnQrcodeError.getVisibility());
        assertEquals(host.getString(com.fenvolin.xiansubway.R.string.to_login),
                fragment.getBinding().btnQrcodeError.getText().toString());
    }
}
