package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.common.utils.FileUtil;
import com.fenvolin.xiansubway.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.transit.TransitStandIn;

/** Real name: both sides of the ID card are scanned and uploaded, confirmed, and saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class IDCardActivityTest {
    /**
     * Fresh per test; `setUp` points both the API and the upload URL properties at it so every
     * request and image upload lands here.
     */
    private TransitStandIn server;

    /**
     * The router is started after the URL properties are set, because the flow navigates between
     * pages by route.
     */
    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
        System.setProperty("transit.upload.url", server.url());
        ModuleRoutesTest.startRouter();
    }

    /**
     * Logout runs before the server stops, and the properties are cleared so a later test class
     * cannot reach a stopped server.
     */
    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        System.clearProperty("transit.upload.url");
        server.stop();
    }

    /** Lets the camera stand-in "photograph" a card whose OCR fields are given. */
    private static void scan(IDCardActivity activity, int view, String side, String fields) throws Exception {
        // The fields are written as key=value lines, one per line, before the click, so the save
        // file already holds this card's data when the camera result is handled.
        Files.write(FileUtil.INSTANCE.getSaveFile(activity).toPath(), fields.getBytes(StandardCharsets.UTF_8));
        activity.findViewById(view).performClick();
        // The click must start the camera for a result; taking it from the shadow both checks that
        // and gives the intent that `receiveResult` needs.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The content type tells the page which side was shot; with `RESULT_OK` missing or a
        // different side value, the upload would not go to that image slot.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, side));
    }

    @Test
    public void scannedCardIsConfirmedAndSaved() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000151");
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted on the shadow application before the page is built, so the
        // click starts the camera for a result as `scan` expects.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The real-name agreement flag is cached before `setup()`, so the page is created with it
        // already accepted.
        CacheDataUtil.INSTANCE.setRealNameAgreement(true);
        IDCardActivity activity = Robolectric.buildActivity(IDCardActivity.class).setup().get();

        scan(activity, R.id.iv_id_card_front, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT,
                "name=王小明\nidNumber=610102199001011234\naddress=西安市\ngender=男\nbirthday=19900101\nethnic=汉\n");
        // The back side is scanned only after the front upload has finished, so upload order
        // matches scan order.
        waitFor(() -> server.uploads.size() == 1 && activity.getMViewModel().getHeadIconUrl().getValue() != null);
        scan(activity, R.id.iv_id_card_back, CameraActivity.CONTENT_TYPE_ID_CARD_BACK,
                "issueAuthority=西安市公安局\nsignDate=20200101\nexpiryDate=20400101\n");
        waitFor(() -> server.uploads.size() == 2
                && activity.getMViewModel().getHeadIconUrl().getValue().endsWith(new ArrayList<>(server.uploads.keySet()).get(1)));
        // Next is pressed only when both uploads are done, so the confirm page receives both image
        // URLs.
        activity.findViewById(R.id.bt_idcard_next).performClick();

        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(RealNameConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm page is built from the captured intent, so it shows exactly the OCR data the
        // ID-card page passed along, here the name from the front scan.
        RealNameConfirmActivity confirmActivity = Robolectric.buildActivity(RealNameConfirmActivity.class, confirm).setup().get();
        assertEquals("王小明", ((TextView) confirmActivity.findViewById(R.id.tv_name)).getText().toString());
        confirmActivity.findViewById(R.id.bt_confirm).performClick();

        waitFor(() -> account.realName);
        assertEquals("610102199001011234", account.realInfo.get("identityNumber"));
        assertTrue(String.valueOf(account.realInfo.get("cardPositive")).startsWith(server.url() + "/files/"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RealNameCompleteActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
