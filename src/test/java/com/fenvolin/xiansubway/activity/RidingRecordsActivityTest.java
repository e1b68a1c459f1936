/*
 * Each test gets its own old server through setUp and tearDown. Each test logs in, adds rides for
 * a card, and opens the riding records screen for that card. The first test taps a ride and checks
 * that the detail shows its stations. The second adds 30 rides and loads more until all are
 * listed, one page of 10 at a time.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.LoginReqDto;

import java.time.Duration;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** The card's rides are listed; tapping one shows its detail with the stations. */
@RunWith(RobolectricTestRunner.class)
public class RidingRecordsActivityTest {
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps accounts and rides from one test out of the other.
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void rideOpensItsDetail() throws Exception {
        server.addAccount("13900000531", "pw1");
        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = "13900000531";
        login._requestBody.password = "pw1";
        // The login data goes into UserSession, so the records screen runs as this signed-in user.
        UserSession.saveLoginInfo(ApiClient.getInstance().<LoginAndRegisterResDtoResult>execute(login).data);
        // addRide returns the card number the ride was recorded on, and that number is what the
        // screen is opened with.
        String cardNo = server.addRide("13900000531", "小寨", "钟楼", 200);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RidingRecordsActivity.class);
        intent.putExtra("card_no", cardNo);
        // The channel comes from CardStore so it matches what the app itself would pass.
        intent.putExtra("channel", CardStore.getChannel());
        RidingRecordsActivity activity = Robolectric.buildActivity(RidingRecordsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_records);
        SiteInformationActivityTest.waitFor(() -> { // the pull-down refresh starts after its animation
            // Each check moves the main looper's clock forward 100 ms, so the timed refresh
            // animation can run and the first load can start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() >= 1;
        });
        // Measuring with 0, 0 passes an unspecified size. The layout call that follows gives the
        // list bounds so its first child exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();

        // The click only records the detail intent. The detail screen is then built from it with
        // the ride's extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), next.getComponent().getClassName());
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, next).setup().get();
        assertEquals("小寨", ((TextView) detail.findViewById(R.id.start_stop)).getText().toString());
        assertEquals("钟楼", ((TextView) detail.findViewById(R.id.terminal_stop)).getText().toString());
    }

    @Test
    public void loadMoreReachesTheThirdPage() throws Exception {
        server.addAccount("13900000539", "pw1");
        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = "13900000539";
        login._requestBody.password = "pw1";
        UserSession.saveLoginInfo(ApiClient.getInstance().<LoginAndRegisterResDtoResult>execute(login).data);
        String cardNo = null;
        // The card number from the last call is used. The test expects all 30 rides to be listed
        // under it.
        for (int i = 0; i < 30; i++) cardNo = server.addRide("13900000539", "小寨", "钟楼", 200);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RidingRecordsActivity.class);
        intent.putExtra("card_no", cardNo);
        intent.putExtra("channel", CardStore.getChannel());
        RidingRecordsActivity activity = Robolectric.buildActivity(RidingRecordsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_records);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        SiteInformationActivityTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The first load shows 10 rows. Waiting for RefreshState.None ensures the refresh has
            // ended before loading more.
            return list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None;
        });
        // The loop runs twice, expecting 20 and then 30 rows, which reaches the third page of 10.
        for (int rows = 20; rows <= 30; rows += 10) {
            // Copied into a local variable because the lambda needs an effectively final value.
            int expected = rows;
            refresh.autoLoadMore();
            SiteInformationActivityTest.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Requiring RefreshState.None means one load has ended before the next
                // autoLoadMore is issued.
                return list.getAdapter().getItemCount() == expected && refresh.getState() == RefreshState.None;
            });
        }

        assertEquals(30, list.getAdapter().getItemCount());
    }
}
