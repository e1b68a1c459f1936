/*
 * Checks the About screen under Robolectric. Once the activity is set up, its version line must
 * equal the formatted version string. Tapping the agreement text must start WebActivity, with the
 * agreement string passed as the "title" extra.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.mvvm.view.activity.WebActivity;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About: the version line; the agreement link opens the web page under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class AboutActivityTest {

    @Test
    public void versionAndAgreementLink() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The expected text is built from the same format resource and version argument, so edits
        // to the resource's wording do not break the check; only a different version value does.
        assertEquals(activity.getString(R.string.version, "3.4.8"), activity.getMRoot().versionText.getText().toString());

        activity.getMRoot().userAgreementText.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.user_agreement), web.getStringExtra("title"));
    }
}
