/*
 * Follows the home bell from dot to read. MainActivity is built visible after the preferences are
 * wiped, and the test waits until smallBellDot shows. Clicking the bell starts MessageActivity for
 * a result. Building that activity with the captured intent loads two messages, sets RESULT_OK and
 * stores the first message's id in AppPrefs. Handing the result back to MainActivity then hides
 * the dot.
 */
package bridato.metro.xian.mvvm.view.activity;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.network.ApiClient;
import app.ui.binding.HomeFragmentBinding;
import app.util2.AppPrefs;

import bridato.metro.xian.mvvm.view.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.MetroApiServer;

/** The home bell: a new message lights the dot, reading the messages answers OK and the dot goes out. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void readingMessagesClearsTheBellDot() throws Exception {
        MetroApiServer.shared();
        ApiClient.instance.init();
        // Wiping the preferences removes any message id stored by an earlier test, so the dot
        // depends only on this test's fetch.
        AppPrefs.instance.getPreferences().edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        HomeFragmentBinding home = HomeFragmentTest.home(main).getBinding();
        waitFor(() -> home.smallBellDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.smallBellDot.getVisibility());

        home.smallBell.performClick();
        // getNextStartedActivityForResult confirms that the bell uses a for-result start, and it
        // yields the intent that receiveResult needs later.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        waitFor(() -> messages.items.size() > 0);
        assertEquals(2, messages.items.size());
        assertEquals(Activity.RESULT_OK, shadowOf(messages).getResultCode());
        // The stored id equals the first item's id, and this stored id is what the home screen
        // compares against.
        assertEquals(messages.items.get(0).getMessageId(), AppPrefs.instance.getMessageId());

        // The result is delivered by hand because Robolectric does not route a separately built
        // activity's result back to its caller. The dot hides at once, with no wait.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(View.GONE, home.smallBellDot.getVisibility());
    }
}
