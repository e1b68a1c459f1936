/*
 * Covers the leave-word page in two phases of one test. With UserSession cleared, the page shows a
 * dialog. After ChangePasswordActivityTest.login with MetroApiServer.SEED_PHONE, a typed message
 * is sent, the input empties, and the server's stored suggestions for that phone contain the text
 * without its surrounding spaces. ApiClient.instance.init() runs before any page is built.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account.model.LoginModel;
import app.network.ApiClient;
import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.LoginData;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.UserInfoResData;

import com.fenvolin.xiansubway.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bridato.metro.xian.mvvm.view.activity.user.ChangePasswordActivityTest;
import standin.MetroApiServer;

/** Leave word: without login the page asks to log in; logged in, the message reaches the server and the field clears. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LeaveWordActivityTest {

    @Test
    public void messageIsSubmittedWhenLoggedIn() throws Exception {
        MetroApiServer server = MetroApiServer.shared();
        ApiClient.instance.init();
        // Clearing the session first makes the guest page show its dialog whatever an earlier test
        // left logged in.
        UserSession.instance.clear();
        LeaveWordActivity guest = Robolectric.buildActivity(LeaveWordActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ChangePasswordActivityTest.login(MetroApiServer.SEED_PHONE);
        LeaveWordActivity activity = Robolectric.buildActivity(LeaveWordActivity.class).setup().get();
        activity.getMRoot().etContent.setText("  站内指示牌不清楚  ");
        // The counter shows the raw length: two spaces, eight characters and two more spaces give
        // 12 of 50, although the server receives the text without the surrounding spaces.
        assertEquals("12/50", activity.getMRoot().contentLength.getText().toString());
        activity.getMRoot().tvSubmit.performClick();
        // The emptied field signals that the submission came back; the toast and the server's
        // record are checked only after it.
        SiteInformationActivityTest.waitFor(() -> activity.getMRoot().etContent.getText().length() == 0);
        assertEquals(activity.getString(R.string.leave_word_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.suggestions(MetroApiServer.SEED_PHONE).contains("站内指示牌不清楚"));
    }
}
