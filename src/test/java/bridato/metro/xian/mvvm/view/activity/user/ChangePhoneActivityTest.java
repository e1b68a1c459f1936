/*
 * Covers the first steps of changing the phone number. One test logs in and requests a code for
 * the current phone. It shows that a wrong code starts no activity, while the real code starts
 * ChangeVerifyNewPhoneActivity. The other test checks that submitting the new-phone step with no
 * code shows the code field's hint as a toast.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bridato.metro.xian.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Change phone, step 1: the code sent to the current phone opens the new-phone step; a wrong one does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChangePhoneActivityTest {

    @Test
    public void currentPhoneCodeLeadsToNewPhoneStep() throws Exception {
        ChangePasswordActivityTest.login("13700001111");
        MetroApiServer server = MetroApiServer.shared();
        String loginCode = server.lastSmsCode();
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();

        activity.getMRoot().tvGetCode.performClick();
        SiteInformationActivityTest.waitFor(() -> !loginCode.equals(server.lastSmsCode()));
        // Prefixing "x" guarantees a code that differs from the one the server sent, whatever its
        // value.
        activity.getMRoot().etCode.setText("x" + server.lastSmsCode());
        activity.getMRoot().tvCommit.performClick();
        // The wait accepts any toast rather than a fixed text; the only check that follows is that
        // nothing was started.
        SiteInformationActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.getMRoot().etCode.setText(server.lastSmsCode());
        activity.getMRoot().tvCommit.performClick();
        // peek leaves the recorded intent in place, so the get call below still returns it.
        SiteInformationActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeVerifyNewPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyNewPhoneCodeShowsTheFieldsHint() {
        // No login happens here. The toast is read right after the click without waiting, so the
        // empty-code check must run synchronously on the click.
        ChangeVerifyNewPhoneActivity activity = Robolectric.buildActivity(ChangeVerifyNewPhoneActivity.class).setup().get();
        activity.getMRoot().etVnpPhone.setText("13700002222");
        activity.getMRoot().tvVnpCommit.performClick();
        assertEquals(activity.getString(com.fenvolin.xiansubway.R.string.login_code_hint), ShadowToast.getTextOfLatestToast());
    }
}
