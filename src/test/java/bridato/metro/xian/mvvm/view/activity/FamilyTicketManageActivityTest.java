/*
 * Uses BuyTicketDetailsActivityTest to create a user who bought product P101000, then moves
 * FamilyTicketManageActivity's single account row between its not-opened and opened holders.
 * Opening goes through FamilyTicketSigningTipsActivity, whose OK result is handed back with
 * receiveResult, and closing goes through a confirm dialog found with ShadowDialog. row forces a
 * layout to get a holder, while shown relies on the window's own layout, so it also proves the
 * list redraws without help. Choosing a sub-code closes the screen and leaves the ticket type and
 * sub-code in AppPrefs.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AccountTicketAdapter;
import app.util2.AppPrefs;
import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.mvvm.view.activity.ticket.BuyTicketDetailsActivityTest;

import com.fenvolin.xiansubway.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Family tickets: open a bought slot through the signing tips, close its sub-code, use a sub-code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FamilyTicketManageActivityTest {

    @After
    public void tearDown() {
        // Clears the session newUser stores, so each test signs in afresh.
        UserSession.instance.clear();
    }

    /**
     * Waits until the adapter holds one item of the wanted view type, 1 for opened and 0 for not
     * opened. It then measures and lays out the list at 1080 by 1920 itself, so a holder exists
     * for position 0.
     */
    private static RecyclerView.ViewHolder row(FamilyTicketManageActivity activity, boolean opened) throws Exception {
        RecyclerView list = activity.getMRoot().rvList;
        SiteInformationActivityTest.waitFor(() -> {
            // Each poll idles the main looper for 100 ms so posted LiveData updates and adapter
            // changes run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return list.getAdapter().getItemCount() == 1 && list.getAdapter().getItemViewType(0) == (opened ? 1 : 0);
        });
        list.requestLayout();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** The row the screen shows, laid out by its window (the test forces no layout). */
    private static <T> T shown(FamilyTicketManageActivity activity, Class<T> kind) throws Exception {
        RecyclerView list = activity.getMRoot().rvList;
        // Polls until exactly one child is attached and its holder is of the requested class;
        // since it never calls layout, it passes only if the screen relays itself out after a data
        // change.
        SiteInformationActivityTest.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return list.getChildCount() == 1 && kind.isInstance(list.getChildViewHolder(list.getChildAt(0)));
        });
        // The count is checked again after the wait, so the test fails here if it never reached
        // one.
        assertEquals(1, list.getChildCount());
        return kind.cast(list.getChildViewHolder(list.getChildAt(0)));
    }

    @Test
    public void openingAndClosingRedrawTheListAtOnce() throws Exception {
        BuyTicketDetailsActivityTest.newUser("13900004132");
        BuyTicketDetailsActivityTest.bought("P101000");
        FamilyTicketManageActivity manage = Robolectric.buildActivity(FamilyTicketManageActivity.class).setup().get();
        // In the not-opened holder, the opened button starts the signing tips screen.
        shown(manage, AccountTicketAdapter.NotOpenedHolder.class).getBinding().opened.performClick();
        Intent tips = shadowOf(manage).getNextStartedActivity();
        FamilyTicketSigningTipsActivity signing = Robolectric.buildActivity(FamilyTicketSigningTipsActivity.class, tips).setup().get();
        signing.getMRoot().btnAgree.performClick();
        // Finishing is polled rather than asserted at once, because agreeing does not finish the
        // screen within the click.
        SiteInformationActivityTest.waitFor(signing::isFinishing);
        // The two activities were built separately, so the tips screen's result is delivered to
        // manage by hand with the intent that started it.
        shadowOf(manage).receiveResult(tips, Activity.RESULT_OK, null);

        // In the opened holder, goScan brings up the confirm dialog for closing.
        shown(manage, AccountTicketAdapter.OpenedHolder.class).getBinding().goScan.performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_content);
        assertEquals("关闭后将无法使用亲情票乘车，确定关闭吗？", content.getText().toString());
        // Confirming must flip the row back to not opened without any forced layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shown(manage, AccountTicketAdapter.NotOpenedHolder.class);
    }

    @Test
    public void openCloseAndUseASubCode() throws Exception {
        BuyTicketDetailsActivityTest.newUser("13900004131");
        BuyTicketDetailsActivityTest.bought("P101000");
        FamilyTicketManageActivity manage = Robolectric.buildActivity(FamilyTicketManageActivity.class).setup().get();

        ((AccountTicketAdapter.NotOpenedHolder) row(manage, false)).getBinding().opened.performClick();
        Intent tips = shadowOf(manage).getNextStartedActivity();
        assertEquals(FamilyTicketSigningTipsActivity.class.getName(), tips.getComponent().getClassName());
        FamilyTicketSigningTipsActivity signing = Robolectric.buildActivity(FamilyTicketSigningTipsActivity.class, tips).setup().get();
        signing.getMRoot().btnAgree.performClick();
        SiteInformationActivityTest.waitFor(signing::isFinishing);
        // The tips screen itself sets RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(signing).getResultCode());

        shadowOf(manage).receiveResult(tips, Activity.RESULT_OK, null);
        AccountTicketAdapter.OpenedHolder opened = (AccountTicketAdapter.OpenedHolder) row(manage, true);
        opened.getBinding().goScan.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The success toast is the signal that the close request has finished.
        String closed = manage.getString(R.string.family_ticket_manage_close_success);
        SiteInformationActivityTest.waitFor(() -> closed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(closed, ShadowToast.getTextOfLatestToast());

        ((AccountTicketAdapter.NotOpenedHolder) row(manage, false)).getBinding().opened.performClick();
        // A second round of opening; this time the started intent is built straight into the
        // activity and not kept.
        signing = Robolectric.buildActivity(FamilyTicketSigningTipsActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        signing.getMRoot().btnAgree.performClick();
        SiteInformationActivityTest.waitFor(signing::isFinishing);
        // The first tips intent is passed again as the request this result answers.
        shadowOf(manage).receiveResult(tips, Activity.RESULT_OK, null);
        opened = (AccountTicketAdapter.OpenedHolder) row(manage, true);
        // The shown sub-code is read before closing so it can be matched against what close saves
        // in AppPrefs.
        String subCode = opened.getBinding().subCodeId.getText().toString();
        opened.getBinding().close.performClick();
        assertTrue(manage.isFinishing());
        // The stored ticket type is the product code without its leading P.
        assertEquals("101000", AppPrefs.instance.getTicketType());
        assertEquals(subCode, AppPrefs.instance.getSubCodeData().getAccountNo());
    }

    @Test
    public void emptyAccountListClearsTheRows() throws Exception {
        BuyTicketDetailsActivityTest.newUser("13900004133");
        BuyTicketDetailsActivityTest.bought("P101000");
        FamilyTicketManageActivity manage = Robolectric.buildActivity(FamilyTicketManageActivity.class).setup().get();
        // Waits for the first row so the screen has loaded before its list is replaced.
        row(manage, false);
        // Setting an empty list on the view model's accounts must empty the adapter and show the
        // empty view at once, with no waiting in between.
        manage.getViewModel().getAccounts().setValue(new java.util.ArrayList<>());
        assertEquals(0, manage.getMRoot().rvList.getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, manage.getMRoot().includeEmpty.getRoot().getVisibility());
    }
}
