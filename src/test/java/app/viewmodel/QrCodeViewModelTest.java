/*
 * Tests QrCodeViewModel against the seed table in the app database and the user held in
 * UserSession.userInfo. The normal case empties QrCodeSeedDao, inserts one seed with three offline
 * uses, generates a code, and checks that codeContent is filled and the stored offline count drops
 * to two. The debt case sets status 38 and expects error code 2001 with the error panel visible.
 * await runs suspend calls to completion, and idleUntil pumps the main looper for values written
 * asynchronously.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import app.storage.dao.QrCodeSeedDao;
import app.util2.TimeUtils;
import app.util2.UserSession;
import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.QrCodeSeed;
import bridato.metro.xian.data.UserInfoResData;
import bridato.metro.xian.db.AppDatabase;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ride QR code: made from the cached seed for a normal user; other user states map to error panels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class QrCodeViewModelTest {
    private final QrCodeViewModel vm = new QrCodeViewModel();

    @After
    public void tearDown() {
        vm.onDestroy();
        // Resets the static user info that both tests set directly.
        UserSession.userInfo = null;
    }

    /**
     * Runs a suspend call, given as a function of its continuation, under runBlocking and returns
     * the raw result for the caller to cast.
     */
    private static Object await(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Waits at most 5 seconds and then returns without failing; the assertion after it
        // decides.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static int offlineCount(QrCodeSeedDao dao) {
        try {
            // Reads the remaining offline uses of the first row getLatest returns; an empty table
            // makes get(0) throw.
            return ((List<QrCodeSeed>) await(dao::getLatest)).get(0).getOfflineSeedCount();
        } catch (InterruptedException e) {
            // The checked exception is rethrown unchecked so this helper can be called inside a
            // BooleanSupplier lambda.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void normalUserGetsCodeFromCachedSeed() throws Exception {
        QrCodeSeedDao dao = new AppDatabase.Companion().getDatabase().qrCodeSeedDao();
        String key = Base64.encodeToString(new byte[32], Base64.NO_WRAP);
        String seed = Base64.encodeToString("seed-1".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Times are in seconds; an expiry 600 seconds ahead keeps the seed valid for the whole
        // test.
        long now = TimeUtils.instance.currentTimeSeconds();
        // Emptying the table first means getLatest can only return this test's seed.
        await(dao::deleteAll);
        // As in QrCodeSeedTest's helper, the fifth argument is the offline uses left (3), the
        // sixth the expiry and the seventh the creation time.
        await(c -> dao.insert(new QrCodeSeed(key, seed, 30, 3, 3, now + 600, now), c));
        // Status 10 with no channels is this test's normal user.
        UserSession.userInfo = new UserInfoResData(null, 10, "", "", "", null);

        await(c -> vm.generateQrCode("100000", false, c));
        idleUntil(() -> vm.getCodeContent().getValue() != null);
        assertTrue(vm.getCodeContent().getValue().length() > 0);
        // The decrement is written asynchronously, so the count is polled until it reaches 3 minus
        // the one use.
        idleUntil(() -> offlineCount(dao) == 2);
        assertEquals(2, offlineCount(dao));
    }

    @Test
    public void debtUserGetsDebtError() throws Exception {
        new AppDatabase.Companion().getDatabase();
        // Status 38 is the one UserInfoResDataTest maps to 2.
        UserSession.userInfo = new UserInfoResData(null, 38, "", "", "", null);
        // No seed is inserted and nothing is idled afterwards, so the error values must be set by
        // the time generateQrCode returns.
        await(c -> vm.generateQrCode("100000", false, c));
        assertEquals(Integer.valueOf(2001), vm.getErrorCode().getValue());
        assertEquals(Boolean.TRUE, vm.isErrorVisible().getValue());
    }
}
