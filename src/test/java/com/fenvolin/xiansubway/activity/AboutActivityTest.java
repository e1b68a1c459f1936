/*
 * Checks that the version check on AboutActivity shows the upgrade dialog with the version name
 * and description the server publishes. The test extends OldServerTestBase and fills the inherited
 * server field itself. It also sets old.api.url before building the activity.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** On the about screen the user checks for an update; a published newer version is offered in the upgrade dialog. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends OldServerTestBase {
    @Test
    public void versionCheckOffersNewVersion() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        // The published entry carries a number, a name, a description and a download link; the
        // dialog is checked for the name and description only.
        server.publishVersion(202, "2.7.0", "修复问题", "https://download.example/app.apk");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        activity.findViewById(R.id.ll_version_check).performClick();
        // The dialog appears only after the check's reply, so the test waits for any dialog before
        // reading its fields.
        SiteInformationActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.7.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_upgrade_desc)).getText().toString());
    }
}
