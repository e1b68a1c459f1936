/*
 * Drives ServiceManageActivity against ZyhServer. The iv_tool_more icon opens a function dialog
 * whose FAQ entry starts WebActivity with AppUtils.getCommonQuestionUrl as its url extra. Closing
 * the service goes through a confirm dialog. While pay method 102 is still signed, the close
 * status is 1108 and the user stays registered. With nothing signed, the activity finishes and the
 * server no longer knows the user.
 */
package org.bridato.zyhmetrosdk.mvvm.view;

import static org.bridato.zyhmetrosdk.ZyhTestServer.SERVER;
import static org.bridato.zyhmetrosdk.ZyhTestServer.openService;
import static org.bridato.zyhmetrosdk.ZyhTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.bridato.zyhmetrosdk.R;
import org.bridato.zyhmetrosdk.utils.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Function menu and service management: FAQ page from the menu, closing the service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManageActivityTest {

    @Test
    public void menuOpensFaqPage() {
        openService("menu-user");
        ServiceManageActivity activity = Robolectric.setupActivity(ServiceManageActivity.class);
        activity.findViewById(R.id.iv_tool_more).performClick();
        // The function dialog shows asynchronously, so the test polls for it before looking up its
        // FAQ entry.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_function_dialog_faq).performClick();
        // The intent is read at once: the FAQ entry must start WebActivity without waiting on the
        // network.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppUtils.getCommonQuestionUrl(), web.getStringExtra("url"));
    }

    @Test
    public void closeServiceNeedsPayMethodsReleased() {
        openService("close-user");
        SERVER.signContract("close-user", "102");
        ServiceManageActivity activity = Robolectric.setupActivity(ServiceManageActivity.class);
        activity.getMRoot().tvServiceClose.performClick();
        // The latest dialog is taken at once, so the close click must show its confirm dialog
        // synchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> activity.getMViewModel().getMCloseStatus().getValue() != null);
        // The cast to int avoids an ambiguous call between assertEquals(long, long) and
        // assertEquals(Object, Object) when an int is compared with the Integer the LiveData
        // holds.
        assertEquals(1108, (int) activity.getMViewModel().getMCloseStatus().getValue());
        // The refusal is confirmed on the server side as well: the user is still registered.
        assertTrue(SERVER.isRegistered("close-user"));
    }

    @Test
    public void closeServiceRemovesUser() {
        openService("leave-user");
        ServiceManageActivity activity = Robolectric.setupActivity(ServiceManageActivity.class);
        activity.getMRoot().tvServiceClose.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Finishing is the screen's sign that the close succeeded; the server check then confirms
        // it.
        waitFor(activity::isFinishing);
        assertFalse(SERVER.isRegistered("leave-user"));
    }
}
