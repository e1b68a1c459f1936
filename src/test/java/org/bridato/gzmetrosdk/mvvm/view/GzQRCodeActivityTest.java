/*
 * Exercises GzQRCodeActivity with the shared GzServer. For a signed user the status reaches "03"
 * and a drawn code appears, and a code built by QrCodeUtils from the screen's template passes the
 * server's gate scan. After a refresh, status "01" shows the "more" control that opens the
 * self-service exit. An unsigned user instead gets the pay-method error with a button to
 * GzPayMethodActivity. An exit made offline is kept in OfflineCache and uploaded once the QR
 * screen gets the reason screen's result, and a short user id is encoded with its length in the
 * code.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import static org.bridato.gzmetrosdk.GzTestServer.SERVER;
import static org.bridato.gzmetrosdk.GzTestServer.initSdk;
import static org.bridato.gzmetrosdk.GzTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;
import android.widget.RadioButton;

import com.melrerex.gzmetrolite.module.station.NewStationChooseActivity;
import com.melrerex.gzmetrolite.module.station.ReasonActivity;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.OfflineCache;
import com.melrerex.gzmetrolite.utils.QrCodeUtils;

import org.bridato.gzmetrosdk.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ride QR: a signed user sees a drawn code the gate accepts; in station, "more" starts the self-service exit. */
@RunWith(RobolectricTestRunner.class)
public class GzQRCodeActivityTest {

    @Test
    public void codeEntersGateThenTripCanBeFinished() throws Exception {
        String userId = initSdk("qr-user");
        SERVER.completeSign(userId, "1");
        GzQRCodeActivity qr = Robolectric.setupActivity(GzQRCodeActivity.class);
        // In status "03" the code image is shown and the more control is hidden.
        waitFor(() -> "03".equals(qr.status));
        assertEquals(View.VISIBLE, qr.qrCodeImage.getVisibility());
        assertEquals(View.GONE, qr.moreHolder.getVisibility());
        waitFor(() -> qr.qrCodeImage.getDrawable() != null);
        // A positive size shows the code was laid out, not only set as a drawable.
        assertTrue(qr.qrCodeImage.getWidth() > 0 && qr.qrCodeImage.getHeight() > 0);

        // The fatagram and queryStr fields of the screen's template are fed to generateQrCode to
        // build a code like the displayed one.
        JSONObject template = new JSONObject(QrCodeUtils.getQrCodeData(qr));
        String code = QrCodeUtils.generateQrCode(qr, template.getString("fatagram"), template.getString("queryStr"), userId, 0);
        // gateScan at station 1001 returns non-null for an accepted code. Afterwards the server
        // reports the user as in station.
        assertNotNull(SERVER.gateScan(code, "1001"));

        // Clicking the image makes the screen ask the server again, which reports "01" after the
        // gate scan.
        qr.qrCodeImage.performClick();
        waitFor(() -> "01".equals(qr.status));
        assertEquals(View.VISIBLE, qr.moreHolder.getVisibility());
        qr.moreHolder.performClick();
        Intent exit = shadowOf(qr).getNextStartedActivity();
        assertEquals(NewStationChooseActivity.class.getName(), exit.getComponent().getClassName());
        // The chooser opens with forNpsTemp true, whereas the make-up flow passes trade_no
        // instead.
        assertTrue(exit.getBooleanExtra("forNpsTemp", false));
    }

    @Test
    public void unsignedUserGetsPayMethodError() {
        initSdk("unsigned-user");
        GzQRCodeActivity qr = Robolectric.setupActivity(GzQRCodeActivity.class);
        // The error text stays empty until the server answers, so non-empty text marks the answer.
        waitFor(() -> qr.errorText.getText().length() > 0);
        assertEquals(qr.getString(R.string.gz_error_code_pay_method_not_open), qr.errorText.getText().toString());
        assertEquals(qr.getString(R.string.view_pay_method), qr.errorButton.getText().toString());
        qr.errorButton.performClick();
        assertEquals(GzPayMethodActivity.class.getName(),
                shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSelfServiceExitIsKeptThenUploaded() throws Exception {
        String userId = initSdk("exit-user");
        SERVER.completeSign(userId, "1");
        GzQRCodeActivity qr = Robolectric.setupActivity(GzQRCodeActivity.class);
        waitFor(() -> "03".equals(qr.status));
        JSONObject template = new JSONObject(QrCodeUtils.getQrCodeData(qr));
        SERVER.gateScan(QrCodeUtils.generateQrCode(qr, template.getString("fatagram"), template.getString("queryStr"), userId, 0), "1001");

        // With a null active network, the reason screen keeps the exit locally instead of sending
        // it.
        shadowOf(qr.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent exit = new Intent().putExtra("forNpsTemp", true).putExtra("enStationId", "1003")
                .putExtra("stationCN", "公园前").putExtra("orderType", "01");
        ReasonActivity reason = Robolectric.buildActivity(ReasonActivity.class, exit).setup().get();
        ((RadioButton) reason.findViewById(com.melrerex.gzmetrolite.R.id.reason_2)).setChecked(true);
        reason.findViewById(com.melrerex.gzmetrolite.R.id.temp_btn).performClick();
        // Offline, the exit answers 1001 and is kept unuploaded, while the server still has the
        // user in station.
        assertEquals(1001, shadowOf(reason).getResultCode());
        assertFalse(OfflineCache.isUploaded(qr));
        assertTrue(SERVER.inStation(userId));

        // Delivering 1001 to the QR screen starts the upload of the kept exit. The server then
        // clears the in-station flag and the cache reports uploaded.
        qr.onActivityResult(0, 1001, null); // back on the QR screen, online again
        waitFor(() -> !SERVER.inStation(userId));
        waitFor(() -> OfflineCache.isUploaded(qr));
    }

    @Test
    public void shortUserIdStillMakesCode() {
        Context app = RuntimeEnvironment.getApplication();
        // The user id is stored under key_app_user_id as well as passed in. generateQrCode is
        // given the application Context, not an activity.
        CacheUtils.with(app).put("key_app_user_id", "abc123");
        String code = QrCodeUtils.generateQrCode(app, "475A0002000151000001", "0000000010000001", "abc123", 0);
        StringBuilder hex = new StringBuilder();
        // The first two characters are skipped before Base64 decoding. The rest is hex-dumped so
        // the length-prefixed id can be searched for as text.
        for (byte b : Base64.decode(code.substring(2), Base64.DEFAULT)) hex.append(String.format("%02x", b));
        assertTrue(hex.toString().contains("06" + "616263313233")); // length 6, then "abc123"
    }
}
