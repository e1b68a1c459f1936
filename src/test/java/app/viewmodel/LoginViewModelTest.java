/*
 * Drives LoginViewModel against the shared MetroApiServer. It first logs in with a code the server
 * never sent, which must raise a toast and leave no operation result. It then requests a real SMS
 * code and logs in with the code the server recorded. idleUntil pumps the main looper so values
 * posted from coroutines reach the test, and the session is checked in UserSession and cleared
 * after each test.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.ApiClient;
import app.util2.UserSession;
import bridato.metro.xian.app.MApplication;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** SMS login: the code the server sent logs the user in and stores the session; a wrong code does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class LoginViewModelTest {
    private final LoginViewModel vm = new LoginViewModel();

    @After
    public void tearDown() {
        vm.onDestroy();
        UserSession.instance.clear();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between checks; on
        // timeout it returns quietly and the assertions that follow decide.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void smsLoginStoresSession() throws Exception {
        MetroApiServer server = MetroApiServer.shared();
        ApiClient.instance.init();
        String phone = "13912345678";
        // The code held before the request is remembered so the wait below ends only once a new
        // code is recorded.
        String before = server.lastSmsCode();

        vm.login(phone, "000000", true);
        idleUntil(() -> vm.getMToastPair().getValue() != null);
        // The wrong code produces a toast but no operation result.
        assertNull(vm.getMOperationResult().getValue());

        vm.getSMSCode(phone, "4200");
        idleUntil(() -> server.lastSmsCode() != null && !server.lastSmsCode().equals(before));
        vm.login(phone, server.lastSmsCode(), true);
        idleUntil(() -> vm.getMOperationResult().getValue() != null);

        assertTrue(UserSession.instance.isLoggedIn());
        assertTrue(UserSession.instance.getToken().length() > 0);
        assertEquals(phone, UserSession.instance.getUserInfo().getMobileNo());
    }
}
