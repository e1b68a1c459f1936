/*
 * Robolectric tests of the notification list, run against a local test API server that is opened
 * and closed around each test through the old.api.url property. One test logs in through the API
 * client, publishes a notice, and checks that its row is titled as a ride order and opens the ride
 * records with a card number. Another holds back the io scheduler so the first page request never
 * runs, and checks that the activity already reports loading. A third binds two messages into one
 * reused row and checks that the second bind leaves nothing of the first.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.adapter.NotificationAdapter;
import com.fenvolin.xiansubway.model.MessageExtDto;
import com.fenvolin.xiansubway.model.MessageListDto;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.LoginReqDto;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** The signed-in user's notices are listed; tapping a ride-order notice opens the card's ride records. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
    }

    @After
    public void tearDown() {
        // Clearing the property keeps later tests from sending requests to the closed server.
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void orderNoticeOpensRideRecords() throws Exception {
        server.addAccount("13900000521", "pw1");
        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = "13900000521";
        login._requestBody.password = "pw1";
        // The login result's data goes into the session, so the activity loads its notices as this
        // user.
        UserSession.saveLoginInfo(ApiClient.getInstance().<LoginAndRegisterResDtoResult>execute(login).data);
        // Publishes one notice for this account; the list below must show it as a ride-order row.
        server.publish("13900000521", 1, "行程已扣款", "1", "2号线 小寨-钟楼 2元");

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_notifications);
        // The list fills asynchronously, and rows exist only once the adapter has an item and the
        // view has been laid out.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() >= 1);
        // Without a measure and layout pass, the RecyclerView has no child views to query.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("乘车订单", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cl_notification_container).performClick();

        SiteInformationActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RidingRecordsActivity.class.getName(), next.getComponent().getClassName());
        // The card number extra must be present and non-empty; if it were missing, getStringExtra
        // would return null and isEmpty would throw here.
        assertEquals(false, next.getStringExtra("card_no").isEmpty());
    }

    @Test
    public void loadMoreWaitsForTheRequestInFlight() {
        TestScheduler io = new TestScheduler(); // the request has not started on the io thread yet
        // All io-scheduled work goes to the TestScheduler, which runs nothing until it is
        // advanced, and this test never advances it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // With the first request still pending, the loading flag must already be set when
            // setup returns.
            NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
            assertTrue(activity.isLoading()); // so the list end does not ask for the next page again
        } finally {
            // Restores the normal schedulers so that other tests run their io work.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void reusedRowDropsThePreviousTypeTitle() {
        List<MessageListDto> messages = new ArrayList<>();
        MessageListDto metro = new MessageListDto();
        metro.subTitle = "运营公告";
        metro.messageExtDto = new MessageExtDto();
        // The first message carries a subway tag, which gives its row a type title; the second
        // message has no ext object at all.
        metro.messageExtDto.subwayTag = "6";
        messages.add(metro);
        MessageListDto plain = new MessageListDto();
        plain.subTitle = "系统消息";
        messages.add(plain);
        NotificationAdapter adapter = new NotificationAdapter(RuntimeEnvironment.getApplication(), messages);

        // View type 0 and a bare FrameLayout parent are enough to inflate a row outside any list.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        TextView typeTitle = row.itemView.findViewById(R.id.tv_type_title);
        assertEquals(false, typeTitle.getText().toString().isEmpty());
        // Binding the second message into the same holder mimics recycling, so whatever the first
        // bind set must be overwritten.
        adapter.onBindViewHolder(row, 1);

        assertEquals("系统消息", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        // An empty type title and no drawable show that binding a message with no tag clears both
        // fields.
        assertEquals("", typeTitle.getText().toString());
        assertNull(((ImageView) row.itemView.findViewById(R.id.iv_notification)).getDrawable());
    }
}
