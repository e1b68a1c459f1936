/*
 * Adds two prizes for a signed-in account, plus a program linked to one of them. It then checks
 * the coupon pack's rows and the page that a prize row opens. The list has a header row followed
 * by one row per prize, so two prizes give three rows.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** The coupon pack lists the prizes the account won (a free ride by its name) and opens a prize's page from the back office's coupon programs. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponPackActivityTest extends OldServerTestBase {
    @Test
    public void listsPrizesAndOpensOne() throws Exception {
        server = SettingsActivityTest.login("13900000703");
        server.addPrize("13900000703", "free1", "免费乘车一次", "西安地铁", 0);
        server.addPrize("13900000703", "cut5", "立减5元", "地铁便利店", 5);
        server.putProgram(9, "cut5", "http://127.0.0.1/prize");
        // Refreshes the cached program data, so the program added just above is known before the
        // screen opens.
        AdManager.refreshAdInfo();

        MyCouponPackActivity activity = Robolectric.buildActivity(MyCouponPackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_card_ticket);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // depends on this step.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The header row at position 0 counts the prizes: two prizes give "2张".
        assertEquals("2张", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_num)).getText().toString());
        assertEquals("免费乘车一次", ((TextView) list.getChildAt(1).findViewById(R.id.tv_ticket_title)).getText().toString());
        // The free-ride prize, added with amount 0, has its ll_prize section hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_prize).getVisibility());
        assertEquals("地铁便利店", ((TextView) list.getChildAt(2).findViewById(R.id.tv_purpose)).getText().toString());

        list.getChildAt(2).findViewById(R.id.ll_card_ticket).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(XianWebActivity.class.getName(), page.getComponent().getClassName());
        // The prize page URL is the program URL with id, a generated lottery code, an order number
        // and checkStatus=0 appended. The lottery code is L and the order number is P, each
        // followed by digits. The URL itself is the failure message.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").matches("http://127.0.0.1/prize\\?id=cut5&lotteryCode=L\\d+&orderNo=P\\d+&checkStatus=0"));
    }
}
