/*
 * Checks real-name submission in one test. The same activity first rejects an ID on the spot with
 * a toast, without finishing and without any real name in UserSession. It then accepts a corrected
 * ID, finishes with RESULT_OK and leaves a valid real name in the session.
 * JourneyTestSupport.login runs first, so the submission is made with a logged-in session.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.mvvm.view.activity.journey.JourneyTestSupport;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Real-name submission: a bad ID number is refused on the spot; a valid one is certified by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InformationSubmissionActivityTest {

    @Test
    public void validIdIsCertified() throws Exception {
        JourneyTestSupport.login("13900000601");
        InformationSubmissionActivity activity = Robolectric.buildActivity(InformationSubmissionActivity.class).setup().get();
        // The two IDs differ only in their last character, '1' versus 'X'. The first is refused
        // before any certification happens: the activity neither finishes nor sets a real name,
        // and the error string is the latest toast.
        activity.getMRoot().idInput.setText("110105194912310021");
        activity.getMRoot().nameInput.setText("张三");
        activity.getMRoot().submit.performClick();
        assertEquals(activity.getString(R.string.information_submission_id_input_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(UserSession.instance.getValidRealName());

        activity.getMRoot().idInput.setText("11010519491231002X");
        activity.getMRoot().submit.performClick();
        // Certification by the server completes asynchronously, so the test polls until the
        // activity finishes rather than asserting right after the click.
        SiteInformationActivityTest.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.information_submission_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(UserSession.instance.getValidRealName());
    }
}
