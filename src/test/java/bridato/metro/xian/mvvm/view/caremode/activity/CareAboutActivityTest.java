/*
 * Checks that care-mode About shows the formatted version line and that tapping the protocol text
 * starts WebActivity titled with the protocol string.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.mvvm.view.activity.WebActivity;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Care-mode About: the version, and the privacy policy opened in the web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CareAboutActivityTest {

    @Test
    public void showsVersionAndOpensPrivacyPolicy() {
        CareAboutActivity about = Robolectric.buildActivity(CareAboutActivity.class).setup().get();
        // The expected text comes from the version format resource with a fixed version argument,
        // so wording changes in the resource do not break the check.
        assertEquals(about.getString(R.string.version, "3.4.8"), about.getMRoot().versionText.getText().toString());
        about.getMRoot().protocolText.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(about.getString(R.string.protocol), web.getStringExtra("title"));
    }
}
