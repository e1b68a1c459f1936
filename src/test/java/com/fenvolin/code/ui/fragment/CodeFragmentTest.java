/*
 * Tests CodeFragment, the ride tab, hosted in a bare FragmentActivity, against the partner and
 * account that CodeTestBase supplies. When the account has signed withholding, the fragment draws
 * a QR code; read decodes it with ZXing and partner verifies it back to the account. Without a pay
 * channel, the fragment shows the exception panel, and the panel's retry button opens
 * DeductionChannelsActivity. read is public static so other tests can decode the same image view.
 */
package com.fenvolin.code.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.fenvolin.code.ui.activity.CodeTestBase;
import com.fenvolin.code.ui.activity.DeductionChannelsActivity;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.xiansubway.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ride tab: the QR code of a user whose account can withhold, or the exception panel. */
@RunWith(RobolectricTestRunner.class)
public class CodeFragmentTest extends CodeTestBase {
    @Override
    protected String phone() {
        return "13900001606";
    }

    /**
     * commitNow attaches the fragment synchronously, so requireView is non-null on return; the
     * code or the panel fills in asynchronously afterwards.
     */
    private static View showTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CodeFragment fragment = new CodeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    @Test
    public void userWithWithholdingSeesAValidCode() throws Exception {
        // Channel 1 is first set pending and then signed, which leaves the account able to
        // withhold.
        partner.accounts.get(account.loginAccountId).channel("1").pending = true;
        partner.signWithhold(account.loginAccountId, "1");
        View tab = showTab();
        ImageView qr = tab.findViewById(R.id.iv_qrcode);
        // The QR image is set asynchronously, so the test waits for a drawable before reading it.
        SiteInformationActivityTest.waitFor(() -> qr.getDrawable() != null);
        assertEquals(View.GONE, tab.findViewById(R.id.rl_take_bus_exception_new).getVisibility());

        // The decoded text must verify on partner and resolve to this account's id.
        assertEquals(account.loginAccountId, partner.verifyRidingCode(read(qr)));
    }

    /** The text of the QR code an image view shows. */
    public static String read(ImageView qr) throws Exception {
        // A drawable of any type other than BitmapDrawable makes this cast throw
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The code is shown whole: the laid-out image is as wide as the drawn code.
        assertEquals(bitmap.getWidth(), qr.getWidth());
        // getPixels fills ARGB ints row by row, with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it;
        // decode throws when it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void noPayChannelShowsTheExceptionPanelLeadingToChannels() throws Exception {
        // Started before the tab is shown, so the retry click can route to
        // DeductionChannelsActivity.
        ModuleRoutesTest.startRouter();
        View tab = showTab();
        View panel = tab.findViewById(R.id.rl_take_bus_exception_new);
        // This account has no withholding, so the tab ends on the exception panel; the wait covers
        // the asynchronous check.
        SiteInformationActivityTest.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.rl_take_bus_qrcode_new).getVisibility());
        assertEquals("未开通免密支付", ((TextView) tab.findViewById(R.id.tv_exception)).getText().toString());

        tab.findViewById(R.id.btn_retry).performClick();
        // The start goes through the application, so the Intent is read from the application
        // shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeductionChannelsActivity.class.getName(), started.getComponent().getClassName());
    }
}
