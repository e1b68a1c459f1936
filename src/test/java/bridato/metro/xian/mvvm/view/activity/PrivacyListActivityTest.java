/*
 * Checks two privacy pages for logged-in users. One test logs in and records a phone-number entry
 * with PrivacyApi.submitPrivacy. It then taps the phone row of PrivacyListActivity and waits first
 * for the bottom sheet's dialog and then for its list to fill. The other test opens
 * PrivacyShareActivity and waits for its agreement text. The @After method clears UserSession so
 * that neither login carries into a later test.
 */
package bridato.metro.xian.mvvm.view.activity;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.PrivacyApi;
import app.util2.UserSession;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.mvvm.view.activity.user.ChangePasswordActivityTest;

import com.fenvolin.xiansubway.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Privacy: the records the app logged for one kind of data, in the bottom sheet of the list; the sharing list text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class PrivacyListActivityTest {

    @After
    public void tearDown() {
        UserSession.instance.clear();
    }

    @Test
    public void phoneRowShowsLoggedRecords() throws Exception {
        // Each test logs in with its own number, so an entry recorded here is not mixed with
        // entries from other tests.
        ChangePasswordActivityTest.login("13900000451");
        // The entry is written by a blocking call before the page exists, so the sheet's list is
        // expected to hold exactly this one record.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new PrivacyApi().submitPrivacy("3", "139****0451", c));
        PrivacyListActivity activity = Robolectric.buildActivity(PrivacyListActivity.class).setup().get();

        activity.getMRoot().tvPrivacyPhone.performClick();
        // The dialog and its rows arrive in two asynchronous steps, so the test waits for each one
        // before reading the next.
        waitFor(() -> activity.privacyDialog.getDialog() != null);
        RecyclerView list = activity.privacyDialog.getDialog().findViewById(R.id.rv_privacy);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void shareListShowsAgreementText() throws Exception {
        ChangePasswordActivityTest.login("13900000452");
        PrivacyShareActivity activity = Robolectric.buildActivity(PrivacyShareActivity.class).setup().get();
        waitFor(() -> activity.getMRoot().tvPrivacyShare.getText().length() > 0);
        assertTrue(activity.getMRoot().tvPrivacyShare.getText().length() > 0);
    }
}
