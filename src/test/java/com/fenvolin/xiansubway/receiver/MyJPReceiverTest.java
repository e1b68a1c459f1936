/*
 * Drives MyJPReceiver directly, under Robolectric with BaseApp as the application, with two JPush
 * intents. A registration broadcast must leave its id in AppDataHelper. A custom-message broadcast
 * must post exactly one EventMessage on the default EventBus. The test object subscribes itself
 * only around the second call, so it collects just that event.
 */
package com.fenvolin.xiansubway.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.entity.ParamsInfo;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.util.AppDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** JPush broadcasts given to the receiver: the registration id is kept, an in-station message is announced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class MyJPReceiverTest {
    /**
     * Filled by onEvent while this instance is registered on the default bus; read only after
     * unregistering.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Test
    public void registrationAndMessageBroadcasts() {
        MyJPReceiver receiver = new MyJPReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42"));
        assertEquals("reg-42", AppDataHelper.getJPushToken());

        // Registering only after the registration broadcast keeps any event it posts out of the
        // list, so the size of 1 counts the message broadcast alone.
        EventBus.getDefault().register(this);
        try {
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"subwayTag\":\"4\",\"title\":\"进站\"}"));
        } finally {
            // Unregistering in finally keeps a failing receiver call from leaving this instance on
            // the shared default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        // A payload tagged subwayTag "4" is expected to become action_in_station, with the JSON
        // title carried in a ParamsInfo.
        assertEquals("action_in_station", events.get(0).getAction());
        assertEquals("进站", ((ParamsInfo) events.get(0).getData()).getTitle());
    }
}
