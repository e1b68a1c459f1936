/*
 * Sends real broadcasts through the application to MyJReceiver and checks two outcomes. A
 * registration id must become CacheDataUtil's push token. A message payload must reach the
 * LiveDataBus channel "action_notice" as a ParamsInfo, but only when it carries a subwayTag.
 */
package com.fenvolin.xiansubway.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvolin.common.core.LiveDataBus;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.xiansubway.entity.ParamsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** JPush broadcasts: the registration id is kept as the push token; a notice is handed on, an untagged one dropped. */
@RunWith(RobolectricTestRunner.class)
public class MyJReceiverTest {

    /**
     * Targets MyJReceiver by class, then idles the main looper so the broadcast is delivered and
     * handled before the caller asserts.
     */
    private static void send(String action, String key, String value) {
        Intent intent = new Intent(action).setClass(RuntimeEnvironment.getApplication(), MyJReceiver.class).putExtra(key, value);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationAndNoticeBroadcasts() {
        send("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-42");
        assertEquals("reg-42", CacheDataUtil.INSTANCE.getPushToken());

        List<ParamsInfo> notices = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the list gathers every value the channel
        // delivers for the rest of the test.
        LiveDataBus.Companion.getInstance().with("action_notice", ParamsInfo.class).observeForever(notices::add);
        // A channel holding a value from earlier may hand it to a new observer, so the baseline is
        // taken after observing rather than assumed to be zero.
        int before = notices.size();
        send("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.EXTRA", "{\"title\":\"无标签\"}");
        assertEquals(before, notices.size());
        // Only the tagged payload must add an item; its title is read from the last delivered
        // value.
        send("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.EXTRA", "{\"subwayTag\":\"3\",\"title\":\"停运通知\"}");
        assertEquals("停运通知", notices.get(notices.size() - 1).getTitle());
    }
}
