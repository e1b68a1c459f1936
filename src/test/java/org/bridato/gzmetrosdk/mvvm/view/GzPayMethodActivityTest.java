/*
 * Tests the pay account screen against the shared GzServer. Signing runs from the unsigned row
 * through the agreement GzWebActivity to a VIEW intent that carries sign parameters. The row shows
 * signed after the server records the sign and the screen receives the return deep link. Unbinding
 * goes through a confirm dialog, and the server refuses it while an unfinished trip exists. After
 * an unbind, the row shows the sign text again and starts the agreement flow anew.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import static org.bridato.gzmetrosdk.GzTestServer.SERVER;
import static org.bridato.gzmetrosdk.GzTestServer.initSdk;
import static org.bridato.gzmetrosdk.GzTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.bridato.gzmetrosdk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay accounts: agreement, sign parameters to Alipay; the row shows signed once the provider confirms. */
@RunWith(RobolectricTestRunner.class)
public class GzPayMethodActivityTest {

    @Test
    public void signAlipayThroughAgreement() {
        String userId = initSdk("pay-user");
        ActivityController<GzPayMethodActivity> controller = Robolectric.buildActivity(GzPayMethodActivity.class).setup();
        GzPayMethodActivity pay = controller.get();
        View aliRow = pay.findViewById(R.id.cl_method_ali);
        TextView aliStatus = pay.findViewById(R.id.tv_method_ali_status);
        // Waiting for the row to become visible gives the asynchronous load time to set the status
        // text.
        waitFor(() -> aliRow.getVisibility() == View.VISIBLE);
        assertEquals("去签约", aliStatus.getText().toString());

        aliRow.performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult agreement = shadowOf(pay).getNextStartedActivityForResult();
        shadowOf(pay).getNextStartedActivity(); // the same start, in the list of plain starts
        assertEquals(GzWebActivity.class.getName(), agreement.intent.getComponent().getClassName());
        assertTrue(agreement.intent.getStringExtra("url").endsWith("h5/h5_agreement_url"));

        // Returning RESULT_OK from the agreement page makes the screen start a VIEW intent whose
        // data contains sign_no=.
        shadowOf(pay).receiveResult(agreement.intent, Activity.RESULT_OK, null);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().contains("sign_no="));
        // Starting the provider app does not sign on the server, so the status stays unsign until
        // completeSign.
        assertEquals("unsign", SERVER.signStatus(userId, "1"));

        SERVER.completeSign(userId, "1");
        // The return deep link arrives through newIntent, after which the screen shows 已签约 because
        // the server now reports the sign.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gzcdmetro://alipay?result=done")));
        waitFor(() -> "已签约".equals(aliStatus.getText().toString()));
    }

    @Test
    public void unbindRefusedWhileTripUnfinished() {
        String userId = initSdk("unbind-user");
        SERVER.completeSign(userId, "1");
        SERVER.addUnfinishedTrip(userId, "01", "1001");
        GzPayMethodActivity pay = Robolectric.setupActivity(GzPayMethodActivity.class);
        TextView aliStatus = pay.findViewById(R.id.tv_method_ali_status);
        waitFor(() -> "已签约".equals(aliStatus.getText().toString()));
        pay.findViewById(R.id.cl_method_ali).performClick();
        // The dialog's tv_sure sends the unbind request. The server answers with the
        // unfinished-trip message, and the status stays signed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "存在未完成的行程，暂不能解约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("signed", SERVER.signStatus(userId, "1"));
    }

    @Test
    public void unsignedAlipayCanBeSignedAgain() {
        String userId = initSdk("resign-user");
        SERVER.completeSign(userId, "1");
        GzPayMethodActivity pay = Robolectric.setupActivity(GzPayMethodActivity.class);
        View aliRow = pay.findViewById(R.id.cl_method_ali);
        TextView aliStatus = pay.findViewById(R.id.tv_method_ali_status);
        waitFor(() -> "已签约".equals(aliStatus.getText().toString()));
        aliRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // After a successful unbind the row returns to 去签约. The next click goes through the
        // agreement page again rather than straight to the provider.
        waitFor(() -> "去签约".equals(aliStatus.getText().toString()));

        aliRow.performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        assertEquals(GzWebActivity.class.getName(),
                shadowOf(pay).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
