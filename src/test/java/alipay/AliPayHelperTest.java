package alipay;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** Alipay authorization through the real SDK: with no Alipay app and its gateway unreachable, the listener gets the SDK's failure on Main. */
@RunWith(RobolectricTestRunner.class)
public class AliPayHelperTest {
    @After
    public void tearDown() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void authReportsSdkFailureOnMain() throws Exception {
        // The SDK's gateway goes through a closed local port, so no run reaches the internet.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Pair<Boolean, String>> got = new AtomicReference<>();
        new AliPayHelper(activity).auth("apiname=com.alipay.account.auth&app_id=2021000000000000&method=alipay.open.auth.sdk.code.get",
                (ok, msg) -> { got.set(Looper.myLooper() == Looper.getMainLooper() ? new Pair<>(ok, msg) : null); return Unit.INSTANCE; });
        for (int i = 0; i < 3 && got.get() == null; i++) SiteInformationActivityTest.waitFor(() -> got.get() != null);

        assertEquals(new Pair<>(false, "系统繁忙，请稍后再试"), got.get()); // the SDK's 4000
    }

    @Test
    public void authCodeIsTakenFromSuccessResult() {
        Map<String, String> result = Map.of("resultStatus", "9000", "memo", "",
                "result", "success=true&auth_code=c0de&result_code=200&user_id=2088000000000001");
        assertEquals(new Pair<>("9000", "c0de"), new AlipayResult(result, true).getAuthCodePair());
    }
}
