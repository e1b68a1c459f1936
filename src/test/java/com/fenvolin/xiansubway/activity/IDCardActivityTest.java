/*
 * Drives the ID-card screen end to end in Robolectric against the local old-API server, which
 * OldServerTestBase closes after each test. The shoot helper puts a card's text in the app's cache
 * file, clicks a side's button, answers the camera activity it started with the same contentType,
 * and waits for the progress dialog to close. The success path goes through IDCardActivity,
 * RealNameConfirmActivity, RealNameLoadingActivity and IdentityInfoActivity in that order, and
 * each is built from the intent its predecessor started. The failure path points the API URL at a
 * missing path during one shot.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.xiansubway.CacheFileUtil;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** Real name: both ID card sides are shot and read, the user confirms, the details are saved and the identity screen shows them masked. */
@RunWith(RobolectricTestRunner.class)
public class IDCardActivityTest extends OldServerTestBase {
    /** The camera screen shoots a side (the OCR stand-in reads the picture's text) and the upload finishes. */
    private static void shoot(IDCardActivity activity, int button, String card) throws Exception {
        // The text is written before the click, so it is in place when the returned picture is
        // read. Each call overwrites the file, so the back side's text replaces the front side's.
        Files.write(CacheFileUtil.getCacheFile(activity.getApplication()).toPath(), card.getBytes(StandardCharsets.UTF_8));
        activity.findViewById(button).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result echoes the contentType extra the camera was started with, so the activity
        // receives the same side marker it sent out.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", camera.getStringExtra("contentType")));
        // Polls until the progress dialog is hidden, so the next shot or assertion runs only after
        // the upload has ended, whether it succeeded or failed.
        SiteInformationActivityTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savesRealNameFromIdCard() throws Exception {
        server = SettingsActivityTest.login("13900000536");
        IDCardActivity activity = Robolectric.buildActivity(IDCardActivity.class).setup().get();
        // Presses tv_ok on the dialog the screen shows as soon as it opens, before any side is
        // shot.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shoot(activity, R.id.id_card_front_button, "name=张小三\nidNumber=610102199001011234\n");
        shoot(activity, R.id.id_card_back_button, "issueAuthority=西安市公安局\nexpiryDate=20400101\n");
        activity.findViewById(R.id.btn_idcard_next).performClick();

        RealNameConfirmActivity confirm = Robolectric.buildActivity(RealNameConfirmActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("张小三", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        RealNameLoadingActivity loading = Robolectric.buildActivity(RealNameLoadingActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        // The real-name state becomes "1" only after the loading screen's save ends. Polling on it
        // keeps the server check below from running before the save.
        SiteInformationActivityTest.waitFor(() -> "1".equals(UserSession.getRealNameState()));

        // Reads back what the server stored for this number, which shows that the front side's
        // idNumber line reached it as identityNumber.
        assertEquals("610102199001011234", server.realName("13900000536").get("identityNumber").getAsString());
        IdentityInfoActivity info = Robolectric.buildActivity(IdentityInfoActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup().get();
        TextView name = info.findViewById(R.id.tv_name);
        // The identity screen fills the name asynchronously. The three characters 张小三 show with
        // all but the last one masked, as "**三".
        SiteInformationActivityTest.waitFor(() -> "**三".equals(name.getText().toString()));
        assertEquals("**三", name.getText().toString());
    }

    @Test
    public void refusedUploadClosesTheDialogAndSaysSo() throws Exception {
        server = SettingsActivityTest.login("13900000539");
        IDCardActivity activity = Robolectric.buildActivity(IDCardActivity.class).setup().get();
        // The screen was built against the working URL, so this change makes only the upload fail.
        // The finally block restores the URL so the teardown and any later call reach the server
        // again.
        System.setProperty("old.api.url", server.url() + "gone/");
        try {
            shoot(activity, R.id.id_card_front_button, "name=张小三\nidNumber=610102199001011234\n");
        } finally {
            System.setProperty("old.api.url", server.url());
        }

        // Even when the upload is refused, the dialog must be closed and the toast must give the
        // upload-failed text.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("头像上传失败", ShadowToast.getTextOfLatestToast());
    }
}
